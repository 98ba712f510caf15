/*
 * Holds one folder row; binding stays null until PickerAdapter.onCreateViewHolder sets it right
 * after construction.
 */
package app.collage.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ItemBinding;

public final class PickerItemHolder extends RecyclerView.ViewHolder {
    public ItemBinding binding;

    public PickerItemHolder(@NonNull View itemView) {
        super(itemView);
    }
}
