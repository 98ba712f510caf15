/*
 * Lists the editor's tools from items, showing each one as a label and an icon; activity and items
 * are set from outside before the list is shown. Click handling is wired once per holder in
 * ToolHolder and finds the tool at tap time, so binding only needs to set the text and the icon.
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

public final class ToolAdapter extends RecyclerView.Adapter<ToolHolder> {
    public PhotoCollageActivity activity;
    public ArrayList<ToolItem> items;

    @NonNull
    @Override
    public ToolHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_hud_option, parent, false);
        return new ToolHolder(this, v);
    }

    @Override
    public void onBindViewHolder(@NonNull ToolHolder holder, int position) {
        // The item at position supplies both the label text and the icon's drawable resource id.
        ToolItem item = items.get(position);
        holder.label.setText(item.label);
        holder.icon.setImageResource(item.iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
