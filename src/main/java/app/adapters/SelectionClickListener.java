/*
 * Handles a row click for one of two adapters, chosen by mode. Mode 0 toggles a MediaAdapter2
 * item's selection, and any other mode opens a TemplateAdapter item. The holder, adapter and
 * parcelable must be the types that mode expects, or the casts throw ClassCastException.
 */
package app.adapters;

import android.os.Parcelable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateItem;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesFullActivity;

import logo.LogoTemplateBinding;
import app.util.ViewExtensionsKtKt;

public final class SelectionClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;
    public final Parcelable parcelable;
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Toggles the selection overlay and keeps the adapter's selection in sync
                LogoTemplateBinding binding = ((SelectionCardHolder) holder).binding;
                MediaItemObj item = (MediaItemObj) parcelable;
                MediaAdapter2 adapter = (MediaAdapter2) this.adapter;
                // The container's visibility is the row's selected state. Gone means unselected,
                // so showing the container adds the item.
                if (((ConstraintLayout) binding.container).getVisibility() == View.GONE) {
                    ViewExtensionsKtKt.visible((ConstraintLayout) binding.container);
                    adapter.selectedItems.add(item);
                    return;
                }
                ViewExtensionsKtKt.gone((ConstraintLayout) binding.container);
                adapter.selectedItems.remove(item);
                // Once deselecting leaves no selected items, clearSelection is called.
                if (adapter.selectedItems.isEmpty()) {
                    adapter.clearSelection();
                }
                return;
            }
            default: {
                TemplateItem item = (TemplateItem) parcelable;
                TemplateAdapter adapter = (TemplateAdapter) this.adapter;
                // The index is stored before the listener runs, so it is already set when the
                // listener is called. It can be RecyclerView.NO_POSITION (-1) if the row is no
                // longer bound.
                TemplatesFullActivity.Companion.setCurrentIndex(((CardRowHolder) holder).getBindingAdapterPosition());
                adapter.getListener().invoke(item);
                return;
            }
        }
    }
    public SelectionClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, Parcelable parcelable, int mode) { this.mode = mode; this.holder = holder; this.adapter = adapter; this.parcelable = parcelable; }
}
