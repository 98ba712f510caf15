/*
 * Holds a root view and six positional child slots for three screens that share one binding type.
 * type records which screen built it. Each screen reads the slots by position, in the order it
 * passed them.
 */
package app.bindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by the info sheet (type 8), the rating dialog (type 7) and the privacy screen (type
 * 2): the root and up to six child views, in the order each screen passes them.
 */
public final class ActivityLayoutBinding implements ViewBinding {
    /**
     * type is only stored as a tag; no slot or getter here depends on it.
     */
    public final int type;
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;

    /**
     * Slots are stored exactly as passed, nulls included, and the getters hand them back
     * unchanged.
     */
    public ActivityLayoutBinding(ViewGroup root, View firstView, View secondView, View thirdView,
                                 View fourthView, View fifthView, View sixthView, int type) {
        this.type = type;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // The privacy screen's names for its views (type 2).
    public View getPrimaryView() {
        return firstView;
    }

    /**
     * Each getter only renames a slot, so the view it returns depends solely on the order in which
     * the privacy screen passed its views.
     */
    public View getBottomBar() {
        return secondView;
    }

    public View getSecondaryButton() {
        return thirdView;
    }

    public View getSecondaryView() {
        return fourthView;
    }

    public View getBottomScroller() {
        return fourthView;
    }

    public View getMainView() {
        return fifthView;
    }

    public View getFooterView() {
        return sixthView;
    }
}
