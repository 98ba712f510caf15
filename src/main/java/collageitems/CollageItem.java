/*
 * Holds one texture bitmap; the reference is set once in the constructor and is never replaced.
 */
package collageitems;

import android.graphics.Bitmap;

/** A texture of the collage text editor. */
public final class CollageItem {
    private final Bitmap bitmap;

    public CollageItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
