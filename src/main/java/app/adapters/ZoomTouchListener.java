package app.adapters;

/**
 * Returning false in every mode leaves each touch event for the view's own handling.
 */
public final class ZoomTouchListener implements android.view.View.OnTouchListener {
    public final int mode;
    // Never consumes the event, so the zoom view handles the gesture itself
    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        switch (mode) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }
    public ZoomTouchListener(int mode) { this.mode = mode; }
}
