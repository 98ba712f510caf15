/*
 * Lists font names, each shown in its own typeface, with the row at selectedPosition drawn on a
 * selected rounded background. Every field, including context and inflater, is set from outside
 * before the list is shown. FontHolder handles taps: it updates selectedPosition and the
 * fragment's preview text and style.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

import java.util.ArrayList;

import app.location.LocationFormatter;
import fragments.FontPickerFragment;

public final class FontAdapter extends RecyclerView.Adapter<FontHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<String> fontNames;
    public int selectedPosition;
    public FontPickerFragment fragment;

    /**
     * Returning position as the view type gives each row a type of its own, so a recycled holder
     * is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.inflater;
        View view = inflater.inflate(R.layout.item_font_picker, parent, false);
        return new FontHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, int position) {
        TextView nameView = holder.nameView;
        String font = fontNames.get(position);
        Context context = this.context;
        // The font name is mapped to a font resource id by LocationFormatter.getFontResId and then
        // loaded through ResourcesCompat.
        Typeface typeface = ResourcesCompat.getFont(context,
            LocationFormatter.getFontResId(font));
        nameView.setTypeface(typeface);
        // Only the row equal to selectedPosition gets the selected shape; every other row gets the
        // plain rounded one.
        int bgDrawRes = selectedPosition != position? R.drawable.shape_color_rounded
            : R.drawable.shape_color_rounded_selected;
        Drawable bgDraw = context.getDrawable(bgDrawRes);
        holder.container.setBackground(bgDraw);
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }
}
