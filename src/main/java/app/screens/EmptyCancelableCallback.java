/*
 * Map camera callback that ignores both the cancel and the finish of an animation.
 */
package app.screens;

import com.google.android.gms.maps.GoogleMap;

public final class EmptyCancelableCallback implements GoogleMap.CancelableCallback {

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinish() {
    }
}
