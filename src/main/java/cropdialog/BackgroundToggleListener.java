/*
 * Reacts to the collage editor's background switch by updating the shared settings flag and the
 * preview text. Unchecking clears the background and makes the preview wrap its content again.
 */
package cropdialog;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class BackgroundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CollageEditorFragment owner;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CollageEditorFragment fragment = this.owner;
        if (!isChecked) {
            fragment.settings.backgroundEnabled = false;
            fragment.previewText.setBackgroundResource(0);
            fragment.previewText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            return;
        }
        // A checked state is kept only when the user pressed the switch or the setting was already
        // on; a programmatic check with the setting off is undone, and the setting stays off.
        if (fragment.backgroundSwitch.isPressed() || fragment.settings.backgroundEnabled) {
            fragment.settings.backgroundEnabled = true;
            fragment.applyBackground();
            return;
        }
        fragment.backgroundSwitch.setChecked(false);
        fragment.settings.backgroundEnabled = false;
        fragment.applyBackground();
    }

    public BackgroundToggleListener(CollageEditorFragment fragment) {
        this.owner = fragment;
    }
}
