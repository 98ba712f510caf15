/*
 * Holds one font row and, on a tap, selects that font in the picker. It stores the position in the
 * adapter, updates the fragment's preview typeface and text style, and then rebinds the list so
 * the selected background moves.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

import app.location.LocationFormatter;
import fragments.FontPickerFragment;

public final class FontHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ConstraintLayout container;
    public final TextView nameView;
    public final FontAdapter adapter;

    public FontHolder(FontAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(R.id.tv_font_name);
        container = itemView.findViewById(R.id.cl_font_item);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time so it matches the row's current place in the list.
        int pos = getAdapterPosition();
        adapter.selectedPosition = pos;
        FontPickerFragment fragment = adapter.fragment;
        // With no fragment attached, only the selection index changes before the rebind.
        if (fragment != null) {
            Context cxt = fragment.requireContext();
            // The name is taken from LocationFormatter.getFontNames() by position, not from the
            // adapter's fontNames. The two lists must therefore share the same order for the
            // stored fontName and fontIndex to match the tapped row.
            String font = (String) LocationFormatter.getFontNames().get(pos);
            Typeface typeface = ResourcesCompat.getFont(cxt,
                LocationFormatter.getFontResId(font));
            fragment.previewText.setTypeface(typeface);
            fragment.textStyle.fontName = (String) LocationFormatter.getFontNames().get(pos);
            fragment.textStyle.fontIndex = pos;
        }
        adapter.notifyDataSetChanged();
    }
}
