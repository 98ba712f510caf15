/*
 * A hand-written view binding for two layouts. Each static factory inflates its own layout, looks
 * up the views it needs through find, and passes null for the fields that belong to the other
 * layout. Callers may rely only on the fields their factory filled; the others are always null.
 */
package app.ui.click;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar;

/**
 * Binding shared by the gallery screen (toolbar, media list and the empty view) and the media
 * viewer's page (the zoomable picture, the video label and the play button). Views a layout
 * doesn't have stay null.
 */
public final class AdContainerBinding implements ViewBinding {
    /**
     * The inflated root of whichever layout was used; getRoot returns it.
     */
    public final ConstraintLayout root;
    public final CustomToolbar toolbar;
    public final RecyclerView recyclerView;
    public final ConstraintLayout emptyView;
    public final View mainView;
    public final View labelView;
    public final View auxView;

    private AdContainerBinding(ConstraintLayout root, CustomToolbar toolbar, RecyclerView recyclerView,
                               ConstraintLayout emptyView, View mainView, View labelView, View auxView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.mainView = mainView;
        this.labelView = labelView;
        this.auxView = auxView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The gallery screen. */
    public static AdContainerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the user of the binding must place root
        // itself.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_gallery, null, false);
        return new AdContainerBinding(root, (CustomToolbar) find(root, R.id.galleryToolbar),
                (RecyclerView) find(root, R.id.galleryList), (ConstraintLayout) find(root, R.id.galleryEmpty),
                null, null, null);
    }

    /** One page of the media viewer. */
    public static AdContainerBinding inflateMediaItem(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout parameters; with attachToRoot false, adding the page to
        // its container is left to the caller, as a list or pager adapter needs.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.item_media_page, parent, false);
        return new AdContainerBinding(root, null, null, null, find(root, R.id.pageImage),
                find(root, R.id.pageVideoLabel), find(root, R.id.pagePlay));
    }

    /**
     * Fails at inflation when a layout lacks a required view, with the id's resource name in the
     * message, instead of leaving a null field that fails later.
     */
    private static View find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
