/*
 * onCreateView builds a FontAdapter from the context, the inflater, the names from
 * LocationFormatter.getFontNames, textStyle's font index as the selected row, and this fragment.
 * It returns a horizontal RecyclerView holding that adapter as the fragment's whole view.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.ui.FontAdapter;
import app.location.LocationFormatter;
import collagesettings.CollageSettings;

/**
 * The font list of the collage text editor: a picked font goes to previewText and to textStyle.
 * Both are set before the fragment is added.
 */
public final class FontPickerFragment extends Fragment {
    public TextView previewText;
    public CollageSettings textStyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FontAdapter adapter = new FontAdapter();
        adapter.context = requireContext();
        adapter.inflater = inflater;
        adapter.fontNames = LocationFormatter.getFontNames();
        // textStyle is read here, so a null textStyle fails as soon as the view is created.
        adapter.selectedPosition = textStyle.fontIndex;
        adapter.fragment = this;
        RecyclerView list = new RecyclerView(requireContext());
        // The list is horizontal and not reversed, so fonts run left to right in list order.
        list.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }
}
