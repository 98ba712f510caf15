/*
 * Wraps an ItemBinding as a RecyclerView row for TemplateAdapter. SelectionClickListener casts
 * clicked template holders to this type to read their binding-adapter position.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import viewbinding.ItemBinding;

public final class CardRowHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;
    public final TemplateAdapter owner;
    public CardRowHolder(TemplateAdapter this$0, ItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.owner = this$0;
        this.binding = binding;
    }
}
