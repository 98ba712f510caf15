/*
 * Holds the root layout and action button of one row; getRoot returns that root whatever type
 * value the binding was built with.
 */
package viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
    public final int type;
    public final ConstraintLayout root;
    public final AppCompatImageButton actionButton;

    public ButtonRowBinding(ConstraintLayout rootView, AppCompatImageButton actionButton, int type) {
        this.type = type;
        this.root = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        // Every branch returns the same root, so the type value passed to the constructor never
        // changes which view comes back.
        switch (type) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            default:
                return this.root;
        }
    }
}
