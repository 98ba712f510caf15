package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import filename.FileNamePartBinding;

/**
 * Holds a row whose binding root must be a LinearLayout; any other root fails the cast at
 * construction.
 */
public final class PlainRowHolder extends RecyclerView.ViewHolder {
    public final FileNamePartBinding binding;
    public final SelectionAdapter owner;
    public PlainRowHolder(SelectionAdapter this$0, FileNamePartBinding binding) {
        super((LinearLayout) binding.root);
        this.owner = this$0;
        this.binding = binding;
    }
}
