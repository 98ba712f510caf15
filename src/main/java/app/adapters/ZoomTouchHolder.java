/*
 * Wraps an AdContainerBinding as a row whose zoom image gets a ZoomTouchListener in mode 1. That
 * listener returns false, so it never consumes touches. The holder also hides imageView.
 */
package app.adapters;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jsibbold.zoomage.ZoomageView;

import ads.AdContainerBinding;
import app.util.ViewExtensionsKtKt;

public final class ZoomTouchHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_MODE;
    public final AdContainerBinding binding;
    public ZoomTouchHolder(AdContainerBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        ((ZoomageView) binding.zoomImage).setOnTouchListener(new ZoomTouchListener(1));
        // This runs once per holder at creation. Every row this holder serves therefore starts
        // with imageView gone, unless other code shows it again.
        ViewExtensionsKtKt.gone((AppCompatImageView) binding.imageView);
    }
    static {
        DEFAULT_MODE = 0;
    }
}
