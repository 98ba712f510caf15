package cropdialog;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

public final class CropFreeClickListener implements View.OnClickListener {
    public final CropDialog dialog;

    @Override
    public void onClick(View view) {
        // Turns the picture a quarter clockwise; the preset listener turns it back the other way.
        this.dialog.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }

    public CropFreeClickListener(CropDialog cropDialog) {
        this.dialog = cropDialog;
    }
}
