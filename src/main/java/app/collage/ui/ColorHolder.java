/*
 * Binds one color swatch row and, on a tap, makes that color the collage background and moves the
 * check to this row.
 */
package app.collage.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;

public final class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View colorView;
    public final View checkView;
    public final ColorAdapter adapter;

    public ColorHolder(ColorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        colorView = itemView.findViewById(R.id.view_collage_color);
        checkView = itemView.findViewById(R.id.view_color_checked);
        ConstraintLayout cl = itemView.findViewById(R.id.cl_color_item);
        ImageView ivWatch = itemView.findViewById(R.id.iv_watch);
        // The watch icon is always hidden on color rows.
        ivWatch.setVisibility(View.GONE);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is read when the tap happens, not at bind time, so it matches the row's
        // current place in the list.
        int pos = getAdapterPosition();
        adapter.selectedIndex = pos;
        PhotoCollageActivity act = adapter.activity;
        UnityRewardShowCallback colorItem = adapter.colors.get(pos);
        act.binding.photoGridView.setBackgroundColor(colorItem.color);
        // After the color is set, the grid's background resource mode is set to 0.
        // notifyDataSetChanged then rebinds every row so the check leaves the old index and shows
        // on the new one.
        act.binding.photoGridView.setBackgroundResourceMode(0);
        adapter.notifyDataSetChanged();
    }
}
