/*
 * Shows a scrolling list of collage layout previews and highlights the selected one. Each preview
 * is drawn by a PhotoSquareView and filled from the shared bitmaps list. The activity, layouts,
 * bitmaps and selectedPosition are public fields that are set from outside, and getItemCount
 * returns zero while items is null. A tap goes through ItemClickListener, which applies that
 * layout to the activity's grid, moves selectedPosition and rebinds every row.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;

import java.util.ArrayList;

import grid.CollageLayout;

public final class CollagePhotoAdapter extends RecyclerView.Adapter<CollagePhotoHolder> {
    public ArrayList<CollageLayout> items;
    public ArrayList<Bitmap> bitmaps;
    public PhotoCollageActivity activity;
    /**
     * Index of the highlighted row, compared with position on each bind; the highlight only moves
     * once the rows are rebound, as ItemClickListener does with notifyDataSetChanged.
     */
    public int selectedPosition;

    @NonNull
    @Override
    public CollagePhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_collage_photo, parent, false);
        CollagePhotoHolder holder = new CollagePhotoHolder(view);
        holder.photoView = view.findViewById(R.id.photoView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CollagePhotoHolder holder, int position) {
        CollageLayout layout = items.get(position);
        holder.photoView.setNeedDrawLine(true);
        holder.photoView.setNeedDrawOuterLine(true);
        holder.photoView.setTouchEnable(false);
        holder.photoView.setLineSize(6);
        holder.photoView.setQueShotLayout(layout);

        // The selected row gets a blue backing and every other row gets color 0, which is fully
        // transparent.
        if (selectedPosition == position) {
            holder.photoView.setBackgroundColor(Color.parseColor("#0078FF"));
        } else {
            holder.photoView.setBackgroundColor(0);
        }

        // A new listener is made on each bind so that it captures this row's layout and position,
        // and a recycled holder never keeps an earlier row's values.
        ItemClickListener clickListener = new ItemClickListener(this, layout, position);
        holder.itemView.setOnClickListener(clickListener);

        if (bitmaps != null) {
            int bitmapCount = bitmaps.size();
            // Example: with 2 bitmaps and a layout of 5 areas, the loop adds bitmaps 0, 1, 0, 1,
            // 0.
            if (bitmapCount > 0 && layout.getAreaCount() > bitmapCount) {
                // repeat the photos to fill every area of the layout
                for (int i = 0; i < layout.getAreaCount(); i++) {
                    // bitmapCount is above zero here, since the condition checked it, so the
                    // modulo cannot divide by zero.
                    holder.photoView.addBitmap(bitmaps.get(i % bitmapCount));
                }
            } else {
                // Otherwise each bitmap is added once, in list order.
                for (Bitmap bitmap : bitmaps) {
                    holder.photoView.addBitmap(bitmap);
                }
                // Only this branch requests a redraw after adding the bitmaps.
                holder.photoView.postInvalidate();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
