/*
 * Holds one reference to the collage activity, set at construction and never replaced, so dialogs
 * reach the screen through it.
 */
package app.gallery;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;

/**
 * What the collage's dialogs act on: the collage screen that opened them.
 */
public final class CollagePresenter {
    public final PhotoCollageActivity activity;

    public CollagePresenter(PhotoCollageActivity activity) {
        this.activity = activity;
    }
}
