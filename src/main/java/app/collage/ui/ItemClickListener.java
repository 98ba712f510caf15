/*
 * Applies a tapped collage layout to the activity's photo grid and marks that layout as selected
 * in CollagePhotoAdapter, then rebinds the list.
 */
package app.collage.ui;

import android.view.View;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;

import encoder.BitmapEncoder;
import grid.CollageLayout;
import app.zaldatro.NumberZaldaTro;
import straight.GridLayout;

public final class ItemClickListener implements View.OnClickListener {
    public final CollageLayout item;
    /**
     * The adapter row this listener was bound to; it becomes the adapter's selectedPosition on a
     * tap.
     */
    public final int position;
    public final CollagePhotoAdapter adapter;

    public ItemClickListener(CollagePhotoAdapter adapter, CollageLayout item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoCollageActivity activity = adapter.activity;
        // With no activity, only the selection moves and the grid is left unchanged.
        if (activity != null) {
            int theme;
            if (item instanceof NumberZaldaTro) {
                theme = ((NumberZaldaTro) item).theme;
            } else if (item instanceof GridLayout) {
                theme = ((GridLayout) item).theme;
            }
            // A new layout is built from item's info, and radius and padding are set on the new
            // layout passed to updateLayout.
            CollageLayout collageLayout = BitmapEncoder.createLayout(item.getInfo());
            // Copying the grid's current radius and padding onto the new layout keeps the user's
            // corner and spacing settings when the layout changes.
            collageLayout.setRadian(activity.binding.photoGridView.getCollageRadian());
            collageLayout.setPadding(activity.binding.photoGridView.getCollagePadding());
            activity.binding.photoGridView.updateLayout(collageLayout);
        }
        // Setting the index and then calling notifyDataSetChanged moves the highlight, because
        // each row compares itself with selectedPosition when bound.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
