/*
 * Shows the collage editor's fixed bottom menu of five tools, each drawn as an icon and a label.
 * The tools are built once in the constructor. Child views are looked up by hand when a row is
 * created, and a missing icon or label throws a NullPointerException that names the missing id.
 * Taps are handed to RetryClickListener together with the tapped ToolItem.
 */
package app.collage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;

import java.util.ArrayList;

import common.AdContainerBinding;
import app.ui.click.RetryClickListener;
import tools.ToolType;

public final class MenuAdapter extends RecyclerView.Adapter<MenuHolder> {
    public final PhotoCollageActivity activity;
    /**
     * The entries are added in display order, so their order here is the order on screen.
     */
    public final ArrayList<ToolItem> menuItems = new ArrayList<>();

    public MenuAdapter(PhotoCollageActivity activity) {
        this.activity = activity;
        menuItems.add(new ToolItem("Collage", R.drawable.ic_collage, ToolType.LAYER));
        menuItems.add(new ToolItem("Padding", R.drawable.ic_padding, ToolType.PADDING));
        menuItems.add(new ToolItem("Ratio", R.drawable.ic_ratio, ToolType.RATIO));
        menuItems.add(new ToolItem("Text", R.drawable.ic_text, ToolType.TEXT));
        menuItems.add(new ToolItem("Background", R.drawable.ic_background, ToolType.GRADIENT));
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_menu_base, parent, false);
        // id of the first child that could not be found, for the error message
        int missingId = R.id.iv_icon;
        AppCompatImageView iv = ViewBindings.findChildViewById(v, R.id.iv_icon);
        if (iv != null) {
            // The root of item_menu_base must be a RelativeLayout, or this cast throws.
            RelativeLayout layout = (RelativeLayout) v;
            // missingId is advanced before each lookup, so a failure reports the child that was
            // actually absent.
            missingId = R.id.tv_name;
            MaterialTextView tv = ViewBindings.findChildViewById(v, R.id.tv_name);
            if (tv != null) {
                // The same RelativeLayout fills two slots of the binding. onBindViewHolder later
                // reads binding.container to attach the click listener, so the whole row responds
                // to taps.
                AdContainerBinding binding = new AdContainerBinding(layout, iv, layout, tv, 8);
                MenuHolder holder = new MenuHolder(layout);
                holder.binding = binding;
                return holder;
            }
        }
        // Reached only when a lookup fails. For example, if iv_icon is found but tv_name is not,
        // the message names tv_name.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        ToolItem item = menuItems.get(position);
        ((MaterialTextView) holder.binding.textView).setText(item.label);
        ((AppCompatImageView) holder.binding.imageView).setImageResource(item.iconRes);
        // A fresh listener on each bind carries this row's ToolItem, so recycled rows never act on
        // a stale tool.
        RetryClickListener listener = new RetryClickListener(1, this, item);
        ((RelativeLayout) holder.binding.container).setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }
}
