/*
 * Wraps a CardItemBinding as a RecyclerView row for MarkerAdapter. Unlike its siblings, it passes
 * the binding's root straight to the superclass without a cast.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.CardItemBinding;

public final class ViewItemHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;
    public final MarkerAdapter owner;
    public ViewItemHolder(MarkerAdapter this$0, CardItemBinding binding) {
        super(binding.root);
        this.owner = this$0;
        this.binding = binding;
    }
}
