/*
 * Compares two objects in one of five ways chosen by order: slant cells by position, objects by a
 * primary and then a secondary key, strings, callbacks by sortValue, and views by their top edge.
 * Callers must pass objects of the type that the chosen order expects, or the casts fail.
 */
package app.zaldatro;

import rewarded.RewardedInterLoadCallback;

import android.view.View;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.layer.slant.SlantCell;

import dimensions.DimensionUtils;

import java.util.Comparator;

import fullscreen.FullScreenCallback;

public final class SlantOrder
        implements Comparator {

    public final int order;

    public SlantOrder(int order) {
        this.order = order;
    }

    @Override
    public int compare(Object left, Object right) {
        // Any order other than 0 to 3 compares views.
        switch (order) {
            case 0:
                // Top to bottom, then left to right.
                SlantCell cell = (SlantCell) left;
                SlantCell otherCell = (SlantCell) right;
                // For example, a cell at y 1 sorts after a cell at y 0 whatever their x values; x
                // decides only when the y values are equal.
                if (cell.position.y < otherCell.position.y) {
                    return -1;
                }
                if (cell.position.y != otherCell.position.y) {
                    return 1;
                }
                if (cell.position.x < otherCell.position.x) {
                    return -1;
                }
                return cell.position.x == otherCell.position.x ? 0 : 1;
            case 1:
                RewardedInterLoadCallback parallaxExtension = (RewardedInterLoadCallback) left;

                RewardedInterLoadCallback parallaxExtension2 = (RewardedInterLoadCallback) right;
                // Same two-level rule as order 0: secondaryKey decides only when primaryKey values
                // are equal.
                if (parallaxExtension.primaryKey() < parallaxExtension2.primaryKey()) {
                    return -1;
                }
                if (parallaxExtension.primaryKey() != parallaxExtension2.primaryKey()) {
                    return 1;
                }
                if (parallaxExtension.secondaryKey() < parallaxExtension2.secondaryKey()) {
                    return -1;
                }
                return parallaxExtension.secondaryKey() == parallaxExtension2.secondaryKey() ? 0 : 1;
            case 2:
                return ((String) left).compareTo((String) right);
            case 3:
                FullScreenCallback adData = (FullScreenCallback) left;

                return DimensionUtils.compareValues(adData.sortValue, ((FullScreenCallback) right).sortValue);
            default:
                View view = (View) left;
                View view2 = (View) right;
                // Returns the raw difference rather than -1 or 1, so a view with top 10 sorts
                // before one with top 40 (result -30).
                return view.getTop() - view2.getTop();
        }
    }
}
