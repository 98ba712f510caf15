/*
 * A plain holder that the options sheet fills with views it has already inflated. Unlike the row
 * binding of the same name in ads, it inflates nothing and looks nothing up.
 */
package app.bindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/** Binding of the options sheet (type 7): its title, the option list and the divider. */
public final class AdContainerBinding implements ViewBinding {
    /**
     * Only stored; getRoot does not depend on it.
     */
    public final int type;
    public final ViewGroup root;
    public final View titleText;
    public final View optionsList;
    public final View divider;

    public AdContainerBinding(ViewGroup root, View titleText, View optionsList, View divider, int type) {
        this.type = type;
        this.root = root;
        this.titleText = titleText;
        this.optionsList = optionsList;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
