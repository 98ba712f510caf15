/*
 * Wraps a SelectionRowBinding as a RecyclerView row for SelectionAdapter. Unlike the sibling
 * holders, it reads the root through getRoot(), which must return a LinearLayout.
 */
package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.SelectionRowBinding;

public final class PlainRowHolder extends RecyclerView.ViewHolder {
    public final SelectionRowBinding binding;
    public final SelectionAdapter owner;
    public PlainRowHolder(SelectionAdapter this$0, SelectionRowBinding binding) {
        super((LinearLayout) binding.getRoot());
        this.owner = this$0;
        this.binding = binding;
    }
}
