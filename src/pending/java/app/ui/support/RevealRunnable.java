/*
 * Runs a shrinking circular reveal on a view over the given duration and passes the callback to a
 * listener on that animation.
 */
package app.ui.support;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import app.dispatch.AnimatorCallbackListener;

public final class RevealRunnable implements Runnable {
    public final LocationUpdateCallback $callback;
    public final long $duration;
    public final View $view;

    public RevealRunnable(View view, long duration, LocationUpdateCallback locationUpdateCallback) {
        this.$view = view;
        this.$duration = duration;
        this.$callback = locationUpdateCallback;
    }

    @Override
    public final void run() {
        View view = this.$view;
        // A detached view is skipped, so no animation runs and the callback is never attached.
        if (view.isAttachedToWindow()) {
            // For a 200 by 100 view the radius starts at 200 and shrinks to 0.
            float maxRadius = (float) Math.max(view.getWidth(), view.getHeight());
            Animator reveal = ViewAnimationUtils.createCircularReveal(view, (view.getLeft() + view.getRight()) / 2, (view.getTop() + view.getBottom()) / 2, maxRadius, 0.0f);
            reveal.setDuration(this.$duration);
            reveal.start();
            reveal.addListener(new AnimatorCallbackListener(this.$callback, 2));
        }
    }
}
