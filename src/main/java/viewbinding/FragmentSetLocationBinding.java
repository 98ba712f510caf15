/*
 * Binds the set-location layout by running twenty-four checked lookups inside the private
 * constructor. bind casts the root first, so a root of another type fails before any lookup. Each
 * lookup goes through find, which throws at the first missing id, so construction either fills
 * every field or aborts. The lookups run in field order, which decides which missing id gets
 * reported.
 */
package viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.google.android.material.button.MaterialButton;

import app.map.location.LabeledInput;

/** Views of fragment_set_location: the map panel with its buttons and the location form. */
public final class FragmentSetLocationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout expandablePanel;
    public final ImageView currentLocationButton;
    public final ImageView presetLocationButton;
    public final ImageView mapTypeButton;
    public final ImageView expandToggle;
    public final ScrollView sheetScroll;
    public final TextView modeTitle;
    public final LinearLayout searchRow;
    public final EditText searchInput;
    public final ImageView clearButton;
    public final MaterialButton searchButton;
    public final TextView hintLabel;
    public final LabeledInput titleInput;
    public final LabeledInput latitudeInput;
    public final LabeledInput longitudeInput;
    public final LabeledInput addressInput;
    public final LabeledInput localityInput;
    public final LabeledInput subAdminInput;
    public final LabeledInput adminAreaInput;
    public final LabeledInput postalCodeInput;
    public final LabeledInput countryInput;
    public final LinearLayout actionRow;
    public final MaterialButton saveButton;
    /**
     * Typed as a plain View, so any view class with this id is accepted.
     */
    public final View bottomSpace;

    /**
     * Only bind calls this, so the root cast has already happened by the time it runs.
     */
    private FragmentSetLocationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        expandablePanel = find(rootView, R.id.expandable_panel);
        currentLocationButton = find(rootView, R.id.current_location_button);
        presetLocationButton = find(rootView, R.id.preset_location_button);
        mapTypeButton = find(rootView, R.id.map_type_button);
        expandToggle = find(rootView, R.id.expand_toggle);
        sheetScroll = find(rootView, R.id.sheet_scroll);
        modeTitle = find(rootView, R.id.mode_title);
        searchRow = find(rootView, R.id.search_row);
        searchInput = find(rootView, R.id.search_input);
        clearButton = find(rootView, R.id.clear_button);
        searchButton = find(rootView, R.id.search_button);
        hintLabel = find(rootView, R.id.hint_label);
        // The nine LabeledInput fields are found the same way; find's type parameter takes their
        // type from the field being assigned.
        titleInput = find(rootView, R.id.title_input);
        latitudeInput = find(rootView, R.id.latitude_input);
        longitudeInput = find(rootView, R.id.longitude_input);
        addressInput = find(rootView, R.id.address_input);
        localityInput = find(rootView, R.id.locality_input);
        subAdminInput = find(rootView, R.id.sub_admin_input);
        adminAreaInput = find(rootView, R.id.admin_area_input);
        postalCodeInput = find(rootView, R.id.postal_code_input);
        countryInput = find(rootView, R.id.country_input);
        actionRow = find(rootView, R.id.action_row);
        saveButton = find(rootView, R.id.save_button);
        bottomSpace = find(rootView, R.id.bottom_space);
    }

    /**
     * T is inferred from the assignment target. Because of erasure, a view of the wrong class
     * passes find and fails with ClassCastException on assignment.
     */
    private static <T extends View> T find(View root, int id) {
        // Searches the root's children, so an id on the root itself is not found.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message.
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static FragmentSetLocationBinding bind(@NonNull View rootView) {
        return new FragmentSetLocationBinding((LinearLayout) rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root passed to bind, typed as LinearLayout.
        return rootView;
    }
}
