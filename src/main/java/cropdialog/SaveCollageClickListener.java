/*
 * Starts a new CollageTask for the crop dialog, with flag 1, on every click.
 */
package cropdialog;

import android.view.View;

import app.gallery.CollageTask;

public final class SaveCollageClickListener implements View.OnClickListener {
    public final CropDialog dialog;

    @Override
    public void onClick(View view) {
        // Each click creates a separate task, so repeated clicks start repeated runs; no task
        // arguments are passed.
        new CollageTask(this.dialog, 1).execute(new Void[0]);
    }

    public SaveCollageClickListener(CropDialog cropDialog) {
        this.dialog = cropDialog;
    }
}
