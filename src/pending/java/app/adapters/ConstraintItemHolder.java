/*
 * Wraps a CameraActivityBinding as a RecyclerView row owned by ImageScanCoroutine. The item view
 * is the binding's root, which must be a ConstraintLayout or the cast throws.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.CameraActivityBinding;

public final class ConstraintItemHolder extends RecyclerView.ViewHolder {
    public final CameraActivityBinding binding;
    public final ImageScanCoroutine owner;
    public ConstraintItemHolder(ImageScanCoroutine this$0, CameraActivityBinding binding) {
        super((ConstraintLayout) binding.root);
        this.owner = this$0;
        this.binding = binding;
    }
}
