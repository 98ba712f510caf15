/*
 * Saves a bitmap to a folder chosen by fallback: the base directory first, then the app's external
 * pictures folder, then its internal files folder. If none can be made, the method throws instead
 * of writing.
 */
package storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import imaging.ImageFileUtils;

/**
 * Writes bitmaps as JPEG files into the app's photo folder.
 */
public final class ImageSaver {
    private ImageSaver() {
    }

    /**
     * Saves the bitmap under the given file name and returns a file Uri for it. Where the shared
     * DCIM folder can't be made, the app's own pictures folder is used.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String fileName) throws IOException {
        File directory = ImageFileUtils.getBaseDirectory();
        if (!directory.isDirectory() && !directory.mkdirs()) {
            // getExternalFilesDir returns null when shared storage isn't available, so the
            // internal files folder is the last choice.
            directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (directory == null) {
                directory = context.getFilesDir();
            }
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Can't create " + directory);
            }
        }
        File file = new File(directory, fileName);
        // An existing file with that name is overwritten; try-with-resources closes the stream
        // even when encoding fails.
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100; compress returns false when it can't write, and that becomes an
            // IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Can't encode " + fileName);
            }
        }
        return Uri.fromFile(file);
    }
}
