/*
 * Gives the saved-place row's views typed fields. inflate loads item_saved_location against the
 * parent without attaching it, looks up each child with find and passes the children in
 * constructor order. The caller adds the root to the list itself. A missing id stops with a
 * NullPointerException, and a view of another type stops with a ClassCastException.
 */
package logo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Row of a saved place: the card (also the root), its title, the two coordinate lines, the street,
 * the map picture, the selected mark and the menu button.
 */
public final class LogoTemplateBinding implements ViewBinding {
    public final MaterialCardView root;
    /**
     * Same object as root, so both names reach the one card.
     */
    public final MaterialCardView card;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    /**
     * subtitleText is bound to savedCoordLat, infoText to savedCoordLng and detailText to
     * savedStreet, so the field names don't match the ids.
     */
    public final TextView subtitleText;
    public final TextView infoText;
    public final TextView detailText;
    /**
     * thumbnail is bound to savedMap, statusIcon to savedStatus and actionButton to savedMenu.
     */
    public final AppCompatImageView thumbnail;
    public final AppCompatImageView statusIcon;
    public final AppCompatImageView actionButton;
    /** The gallery's selection overlay over the row. */
    public final ConstraintLayout container;

    public LogoTemplateBinding(MaterialCardView root, ConstraintLayout contentLayout, TextView titleText,
                               TextView subtitleText, TextView infoText, TextView detailText,
                               AppCompatImageView thumbnail, AppCompatImageView statusIcon,
                               AppCompatImageView actionButton, ConstraintLayout container) {
        this.root = root;
        this.card = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.detailText = detailText;
        this.thumbnail = thumbnail;
        this.statusIcon = statusIcon;
        this.actionButton = actionButton;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LogoTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_saved_location, parent, false);
        // The root is cast to MaterialCardView, so the layout's top element must be a card.
        return new LogoTemplateBinding((MaterialCardView) view,
                (ConstraintLayout) find(view, R.id.savedContent), (TextView) find(view, R.id.savedTitle),
                (TextView) find(view, R.id.savedCoordLat), (TextView) find(view, R.id.savedCoordLng),
                (TextView) find(view, R.id.savedStreet), (AppCompatImageView) find(view, R.id.savedMap),
                (AppCompatImageView) find(view, R.id.savedStatus), (AppCompatImageView) find(view, R.id.savedMenu),
                (ConstraintLayout) find(view, R.id.savedSelection));
    }

    /**
     * Fails at once instead of leaving a null field; for example, a layout without savedSelection
     * throws with that id's full resource name.
     */
    private static View find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
