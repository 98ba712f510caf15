/*
 * Wraps a DialogImageBinding as a RecyclerView row for MediaAdapter. The item view is the
 * binding's root, which must be a ConstraintLayout or the cast throws.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dialog.DialogImageBinding;

public final class ConstraintRowHolder extends RecyclerView.ViewHolder {
    public final DialogImageBinding binding;
    public final MediaAdapter owner;
    public ConstraintRowHolder(MediaAdapter this$0, DialogImageBinding binding) {
        super((ConstraintLayout) binding.root);
        this.owner = this$0;
        this.binding = binding;
    }
}
