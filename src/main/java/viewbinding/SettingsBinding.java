/*
 * Inflates the settings layout and keeps typed references to its switch rows, check rows, section
 * labels, list container and toolbar. inflate builds the view tree, finds each child by id and
 * passes them by position to the constructor, which stores them in final fields. getRoot returns
 * the ConstraintLayout root, which the caller attaches.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CheckItemView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.SwitchItemView;

public final class SettingsBinding implements ViewBinding {
    /**
     * Fields are numbered rather than named by setting; which id fills each one is fixed only by
     * argument position in inflate.
     */
    public final ConstraintLayout root;
    public final SwitchItemView switchOne;
    public final SwitchItemView switchTwo;
    public final SwitchItemView switchThree;
    public final SwitchItemView switchFour;
    public final CheckItemView checkOne;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelTwo;
    public final CheckItemView checkTwo;
    public final CheckItemView checkThree;
    public final CheckItemView checkFour;
    public final CheckItemView checkFive;
    public final CheckItemView checkSix;
    public final CheckItemView checkSeven;
    public final CheckItemView checkEight;
    public final CheckItemView checkNine;
    public final CheckItemView checkTen;
    /**
     * The only LinearLayoutCompat here; rows added to it at runtime get no field in this binding.
     */
    public final LinearLayoutCompat listContainer;
    public final MaterialTextView labelThree;
    public final CheckItemView checkEleven;
    public final CustomToolbar toolbar;
    public final MaterialTextView labelFour;

    public SettingsBinding(
            @NonNull ConstraintLayout root,
            @NonNull SwitchItemView switchOne,
            @NonNull SwitchItemView switchTwo,
            @NonNull SwitchItemView switchThree,
            @NonNull SwitchItemView switchFour,
            @NonNull CheckItemView checkOne,
            @NonNull MaterialTextView labelOne,
            @NonNull MaterialTextView labelTwo,
            @NonNull CheckItemView checkTwo,
            @NonNull CheckItemView checkThree,
            @NonNull CheckItemView checkFour,
            @NonNull CheckItemView checkFive,
            @NonNull CheckItemView checkSix,
            @NonNull CheckItemView checkSeven,
            @NonNull CheckItemView checkEight,
            @NonNull CheckItemView checkNine,
            @NonNull CheckItemView checkTen,
            @NonNull LinearLayoutCompat listContainer,
            @NonNull MaterialTextView labelThree,
            @NonNull CheckItemView checkEleven,
            @NonNull CustomToolbar toolbar,
            @NonNull MaterialTextView labelFour
    ) {
        this.root = root;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.checkOne = checkOne;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
        this.checkFour = checkFour;
        this.checkFive = checkFive;
        this.checkSix = checkSix;
        this.checkSeven = checkSeven;
        this.checkEight = checkEight;
        this.checkNine = checkNine;
        this.checkTen = checkTen;
        this.listContainer = listContainer;
        this.labelThree = labelThree;
        this.checkEleven = checkEleven;
        this.toolbar = toolbar;
        this.labelFour = labelFour;
    }

    /** Inflates activity_settings; the rows are named by what they set (see the layout). */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not
        // applied, and the caller must attach the returned root itself.
        View root = inflater.inflate(R.layout.activity_settings, null, false);
        // Ids map to fields by position: settingsSound, settingsDirectCamera,
        // settingsLevelIndicator and settingsHdr fill switchOne to switchFour; settingsCameraAudio
        // fills checkOne; settingsClickCount and settingsVolumeButtons fill labelOne and labelTwo;
        // settingsImageType through settingsCameraGrid fill checkTwo to checkTen; then
        // listContainer, labelThree, checkEleven, toolbar and labelFour. Each generic findViewById
        // is cast to its parameter's type, so a view of another class throws ClassCastException,
        // while an id missing from the layout yields null, which is stored unchecked.
        return new SettingsBinding((ConstraintLayout) root,
                root.findViewById(R.id.settingsSound), root.findViewById(R.id.settingsDirectCamera),
                root.findViewById(R.id.settingsLevelIndicator), root.findViewById(R.id.settingsHdr),
                root.findViewById(R.id.settingsCameraAudio), root.findViewById(R.id.settingsClickCount),
                root.findViewById(R.id.settingsVolumeButtons), root.findViewById(R.id.settingsImageType),
                root.findViewById(R.id.settingsFileName), root.findViewById(R.id.settingsFolder),
                root.findViewById(R.id.settingsFeedback), root.findViewById(R.id.settingsRate),
                root.findViewById(R.id.settingsShare), root.findViewById(R.id.settingsPrivacy),
                root.findViewById(R.id.settingsGridColor), root.findViewById(R.id.settingsCameraGrid),
                root.findViewById(R.id.settingsList), root.findViewById(R.id.settingsCameraHeader),
                root.findViewById(R.id.settingsTapAction), root.findViewById(R.id.settingsToolbar),
                root.findViewById(R.id.settingsFilesHeader));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root that inflate or the constructor supplied.
        return root;
    }
}
