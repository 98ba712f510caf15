/*
 * Binds an already-inflated root to its two required children. bind checks recycler_view, then
 * empty_image, and builds the binding only when both exist; the cast of the root comes last.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

/** Views of fragment_manual_lat_long: the saved places and the picture shown when there are none. */
public final class FragmentManualLatLongBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final ImageView emptyImage;

    private FragmentManualLatLongBinding(FrameLayout rootView, RecyclerView recyclerView,
            ImageView emptyImage) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyImage = emptyImage;
    }

    @NonNull
    public static FragmentManualLatLongBinding bind(@NonNull View rootView) {
        // id always holds the id being sought, so the exception below names the one that was not
        // found.
        int id = R.id.recycler_view;
        // findChildViewById searches the root's children, not the root itself.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.empty_image;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage != null) {
                // A root that is not a FrameLayout throws ClassCastException here, after both
                // lookups have succeeded.
                return new FragmentManualLatLongBinding((FrameLayout) rootView, recyclerView, emptyImage);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
