/*
 * Shows ratios, a raw List whose entries are cast to RatioModel per row, and tracks one selected
 * entry by reference. A tap stores the entry and calls the listener if one is set. It then redraws
 * every row so the previous selection loses its highlight.
 */
package app.collage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.model.RatioModel;

import java.util.List;

/**
 * Crop ratio list: each row shows a ratio's picture and name; the selected row shows its
 * highlighted picture. A tap selects the row and hands its ratio to the listener.
 */
public final class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioHolder> {
    /**
     * May stay null; getItemCount then reports zero rows.
     */
    public List ratios;
    /**
     * Compared with ==, so only this very object is highlighted, not an equal copy of it.
     */
    public RatioModel selected;
    public AspectRatioListener listener;

    @NonNull
    @Override
    public RatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ratio, parent, false);
        return new RatioHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RatioHolder holder, int position) {
        RatioModel ratio = (RatioModel) ratios.get(position);
        // iconRes is the highlighted picture, titleRes the plain one.
        holder.icon.setImageResource(ratio == selected ? ratio.iconRes : ratio.titleRes);
        holder.label.setText(ratio.labelText);
        holder.label.setSelected(ratio == selected);
        // The lambda captures this bind's ratio, so a tap acts on the entry the row shows.
        holder.itemView.setOnClickListener(view -> {
            selected = ratio;
            if (listener != null) {
                listener.applyAspectRatio(ratio);
            }
            // A full refresh is needed because the previously selected row, wherever it is, must
            // switch back to its plain picture.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return ratios == null ? 0 : ratios.size();
    }

    public static final class RatioHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public RatioHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_ratio);
            label = itemView.findViewById(R.id.tv_ratio);
        }
    }
}
