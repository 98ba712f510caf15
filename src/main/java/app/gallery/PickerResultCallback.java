/*
 * Scans device images into the shared ImageRepository and forwards a finished collage from the
 * picker. scanImages queries MediaStore for images above a size threshold, newest first, and
 * builds an ImageItem for each row. Each item is filed under a lead folder and under a folder for
 * its parent directory. The whole list is then emitted once, and the stream completes.
 * onActivityResult passes a returned collage_uri on as the picker's own result and closes the
 * picker.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import config.AdConfigUtil;
import app.log.Logger2;
import app.log.LogHolder;
import model.ImageFolder;
import model.ImageItem;
import model.ImageRepository;
import io.reactivex.ObservableEmitter;

public final class PickerResultCallback implements ActivityResultCallback {
    public final PickerActivity activity;

    public PickerResultCallback(PickerActivity pickerActivity) {
        this.activity = pickerActivity;
    }

    public void scanImages(ObservableEmitter emitter) {
        int i = PickerActivity.NO_FLAGS;
        PickerActivity pickerActivity = activity;
        ArrayList images = new ArrayList();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The size threshold is joined into the selection string, so rows with _size at or below
        // AdConfigUtil.minImageSize are skipped; date_added DESC puts the newest image first.
        Cursor cursor = pickerActivity.getContentResolver().query(uri, pickerActivity.projectionColumns, "_size > " + AdConfigUtil.minImageSize, null, "date_added DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_data");
                int columnIndex2 = cursor.getColumnIndex("_display_name");
                int columnIndex3 = cursor.getColumnIndex("date_added");
                ImageFolder imageFolder = null;
                do {
                    String string = cursor.getString(columnIndex);
                    String string2 = cursor.getString(columnIndex2);
                    long j = cursor.getLong(columnIndex3);
                    ImageItem item = new ImageItem();
                    item.name = string2;
                    item.path = string;
                    item.dateAdded = j;
                    ArrayList imageFolders = ImageRepository.folders;
                    // The lead folder is created only when the repository has no folders, so its
                    // cover is the newest image. If folders already exist when the scan starts,
                    // imageFolder stays null and items go only to their directory folders.
                    if (imageFolders.isEmpty()) {
                        ImageRepository.selectedIndex = 0;
                        // resource id of the first folder's name
                        imageFolder = new ImageFolder(pickerActivity.getString(2131886818), "", string);
                        imageFolders.add(imageFolder);
                        ImageRepository.folderMap.put(imageFolder.path, imageFolder);
                    }
                    images.add(item);
                    if (imageFolder != null) {
                        imageFolder.images.add(item);
                    }
                    // Folders are keyed by parent directory path, so all images in one directory
                    // share one ImageFolder.
                    String absolutePath = new File(string).getParentFile().getAbsolutePath();
                    HashMap hashMap = ImageRepository.folderMap;
                    ImageFolder imageFolder2 = hashMap.containsKey(absolutePath) ? (ImageFolder) hashMap.get(absolutePath) : null;
                    if (imageFolder2 == null) {
                        String folderName = "";
                        if (absolutePath != null && absolutePath.length() != 0) {
                            // The folder name is the last path segment:
                            // /storage/emulated/0/DCIM/Camera gives Camera.
                            String[] split = absolutePath.split("/");
                            folderName = split.length > 0 ? split[split.length - 1] : "";
                        }
                        imageFolder2 = new ImageFolder(folderName, absolutePath, string);
                        imageFolders.add(imageFolder2);
                        hashMap.put(imageFolder2.path, imageFolder2);
                    }
                    imageFolder2.images.add(item);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            // A null cursor is only logged; an empty list is still emitted below.
            Logger2 logger = LogHolder.logger;
            logger.tag("ImageSelector");
            logger.log("call: Empty images");
        }
        // Each disposal check stops events from going to an observer that has already cancelled.
        if (!emitter.isDisposed()) {
            emitter.onNext(images);
        }
        if (emitter.isDisposed()) {
            return;
        }
        // The emitter disposes itself once onComplete has run, even if that throws.
        emitter.onComplete();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = PickerActivity.NO_FLAGS;
        Activity host = this.activity;
        host.getClass();
        // Only an OK result (-1) that has data is forwarded; a cancel leaves the picker open.
        if (activityResult.getResultCode() == -1 && (activityResult.getData() != null)) {
            Uri uri = (Uri) activityResult.getData().getParcelableExtra("collage_uri");
            Intent intent = new Intent();
            intent.putExtra("collage_uri", uri);
            // Setting collage_uri again passes the URI on past the picker to whatever started it.
            host.setResult(-1, intent);
            host.finish();
        }
    }
}
