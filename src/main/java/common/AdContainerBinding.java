/*
 * Plain holder of one row's views, built by hand and given out through getRoot as a ViewBinding
 * would be.
 */
package common;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/** Binding of the collage editor's menu row (type 8): its icon, its name and the clickable row. */
public final class AdContainerBinding implements ViewBinding {
    /**
     * Set by the caller to tell kinds of row apart; like every field here, it is final once
     * constructed.
     */
    public final int type;
    public final ViewGroup root;
    public final View imageView;
    public final View container;
    public final View textView;

    public AdContainerBinding(ViewGroup root, View imageView, View container, View textView, int type) {
        this.type = type;
        this.root = root;
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
