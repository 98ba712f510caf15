/*
 * Holds one menu row; binding stays null until MenuAdapter.onCreateViewHolder sets it right after
 * construction.
 */
package app.collage.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.AdContainerBinding;

public final class MenuHolder extends RecyclerView.ViewHolder {
    public AdContainerBinding binding;

    public MenuHolder(@NonNull View itemView) {
        super(itemView);
    }
}
