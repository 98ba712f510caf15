/*
 * Keeps references to the views of one layout that includes a CameraView: twenty CheckItemView
 * toggles, two lists, text, images, dividers, an ad container binding and a toolbar. The
 * constructor only copies its arguments into final fields, and getRoot returns the
 * ConstraintLayout root. The caller must therefore have located every child beforehand.
 */
package viewbinding;

import ads.AdContainerBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CheckItemView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar;
import com.otaliastudios.cameraview.CameraView;

public final class CameraBinding implements ViewBinding {
    /**
     * Returned by getRoot; the other views are stored as given, with no check that they belong to
     * it.
     */
    public final ConstraintLayout root;

    /**
     * Nineteen numbered fields plus actionFlag make twenty views of one type; because they are
     * passed by position, swapping two arguments compiles and silently swaps the fields.
     */
    public final CheckItemView flagOne;
    public final CheckItemView flagTwo;
    public final CheckItemView flagThree;
    public final CheckItemView flagFour;
    public final CheckItemView flagFive;
    public final CheckItemView flagSix;
    public final CheckItemView flagSeven;
    public final CheckItemView flagEight;
    public final CheckItemView flagNine;
    public final CheckItemView flagTen;
    public final CheckItemView flagEleven;
    public final CheckItemView flagTwelve;
    public final CheckItemView flagThirteen;
    public final CheckItemView flagFourteen;
    public final CheckItemView flagFifteen;
    public final CheckItemView flagSixteen;
    public final CheckItemView flagSeventeen;
    public final CheckItemView flagEighteen;
    public final CheckItemView flagNineteen;
    /**
     * Two LinearLayoutCompat containers; their children have no fields in this binding.
     */
    public final LinearLayoutCompat leftList;
    public final LinearLayoutCompat rightList;
    public final MaterialTextView titleText;
    public final ShapeableImageView previewImage;
    /**
     * Held as the library's CameraView class itself, so its own methods are reachable directly
     * from the binding.
     */
    public final CameraView cameraView;
    public final MaterialTextView captionText;
    /**
     * topDivider and bottomDivider are MaterialDivider, unlike the plain View dividers in the
     * other bindings.
     */
    public final MaterialDivider topDivider;
    public final ShapeableImageView thumbnailImage;
    public final MaterialTextView subtitleText;
    public final MaterialDivider bottomDivider;
    public final FrameLayout container;
    /**
     * Typed AdContainerBinding rather than View, so it is a nested object; the views inside it are
     * reached through it, not through fields here.
     */
    public final AdContainerBinding adContainer;
    /**
     * Declared apart from the numbered flags and passed just before toolbar, the last argument.
     */
    public final CheckItemView actionFlag;
    public final CustomToolbar toolbar;

    public CameraBinding(
            @NonNull ConstraintLayout root,
            @NonNull CheckItemView flagOne,
            @NonNull CheckItemView flagTwo,
            @NonNull CheckItemView flagThree,
            @NonNull CheckItemView flagFour,
            @NonNull CheckItemView flagFive,
            @NonNull CheckItemView flagSix,
            @NonNull CheckItemView flagSeven,
            @NonNull CheckItemView flagEight,
            @NonNull CheckItemView flagNine,
            @NonNull CheckItemView flagTen,
            @NonNull CheckItemView flagEleven,
            @NonNull CheckItemView flagTwelve,
            @NonNull CheckItemView flagThirteen,
            @NonNull CheckItemView flagFourteen,
            @NonNull CheckItemView flagFifteen,
            @NonNull CheckItemView flagSixteen,
            @NonNull CheckItemView flagSeventeen,
            @NonNull CheckItemView flagEighteen,
            @NonNull CheckItemView flagNineteen,
            @NonNull LinearLayoutCompat leftList,
            @NonNull LinearLayoutCompat rightList,
            @NonNull MaterialTextView titleText,
            @NonNull ShapeableImageView previewImage,
            @NonNull CameraView cameraView,
            @NonNull MaterialTextView captionText,
            @NonNull MaterialDivider topDivider,
            @NonNull ShapeableImageView thumbnailImage,
            @NonNull MaterialTextView subtitleText,
            @NonNull MaterialDivider bottomDivider,
            @NonNull FrameLayout container,
            @NonNull AdContainerBinding adContainer,
            @NonNull CheckItemView actionFlag,
            @NonNull CustomToolbar toolbar
    ) {
        // One assignment per parameter; adding a view means changing the fields, the parameters,
        // this block and every caller together.
        this.root = root;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.flagFive = flagFive;
        this.flagSix = flagSix;
        this.flagSeven = flagSeven;
        this.flagEight = flagEight;
        this.flagNine = flagNine;
        this.flagTen = flagTen;
        this.flagEleven = flagEleven;
        this.flagTwelve = flagTwelve;
        this.flagThirteen = flagThirteen;
        this.flagFourteen = flagFourteen;
        this.flagFifteen = flagFifteen;
        this.flagSixteen = flagSixteen;
        this.flagSeventeen = flagSeventeen;
        this.flagEighteen = flagEighteen;
        this.flagNineteen = flagNineteen;
        this.leftList = leftList;
        this.rightList = rightList;
        this.titleText = titleText;
        this.previewImage = previewImage;
        this.cameraView = cameraView;
        this.captionText = captionText;
        this.topDivider = topDivider;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
        this.container = container;
        this.adContainer = adContainer;
        this.actionFlag = actionFlag;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root as a View, as ViewBinding requires.
        return root;
    }
}
