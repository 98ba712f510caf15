/*
 * Click listener that closes the owning crop dialog without changing the image.
 */
package cropdialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CropDialog dialog;

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(CropDialog cropDialog) {
        this.dialog = cropDialog;
    }
}
