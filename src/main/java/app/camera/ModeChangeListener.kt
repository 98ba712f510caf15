/*
 * Turns the selector's scroll events into mode changes. When scrolling stops, the view a linear
 * snap helper would centre gives the adapter position. Only a position different from the last
 * reported one reaches the listener.
 */
package app.camera

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.selector.RecyclerViewSelector

/** Told the position of the capture mode the selector came to rest on (0 photo, 1 video, 2 full picture). */
interface ModeChangeListener {
    fun onModeChanged(mode: Int)
}

/**
 * Reports each new centred position of the selector once its scroll settles; the same position is
 * not reported twice in a row.
 */
fun RecyclerViewSelector.setOnNewPositionListener(listener: ModeChangeListener) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Starts at 0, so settling on position 0 before any other position is reported triggers no
        // call. The listener hears of a mode only after the selector rests somewhere else.
        var lastPosition = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager ?: return
            val centre = LinearSnapHelper().findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(centre)
            if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                lastPosition = position
                listener.onModeChanged(position)
            }
        }
    })
}
