/*
 * Wraps an AdContainerBinding as a row whose zoom image gets a non-consuming ZoomTouchListener in
 * mode 0. Unlike ZoomTouchHolder, it leaves imageView's visibility untouched.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jsibbold.zoomage.ZoomageView;

import ads.AdContainerBinding;

public final class ZoomViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_MODE;
    public final AdContainerBinding binding;
    public ZoomViewHolder(AdContainerBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        ((ZoomageView) binding.zoomImage).setOnTouchListener(new ZoomTouchListener(0));
    }
    static {
        DEFAULT_MODE = 0;
    }
}
