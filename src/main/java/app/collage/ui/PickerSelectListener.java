/*
 * Handles a tap on a picker grid image by adding or removing its path in the shared static
 * SelectionStore.selectedPaths list. After a change it refreshes only that cell, and it updates
 * the activity's title on every tap when the activity is present. The limit is read from
 * AdConfigUtil.maxImageCount at tap time. A refused add is signalled through
 * SelectionStore.limitReached and shown as a toast.
 */
package app.collage.ui;

import android.view.View;
import android.widget.Toast;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PickerActivity;

import java.util.ArrayList;

import config.AdConfigUtil;
import model.ImageItem;
import model.SelectionStore;

/**
 * Toggles a picker image's selection, keeping the count within AdConfigUtil.maxImageCount.
 */
public final class PickerSelectListener implements View.OnClickListener {
    public final ImageItem item;
    public final int position;
    public final ImageGridAdapter adapter;

    public PickerSelectListener(ImageGridAdapter adapter, ImageItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String itemPath = item.path;
        ArrayList<String> selectedPaths = SelectionStore.selectedPaths;
        // A path that is already selected takes this branch, so removing a selection never checks
        // the limit.
        if (selectedPaths.contains(itemPath)) {
            String path = item.path;
            if (selectedPaths.contains(path)) {
                selectedPaths.remove(path);
            } else {
                selectedPaths.add(path);
            }
            adapter.notifyItemChanged(position);
        } else {
            int size = selectedPaths.size();
            int limit = AdConfigUtil.maxImageCount;
            // Example with a limit of 9: if 8 paths are stored, the tap adds a ninth; if 9 are
            // stored, nothing is added and limitReached is set instead.
            if (size < limit) {
                String path = item.path;
                if (selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                } else {
                    selectedPaths.add(path);
                }
                adapter.notifyItemChanged(position);
            } else {
                SelectionStore.limitReached = true;
            }
        }
        PickerActivity activity = adapter.activity;
        if (activity != null) {
            // The flag is cleared right after the toast, so the next refused tap shows the message
            // again.
            if (SelectionStore.limitReached) {
                Toast.makeText(activity,
                    activity.getResources().getString(R.string.max_selection_reached,
                        AdConfigUtil.maxImageCount), Toast.LENGTH_SHORT).show();
                SelectionStore.limitReached = false;
            }
            // The title is refreshed even when nothing changed.
            activity.updateTitle();
        }
    }
}
