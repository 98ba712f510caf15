/*
 * Runs one of two background jobs on an AsyncTask, picked by mode, with target cast to the type
 * that mode expects. Mode 0 merges two bitmaps into one image, saves it as a JPEG and returns its
 * Uri as the PhotoCollageActivity's result. Any other mode takes the cropped bitmap from a
 * CropDialog and puts it into the piece being edited in the photo grid. onPreExecute sets a busy
 * state on the UI thread, doInBackground does the bitmap work off it, and onPostExecute clears
 * that state and applies the result.
 */
package app.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.PhotoGridView;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import app.log.Logger2;
import app.log.LogHolder;
import state.CollageState;
import cropdialog.CropDialog;
import grid.CollagePiece;
import geometry.MatrixUtils;
import storage.ImageSaver;
import util.UtilsKt;

public final class CollageTask extends AsyncTask {

    /**
     * 0 selects the collage save path and every other value selects the crop path; it must match
     * the runtime type of target or the casts fail.
     */
    public final int mode;
    public final Object target;

    public CollageTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                PhotoCollageActivity activity = (PhotoCollageActivity) target;
                Uri uri = null;
                // Expects at least two bitmaps: index 0 is the base and sets the output size, and
                // index 1 is drawn over it.
                Bitmap[] bitmapArr = (Bitmap[]) objArr;
                Bitmap bitmap = bitmapArr[0];
                Bitmap bitmap2 = bitmapArr[1];
                Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawBitmap(bitmap, (Rect) null, new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), (Paint) null);
                // The overlay is stretched to the base's full bounds, so a 540x960 overlay on a
                // 1080x1920 base is drawn at twice its size.
                canvas.drawBitmap(bitmap2, (Rect) null, new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), (Paint) null);
                // Both inputs are recycled once drawn, so callers must not use them after execute.
                bitmap.recycle();
                bitmap2.recycle();
                try {
                    // makes the URISyntaxException catch below legal
                    if (false) {
                        throw (URISyntaxException) null;
                    }
                    // The file name carries the current time in milliseconds, as
                    // COLLAGE_<millis>.jpg.
                    Uri saved = ImageSaver.saveBitmap(activity, createBitmap, "COLLAGE_" + String.format("%d.jpg", Long.valueOf(System.currentTimeMillis())));
                    // The saved file is also kept in shared state, which onPostExecute logs.
                    CollageState.collageFile = new File(UtilsKt.getFilePath(activity, saved));
                    createBitmap.recycle();
                    uri = saved;
                    return uri;
                } catch (IOException e) {
                    // On a failed save the task returns null instead of a Uri.
                    e.printStackTrace();
                    return uri;
                } catch (URISyntaxException e) {
                    throw new RuntimeException(e);
                }
            default:
                // The crop is taken here so the crop view's bitmap work stays off the UI thread.
                return ((CropDialog) this.target).cropView.getCroppedBitmap();
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                Logger2 logger = LogHolder.logger;
                logger.tag("uriCollage");
                logger.log("filePath: %s", CollageState.collageFile);
                logger.tag("uriCollage");
                logger.log("onPostExecute: %s", uri);
                PhotoCollageActivity activity = (PhotoCollageActivity) target;
                activity.showLoading(false);
                Intent intent = new Intent();
                // The Uri goes back under collage_uri with result code -1 (RESULT_OK), even when
                // it is null after a failed save.
                intent.putExtra("collage_uri", uri);
                activity.setResult(-1, intent);
                activity.finish();
                return;
            default:
                Bitmap bitmap = (Bitmap) obj;
                CropDialog dialog = (CropDialog) target;
                dialog.cropLayout.setVisibility(View.GONE);
                PhotoGridView photoGridView = dialog.activity.binding.photoGridView;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(photoGridView.getResources(), bitmap);
                bitmapDrawable.setAntiAlias(true);
                bitmapDrawable.setFilterBitmap(true);
                // The new drawable is applied only when a piece is being handled; the dialog is
                // dismissed either way.
                CollagePiece cropView = photoGridView.handlingPiece;
                if (cropView != null) {
                    cropView.setDrawable(bitmapDrawable);
                    CollagePiece currentView = photoGridView.handlingPiece;
                    // The matrix is rebuilt from the new drawable and the piece's area rather than
                    // kept from the old image.
                    currentView.matrix.set(MatrixUtils.createMatrix(currentView.drawable, currentView.area));
                    currentView.refresh();
                    photoGridView.invalidate();
                }
                dialog.dismiss();
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // Each busy state set here is cleared by onPostExecute for the same mode.
        switch (this.mode) {
            case 0:
                ((PhotoCollageActivity) target).showLoading(true);
                return;
            default:
                ((CropDialog) target).cropLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
