/*
 * Handles clicks for several picker buttons through one listener, branching on kind. A collage is
 * launched only when at least two paths are selected. The albums panel is animated only when it
 * goes from hidden to shown.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PickerActivity;

import java.util.ArrayList;

import model.SelectionStore;

/**
 * One click listener for several picker buttons, chosen by kind: 0 starts a collage, 1 shows the
 * panel, anything else runs setupUi.
 */
public final class PickerClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; every value other than 0 and 1 falls to the default branch.
     */
    public final int kind;
    public final PickerActivity picker;

    public PickerClickListener(PickerActivity pickerActivity, int i) {
        this.kind = i;
        this.picker = pickerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PickerActivity pickerActivity = this.picker;
        switch (kind) {
            case 0:
                int i = PickerActivity.NO_FLAGS;
                ArrayList<String> arrayList = SelectionStore.selectedPaths;
                // With zero or one selection the user gets a toast and nothing is launched.
                if (arrayList.size() < 2) {
                    Toast.makeText(pickerActivity, "select at list 2 images", 0).show();
                    return;
                }
                Intent intent = new Intent(pickerActivity, (Class<?>) PhotoCollageActivity.class);
                // The selected paths are sent under KEY_DATA_RESULT; the result returns through
                // pickerLauncher.
                intent.putStringArrayListExtra("KEY_DATA_RESULT", arrayList);
                pickerActivity.pickerLauncher.launch(intent);
                return;
            case 1:
                // Visibility 0 is View.VISIBLE, so a panel that is already open stays open without
                // replaying showAnimation.
                if (((RelativeLayout) pickerActivity.binding18.albumsPanel).getVisibility() == 0) {
                    ((RelativeLayout) pickerActivity.binding18.albumsPanel).setVisibility(View.VISIBLE);
                    return;
                }
                ((RelativeLayout) pickerActivity.binding18.albumsPanel).setVisibility(View.VISIBLE);
                ((RelativeLayout) pickerActivity.binding18.albumsPanel).startAnimation(pickerActivity.showAnimation);
                return;
            default:
                int i2 = PickerActivity.NO_FLAGS;
                pickerActivity.setupUi();
                return;
        }
    }
}
