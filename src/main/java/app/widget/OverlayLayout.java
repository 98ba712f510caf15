/*
 * Abstract RelativeLayout base built with a null Context.
 */
package app.widget;

import android.widget.RelativeLayout;

public abstract class OverlayLayout extends RelativeLayout {
    protected OverlayLayout() {
        super(null);
    }
}
