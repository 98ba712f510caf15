/*
 * Wraps a card view together with its image and its footer. bind looks up the two children by id
 * and tags the binding with type 0, and getRoot returns the root on every branch.
 */
package viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

public final class CardItemBinding implements ViewBinding {
    public final int type;
    public final ConstraintLayout root;
    public final AppCompatImageView imageView;
    public final ConstraintLayout footer;

    public CardItemBinding(
            ConstraintLayout root,
            AppCompatImageView imageView,
            ConstraintLayout footer,
            int type
    ) {
        this.type = type;
        this.root = root;
        this.imageView = imageView;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    /** A marker card (layout card_item): its icon and the footer that shows the selection. */
    public static CardItemBinding bind(View view) {
        // A cardImage or cardFooter id missing from the view leaves that field null with no error
        // here, and the view passed in must itself be a ConstraintLayout or the cast throws
        // ClassCastException.
        return new CardItemBinding((ConstraintLayout) view, view.findViewById(R.id.cardImage),
                view.findViewById(R.id.cardFooter), 0);
    }
}
