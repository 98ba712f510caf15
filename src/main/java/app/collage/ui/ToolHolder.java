/*
 * Holds one tool row. The constructor finds the icon and label by id and attaches one
 * ToolActionListener per holder, which reads the row's current position when tapped, so a recycled
 * holder needs no new listener.
 */
package app.collage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

public final class ToolHolder extends RecyclerView.ViewHolder {
    public final ToolAdapter adapter;
    public final ImageView icon;
    public final TextView label;

    public ToolHolder(ToolAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = itemView.findViewById(R.id.iv_icon);
        label = itemView.findViewById(R.id.tv_name);
        itemView.setOnClickListener(new ToolActionListener(this));
    }
}
