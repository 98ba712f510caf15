/*
 * Plain holder for a row that is already built; it inflates nothing, so the caller passes the
 * layout and its label, and getRoot hands back the RelativeLayout to add to a list.
 */
package layout;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** Row of the mode selector: a RelativeLayout holding one label. */
public final class RelativeItemBinding implements ViewBinding {
    public final int type;
    public final RelativeLayout root;
    public final MaterialTextView label;

    public RelativeItemBinding(int type, RelativeLayout root, MaterialTextView label) {
        this.type = type;
        this.root = root;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
