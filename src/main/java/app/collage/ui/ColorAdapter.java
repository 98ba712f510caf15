/*
 * Lists background color swatches from colors and shows a check mark on the entry at
 * selectedIndex. ColorHolder handles taps: it updates selectedIndex, paints the activity's photo
 * grid and rebinds the list. For that reason colors and activity must be set before the list is
 * shown.
 */
package app.collage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter<ColorHolder> {
    public ArrayList<UnityRewardShowCallback> colors;
    public PhotoCollageActivity activity;
    public int selectedIndex;

    @NonNull
    @Override
    public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_collage_color, parent, false);
        return new ColorHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorHolder holder, int position) {
        // Each entry supplies its swatch through its color field, which is an ARGB int passed
        // straight to setBackgroundColor.
        UnityRewardShowCallback colorObj = colors.get(position);
        int color = colorObj.color;
        holder.colorView.setBackgroundColor(color);
        // Only one row shows the check; the others use GONE so the check takes no space there.
        if (selectedIndex == position) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
