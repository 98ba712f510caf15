package cropdialog;

import android.view.View;

public final class CropFreeClickListener implements View.OnClickListener {
    public final CropDialog dialog;

    @Override
    public void onClick(View view) {
        // Same call as the preset listener, but with argument 1 instead of 4.
        this.dialog.cropView.k(1);
    }

    public CropFreeClickListener(CropDialog cropDialog) {
        this.dialog = cropDialog;
    }
}
