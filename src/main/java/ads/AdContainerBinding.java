/*
 * Inflates one of two row layouts and looks up its child views, so adapters get typed fields
 * instead of repeated findViewById calls. Each factory inflates without attaching to the parent,
 * because the list attaches rows itself. It then resolves the views through find, which fails at
 * once when the layout lacks a required id.
 */
package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

/**
 * Binding shared by two list rows: the zoomable template page (zoomImage and the plain imageView
 * that the page hides) and the option row (imageView as its colour swatch, titleView and checkBox).
 * Views a row doesn't have stay null.
 */
public final class AdContainerBinding implements ViewBinding {
    public final ViewGroup root;
    public final View zoomImage;
    public final View imageView;
    public final View titleView;
    public final View checkBox;

    public AdContainerBinding(ViewGroup root, View zoomImage, View imageView, View titleView, View checkBox) {
        this.root = root;
        this.zoomImage = zoomImage;
        this.imageView = imageView;
        this.titleView = titleView;
        this.checkBox = checkBox;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Page of the full-screen template viewer; its root is a ConstraintLayout. */
    public static AdContainerBinding inflateZoomImage(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent supplies layout params but the row is not added to
        // it. The cast requires the layout's root to be a ViewGroup.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.item_zoom_image, parent, false);
        return new AdContainerBinding(root, find(root, R.id.zoomImage), find(root, R.id.imageView), null, null);
    }

    /** Option row with a label and a check box; its root is a LinearLayout. */
    public static AdContainerBinding inflateOptionItem(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.item_option, parent, false);
        return new AdContainerBinding(root, null, find(root, R.id.optionColor), find(root, R.id.titleView), find(root, R.id.checkBox));
    }

    /**
     * Returns the view, or throws NullPointerException carrying the id's resource name. A layout
     * missing an id therefore fails at inflation rather than on first use.
     */
    static View find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
