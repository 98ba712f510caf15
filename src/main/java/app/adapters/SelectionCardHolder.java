/*
 * Wraps a LogoTemplateBinding as a RecyclerView row for MediaAdapter2. SelectionClickListener in
 * mode 0 toggles this binding's container to mark the row selected.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import logo.LogoTemplateBinding;

public final class SelectionCardHolder extends RecyclerView.ViewHolder {
    public final LogoTemplateBinding binding;
    public final MediaAdapter2 owner;
    public SelectionCardHolder(MediaAdapter2 this$0, LogoTemplateBinding binding) {
        super((MaterialCardView) binding.root);
        this.owner = this$0;
        this.binding = binding;
    }
}
