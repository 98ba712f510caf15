/*
 * Wraps an ItemBinding as a RecyclerView row for FolderAdapter. The item view is the binding's
 * root, which must be a LinearLayout or the cast throws.
 */
package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ItemBinding;

public final class LinearItemHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;
    public final FolderAdapter owner;
    public LinearItemHolder(FolderAdapter this$0, ItemBinding binding) {
        super((LinearLayout) binding.root);
        this.owner = this$0;
        this.binding = binding;
    }
}
