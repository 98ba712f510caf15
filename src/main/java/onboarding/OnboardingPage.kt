/*
 * Each subclass fixes the four constructor values. The base class inflates
 * fragment_onboarding_page through the Fragment constructor and fills it in onViewCreated. host is
 * set on attach and cleared on detach, so it can be non-null only between the two.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.support.CloseClickListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.OnboardingActivity

/**
 * One onboarding page: a title, a line of text and the next button. The button's
 * CloseClickListener kind (14 page one, 16 page two, 15 page three) asks [host] for the page after
 * this one.
 */
abstract class OnboardingPage(
    private val titleRes: Int,
    private val textRes: Int,
    private val buttonRes: Int,
    private val nextKind: Int
) : Fragment(R.layout.fragment_onboarding_page) {

    /** The screen showing this page; null while detached. */
    var host: OnboardingActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null rather than throwing when the page is attached to another kind of
        // activity.
        host = context as? OnboardingActivity
    }

    override fun onDetach() {
        // host is cleared before super so the page keeps no reference to the activity it is
        // leaving.
        host = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.onboardingTitle).setText(titleRes)
        view.findViewById<TextView>(R.id.onboardingText).setText(textRes)
        view.findViewById<TextView>(R.id.onboardingNext).apply {
            setText(buttonRes)
            // The listener gets the page itself and the kind passed to the constructor.
            setOnClickListener(CloseClickListener(this@OnboardingPage, nextKind))
        }
    }
}
