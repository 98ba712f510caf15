/*
 * Mirrors the crop view's current image left to right on each click, so two clicks bring back the
 * original orientation.
 */
package cropdialog;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

public final class FlipHorizontalClickListener implements View.OnClickListener {
    public final CropDialog dialog;

    @Override
    public void onClick(View view) {
        CropDialog cropDialog = this.dialog;
        Bitmap imageBitmap = cropDialog.cropView.getImageBitmap();
        Matrix matrix = new Matrix();
        // An x scale of -1 flips the image about its vertical axis. createBitmap then builds a
        // bitmap of the same size with filtering on, and that bitmap replaces the image in the
        // crop view.
        matrix.preScale(-1.0f, 1.0f);
        Bitmap createBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
        cropDialog.cropView.setImageBitmap(createBitmap);
    }

    public FlipHorizontalClickListener(CropDialog cropDialog) {
        this.dialog = cropDialog;
    }
}
