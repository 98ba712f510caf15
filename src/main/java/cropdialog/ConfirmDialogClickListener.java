/*
 * Handles the two clickable texts of the confirm dialog, with the action code fixed at
 * construction. Action 0 drops the presenter activity's current collage, finishes that activity
 * and dismisses the dialog; any other code only dismisses.
 */
package cropdialog;

import android.view.View;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConfirmDialogFragment confirmDialogFragment = this.fragment;
                PhotoCollageActivity photoCollageActivity = confirmDialogFragment.presenter.activity;
                photoCollageActivity.currentCollage = null;
                photoCollageActivity.finish();
                confirmDialogFragment.dismiss();
                return;
            default:
                ConfirmDialogFragment confirmDialogFragment2 = this.fragment;
                confirmDialogFragment2.presenter.getClass();
                confirmDialogFragment2.dismiss();
                return;
        }
    }

    /**
     * The fragment's presenter must be set before a click, since both branches read it.
     */
    public ConfirmDialogClickListener(ConfirmDialogFragment confirmDialogFragment, int i) {
        this.action = i;
        this.fragment = confirmDialogFragment;
    }
}
