package cropdialog;

import android.view.View;

public final class CropPresetClickListener implements View.OnClickListener {
    public final CropDialog dialog;

    @Override
    public void onClick(View view) {
        // Passes 4 to the crop view's k; CropFreeClickListener passes 1 instead.
        this.dialog.cropView.k(4);
    }

    public CropPresetClickListener(CropDialog cropDialog) {
        this.dialog = cropDialog;
    }
}
