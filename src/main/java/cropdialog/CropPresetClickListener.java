package cropdialog;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

public final class CropPresetClickListener implements View.OnClickListener {
    public final CropDialog dialog;

    @Override
    public void onClick(View view) {
        // Turns the picture a quarter anticlockwise; CropFreeClickListener turns it clockwise.
        this.dialog.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
    }

    public CropPresetClickListener(CropDialog cropDialog) {
        this.dialog = cropDialog;
    }
}
