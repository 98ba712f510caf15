/*
 * Inflates the edit-media row under the given parent without attaching it, checks that both child
 * views exist, and wraps them. getRoot returns the row's ConstraintLayout.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.google.android.material.imageview.ShapeableImageView;

/** Row of a picked picture: its thumbnail and the icon that removes it from the list. */
public final class DialogImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView thumbnail;
    public final AppCompatImageView actionIcon;

    public DialogImageBinding(ConstraintLayout root, ShapeableImageView thumbnail, AppCompatImageView actionIcon) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.actionIcon = actionIcon;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies the row's layout params, but attach is false, so the row is not
        // added to parent here.
        View view = inflater.inflate(R.layout.item_edit_media, parent, false);
        ShapeableImageView thumbnail = view.findViewById(R.id.thumbnail);
        AppCompatImageView actionIcon = view.findViewById(R.id.actionIcon);
        // Resource ids are never 0, so 0 means both views were found. When both views are missing,
        // the thumbnail's id is the one reported.
        int missing = thumbnail == null ? R.id.thumbnail : actionIcon == null ? R.id.actionIcon : 0;
        if (missing != 0) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
        }
        // The row's root must be a ConstraintLayout; any other root class fails here with a
        // ClassCastException.
        return new DialogImageBinding((ConstraintLayout) view, thumbnail, actionIcon);
    }
}
