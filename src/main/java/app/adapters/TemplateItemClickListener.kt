package app.adapters

import android.view.View
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateItem

/** Tap on a template card: hands the card's template to the adapter's listener. */
class TemplateItemClickListener(
    val holder: CardRowHolder,
    val adapter: TemplateAdapter,
    val item: TemplateItem,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener(item)
    }
}
