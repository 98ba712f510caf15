/*
 * Holds direct references to the views of one screen layout so callers can reach them without
 * repeated lookups. The constructor stores each argument in its matching final field, and getRoot
 * returns the outer ConstraintLayout. Nothing here looks views up, so whoever calls the
 * constructor must already have found every child, and the binding carries no other state.
 */
package viewbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.PhotoGridView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar;

public final class ScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot; the constructor stores it without checking that the other views sit
     * inside it.
     */
    public final ConstraintLayout root;

    /**
     * Four nested containers; because the fields are final, code can change these panels'
     * visibility or children but cannot make a field point at a different panel.
     */
    public final ConstraintLayout contentPanel;
    public final ConstraintLayout headerPanel;
    public final ConstraintLayout settingsPanel;
    public final ConstraintLayout cameraPanel;

    public final ConstraintLayout previewPanel;
    public final ConstraintLayout bottomPanel;

    /**
     * Guidelines are layout-only helpers in ConstraintLayout; holding them lets code move a
     * guideline at runtime, which shifts every view constrained to it.
     */
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;

    /**
     * Six image views of one type in a row; passing two of them in the wrong order still compiles
     * and silently swaps the fields.
     */
    public final AppCompatImageView backIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView saveIcon;
    public final AppCompatImageView flashIcon;
    public final AppCompatImageView switchIcon;
    public final AppCompatImageView settingsIcon;

    /**
     * The same ordering risk applies to these seven tabs, and the parameter list repeats this
     * exact order.
     */
    public final LinearLayoutCompat tabOne;
    public final LinearLayoutCompat tabTwo;
    public final LinearLayoutCompat tabThree;
    public final LinearLayoutCompat tabFour;
    public final LinearLayoutCompat tabFive;
    public final LinearLayoutCompat tabSix;
    public final LinearLayoutCompat tabSeven;

    /**
     * The only field typed to the app's own PhotoGridView, so passing a plain view here fails at
     * compile time rather than at runtime.
     */
    public final PhotoGridView photoGrid;

    /**
     * Seven RecyclerViews; each still needs an adapter and a layout manager from the caller, since
     * this class sets none.
     */
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    public final RecyclerView listFour;
    public final RecyclerView listFive;
    public final RecyclerView listSix;
    public final RecyclerView listSeven;

    public final MaterialButton actionButton;

    /**
     * Held as the platform ProgressBar, so any ProgressBar subclass can be passed.
     */
    public final ProgressBar progressBar;

    /**
     * The parameter list puts seekBarLabel between the two seek bars, matching these declarations.
     */
    public final AppCompatSeekBar seekBarOne;
    public final AppCompatTextView seekBarLabel;
    public final AppCompatSeekBar seekBarTwo;

    /**
     * Seven text views share one type, so only argument position tells the constructor which is
     * titleText and which is counterText.
     */
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView valueText;
    public final MaterialTextView hintText;
    public final MaterialTextView captionText;
    public final MaterialTextView footerText;
    public final MaterialTextView counterText;

    public final CustomToolbar toolbar;

    /**
     * Dividers are typed as plain View, so any view class is accepted and only View methods are
     * available without a cast.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;

    public ScreenBinding(@NonNull ConstraintLayout root,
                          @NonNull ConstraintLayout contentPanel,
                          @NonNull ConstraintLayout headerPanel,
                          @NonNull ConstraintLayout settingsPanel,
                          @NonNull ConstraintLayout cameraPanel,
                          @NonNull ConstraintLayout previewPanel,
                          @NonNull ConstraintLayout bottomPanel,
                          @NonNull Guideline topGuideline,
                          @NonNull Guideline bottomGuideline,
                          @NonNull AppCompatImageView backIcon,
                          @NonNull AppCompatImageView shareIcon,
                          @NonNull AppCompatImageView saveIcon,
                          @NonNull AppCompatImageView flashIcon,
                          @NonNull AppCompatImageView switchIcon,
                          @NonNull AppCompatImageView settingsIcon,
                          @NonNull LinearLayoutCompat tabOne,
                          @NonNull LinearLayoutCompat tabTwo,
                          @NonNull LinearLayoutCompat tabThree,
                          @NonNull LinearLayoutCompat tabFour,
                          @NonNull LinearLayoutCompat tabFive,
                          @NonNull LinearLayoutCompat tabSix,
                          @NonNull LinearLayoutCompat tabSeven,
                          @NonNull PhotoGridView photoGrid,
                          @NonNull RecyclerView listOne,
                          @NonNull RecyclerView listTwo,
                          @NonNull RecyclerView listThree,
                          @NonNull RecyclerView listFour,
                          @NonNull RecyclerView listFive,
                          @NonNull RecyclerView listSix,
                          @NonNull RecyclerView listSeven,
                          @NonNull MaterialButton actionButton,
                          @NonNull ProgressBar progressBar,
                          @NonNull AppCompatSeekBar seekBarOne,
                          @NonNull AppCompatTextView seekBarLabel,
                          @NonNull AppCompatSeekBar seekBarTwo,
                          @NonNull MaterialTextView titleText,
                          @NonNull MaterialTextView subtitleText,
                          @NonNull MaterialTextView valueText,
                          @NonNull MaterialTextView hintText,
                          @NonNull MaterialTextView captionText,
                          @NonNull MaterialTextView footerText,
                          @NonNull MaterialTextView counterText,
                          @NonNull CustomToolbar toolbar,
                          @NonNull View dividerOne,
                          @NonNull View dividerTwo,
                          @NonNull View dividerThree,
                          @NonNull View dividerFour,
                          @NonNull View dividerFive,
                          @NonNull View dividerSix) {
        // Assignments follow the parameter order one to one; a new view must be added to the
        // fields, the parameters and this block together, and every caller must pass it.
        this.root = root;
        this.contentPanel = contentPanel;
        this.headerPanel = headerPanel;
        this.settingsPanel = settingsPanel;
        this.cameraPanel = cameraPanel;
        this.previewPanel = previewPanel;
        this.bottomPanel = bottomPanel;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.saveIcon = saveIcon;
        this.flashIcon = flashIcon;
        this.switchIcon = switchIcon;
        this.settingsIcon = settingsIcon;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabFive = tabFive;
        this.tabSix = tabSix;
        this.tabSeven = tabSeven;
        this.photoGrid = photoGrid;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
        this.listFive = listFive;
        this.listSix = listSix;
        this.listSeven = listSeven;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.seekBarOne = seekBarOne;
        this.seekBarLabel = seekBarLabel;
        this.seekBarTwo = seekBarTwo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.counterText = counterText;
        this.toolbar = toolbar;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Satisfies ViewBinding by returning the stored root as a View.
        return root;
    }
}
