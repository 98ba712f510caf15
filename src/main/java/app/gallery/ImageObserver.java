/*
 * Feeds scanned images into the picker. Each item from the stream is appended to the shared
 * SelectionStore.images list, and the recycler is told of an insert at the new last index. On
 * completion the activity shows either the image list or the empty-state layout. Errors are only
 * logged, and the views stay as they were.
 */
package app.gallery;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PickerActivity;

import java.util.ArrayList;

import app.log.Logger2;
import app.log.LogHolder;
import model.ImageItem;
import model.SelectionStore;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ImageObserver implements Observer {
    public final PickerActivity activity;

    public ImageObserver(PickerActivity pickerActivity) {
        this.activity = pickerActivity;
    }

    @Override // Observer2
    public final void onNext(Object obj) {
        ImageItem imageItem = (ImageItem) obj;
        // Append, then notify: the index passed is size - 1 after the add, so the third item gives
        // index 2.
        SelectionStore.images.add(imageItem);
        ((RecyclerView) this.activity.binding18.imagesRecycler).getAdapter().notifyItemInserted(SelectionStore.images.size() - 1);
    }

    @Override // Observer2
    public final void onComplete() {
        PickerActivity pickerActivity = this.activity;
        ArrayList<ImageItem> arrayList = SelectionStore.images;
        // The check reads the shared static list, so items already in it before this stream count
        // too.
        if (arrayList.isEmpty()) {
            Logger2 logger = LogHolder.logger;
            logger.tag("ImageSelector");
            logger.log("No images found", new Object[0]);
            ((RecyclerView) pickerActivity.binding18.imagesRecycler).setVisibility(View.GONE);
            ((ConstraintLayout) pickerActivity.binding18.innerLayout).setVisibility(View.VISIBLE);
            return;
        }
        Logger2 logger = LogHolder.logger;
        logger.tag("ImageSelector");
        logger.log("Scanned images: %s", Integer.valueOf(arrayList.size()));
        ((RecyclerView) pickerActivity.binding18.imagesRecycler).setVisibility(View.VISIBLE);
        ((ConstraintLayout) pickerActivity.binding18.innerLayout).setVisibility(View.GONE);
    }

    @Override // Observer2
    public final void onError(Throwable th) {
        Logger2 logger = LogHolder.logger;
        logger.tag("ImageSelector");
        logger.log("onError: %s", Log.getStackTraceString(th));
    }

    @Override // Observer2
    public final void onSubscribe(Disposable disposable) {
    }
}
