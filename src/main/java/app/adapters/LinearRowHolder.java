/*
 * Wraps an AdContainerBinding as a RecyclerView row for OptionListAdapter. The item view is the
 * binding's root, which must be a LinearLayout or the cast throws.
 */
package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdContainerBinding;

public final class LinearRowHolder extends RecyclerView.ViewHolder {
    public final AdContainerBinding binding;
    public final OptionListAdapter owner;
    public LinearRowHolder(OptionListAdapter this$0, AdContainerBinding binding) {
        super((LinearLayout) binding.root);
        this.owner = this$0;
        this.binding = binding;
    }
}
