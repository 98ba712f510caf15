/*
 * Wraps a RelativeItemBinding as a RecyclerView row for SelectorAdapter. The item view is the
 * binding's root, which must be a RelativeLayout or the cast throws.
 */
package app.adapters;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import layout.RelativeItemBinding;

public final class RelativeRowHolder extends RecyclerView.ViewHolder {
    public final RelativeItemBinding binding;
    public final SelectorAdapter owner;
    public RelativeRowHolder(SelectorAdapter this$0, RelativeItemBinding binding) {
        super((RelativeLayout) binding.root);
        this.owner = this$0;
        this.binding = binding;
    }
}
