/*
 * Holds the reporting-tag sheet's root and five views handed in by the caller, which does the
 * inflating and lookup; getRoot returns that root.
 */
package app.bindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/** Binding of the reporting-tag sheet (type 2): send button, tag list, input and its layout. */
public final class SixViewBinding implements ViewBinding {
    public final int type;
    public final ViewGroup root;
    public final View sendButton;
    public final View reportList;
    public final View reportInput;
    public final View reportInputLayout;
    public final View divider;

    /**
     * Arguments are stored in the order given. Because every parameter is typed View, swapping two
     * of them raises no error; the fields just point at the wrong views.
     */
    public SixViewBinding(ViewGroup root, View sendButton, View reportList, View reportInput,
                          View reportInputLayout, View divider, int type) {
        this.type = type;
        this.root = root;
        this.sendButton = sendButton;
        this.reportList = reportList;
        this.reportInput = reportInput;
        this.reportInputLayout = reportInputLayout;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
