/*
 * Binds one of two watermark layouts, chosen by which constructor runs: type 1 has a
 * LinearLayoutCompat root and type 0 a ConstraintLayout root. Both fill the same final fields, so
 * shared code can set the date, time, location, coordinate and note text without knowing the
 * variant, while getRoot uses type to return the right container.
 */
package viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CircleImageView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark;

public final class WatermarkBinding implements ViewBinding {
    /**
     * Fixed by the constructor: 1 for the LinearLayoutCompat variant, 0 for the ConstraintLayout
     * variant.
     */
    public final int type;
    public final MaterialTextView altitudeText;
    public final MaterialTextView dateText;
    /**
     * Typed as View because the variants pass different classes: LinearLayoutCompat and
     * CircleImageView in type 1, MaterialTextView in type 0.
     */
    public final View dividerFour;
    public final View dividerOne;
    public final View dividerThree;
    public final View dividerTwo;
    public final LinearLayoutCompat infoList;
    public final MaterialTextView latitudeText;
    /**
     * leftGroup and rightGroup are ViewGroup so that both LinearLayoutCompat (type 1) and
     * ConstraintLayout (type 0) fit.
     */
    public final ViewGroup leftGroup;
    public final MaterialTextView locationText;
    public final MaterialTextView longitudeText;
    public final ShapeableImageView mapImage;
    public final MaterialTextView noteText;
    public final ViewGroup rightGroup;
    public final MaterialTextView timeText;
    public final Watermark watermark;

    /**
     * Type 1 constructor: infoList comes first and becomes the root, and dividerFour receives a
     * CircleImageView.
     */
    public WatermarkBinding(LinearLayoutCompat infoList, MaterialTextView dateText, MaterialTextView timeText, MaterialTextView locationText, LinearLayoutCompat leftGroup, MaterialTextView latitudeText, MaterialTextView longitudeText, LinearLayoutCompat rightGroup, MaterialTextView altitudeText, MaterialTextView noteText, ShapeableImageView mapImage, LinearLayoutCompat dividerOne, LinearLayoutCompat dividerTwo, LinearLayoutCompat dividerThree, CircleImageView dividerFour, Watermark watermark) {
        this.type = 1;
        this.infoList = infoList;
        this.dateText = dateText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.leftGroup = leftGroup;
        this.latitudeText = latitudeText;
        this.longitudeText = longitudeText;
        this.rightGroup = rightGroup;
        this.altitudeText = altitudeText;
        this.noteText = noteText;
        this.mapImage = mapImage;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.watermark = watermark;
    }

    @Override
    public final View getRoot() {
        switch (type) {
            case 0:
                // This cast cannot fail for type 0, since that constructor accepts only a
                // ConstraintLayout for leftGroup.
                return (ConstraintLayout) this.leftGroup;
            default:
                // Type 1 lands here and returns infoList.
                return this.infoList;
        }
    }

    /**
     * Type 0 constructor with a different parameter order, leftGroup first and infoList third, so
     * argument lists cannot be copied between the two call forms.
     */
    public WatermarkBinding(ConstraintLayout leftGroup, MaterialTextView dateText, LinearLayoutCompat infoList, MaterialTextView timeText, MaterialTextView locationText, MaterialTextView latitudeText, MaterialTextView longitudeText, MaterialTextView altitudeText, MaterialTextView noteText, MaterialTextView dividerOne, MaterialTextView dividerTwo, MaterialTextView dividerThree, ShapeableImageView mapImage, ConstraintLayout rightGroup, MaterialTextView dividerFour, Watermark watermark) {
        this.type = 0;
        this.leftGroup = leftGroup;
        this.dateText = dateText;
        this.infoList = infoList;
        this.timeText = timeText;
        this.locationText = locationText;
        this.latitudeText = latitudeText;
        this.longitudeText = longitudeText;
        this.altitudeText = altitudeText;
        this.noteText = noteText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.mapImage = mapImage;
        this.rightGroup = rightGroup;
        this.dividerFour = dividerFour;
        this.watermark = watermark;
    }
}
