// Stand-in for androidx.viewbinding (not served by the registry): the members the app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup that generated bindings use to find their views. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** Finds the child of rootView (not rootView itself) with the given id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
