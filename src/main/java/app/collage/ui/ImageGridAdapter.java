/*
 * Binds each photo path to a grid cell. Glide loads the file centre-cropped, and a shared static
 * set of selected paths decides whether the tick and overlay show. Because selection lives in
 * SelectionStore rather than in the adapter, it survives rebinding and recycled cells, and any
 * code reading the store sees the same picks. Each bind attaches a new click listener that carries
 * that cell's item and position.
 */
package app.collage.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PickerActivity;

import java.io.File;
import java.util.ArrayList;

import model.ImageItem;
import model.SelectionStore;

/**
 * The collage picker's photo grid; picked photos show a tick, a tap picks or unpicks one
 * (PickerSelectListener).
 */
public final class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {
    public final PickerActivity activity;
    public final ArrayList<ImageItem> items;

    public ImageGridAdapter(PickerActivity activity, ArrayList<ImageItem> items, PickerActivity pickerActivity) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        ImageItem item = items.get(position);
        // Matching is by path string, so two items with the same path show as picked together.
        boolean picked = SelectionStore.selectedPaths.contains(item.path);
        // Both branches set visibility because recycled holders keep the previous item's state;
        // setting only VISIBLE would leave stale ticks.
        holder.check.setVisibility(picked ? View.VISIBLE : View.GONE);
        holder.selectedOverlay.setVisibility(picked ? View.VISIBLE : View.GONE);
        // into() on a reused ImageView cancels its earlier request, so a fast scroll doesn't leave
        // the wrong photo in a cell.
        Glide.with(holder.image)
                .load(Uri.fromFile(new File(item.path)))
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_placeholder).error(R.drawable.img_error))
                .into(holder.image);
        holder.itemView.setOnClickListener(new PickerSelectListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView check;
        public final View selectedOverlay;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_grid_image);
            check = itemView.findViewById(R.id.iv_grid_check);
            selectedOverlay = itemView.findViewById(R.id.view_grid_selected);
        }
    }
}
