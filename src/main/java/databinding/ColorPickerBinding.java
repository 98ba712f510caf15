/*
 * Holds the picker screen's views exactly as the constructor receives them. Nothing is inflated or
 * looked up here, and no view is checked for null, so a missing view shows up only when a reader
 * uses or casts it. getRoot hands root to whatever displays the binding.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The collage picker screen's views (activity_picker): the photo grid, the empty view, the folder
 * panel with its list, the folder title, the toolbar and the count button. The views are kept
 * untyped; readers cast them to the classes the layout holds. kind is the binding's layout number
 * as the picker passes it.
 */
public final class ColorPickerBinding implements ViewBinding {
    public final View root;
    public final View imagesRecycler;
    public final View innerLayout;
    public final View albumsPanel;
    public final View albumsRecycler;
    public final View frameLayout;
    public final View albumTitle;
    public final View toolbar;
    public final View countButton;
    public final int kind;

    /**
     * Each argument is stored in parameter order; two views passed in swapped places are not
     * caught here.
     */
    public ColorPickerBinding(View root, View imagesRecycler, View innerLayout, View albumsPanel, View albumsRecycler, View frameLayout, View albumTitle, View toolbar, View countButton, int kind) {
        this.root = root;
        this.imagesRecycler = imagesRecycler;
        this.innerLayout = innerLayout;
        this.albumsPanel = albumsPanel;
        this.albumsRecycler = albumsRecycler;
        this.frameLayout = frameLayout;
        this.albumTitle = albumTitle;
        this.toolbar = toolbar;
        this.countButton = countButton;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
