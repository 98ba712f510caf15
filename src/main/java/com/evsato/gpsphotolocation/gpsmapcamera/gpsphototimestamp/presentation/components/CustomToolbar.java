/*
 * A compound top bar: both constructors inflate custom_toolbar into this ConstraintLayout and
 * cache its back button, title and two end icons, which screens reach through the getters to set
 * text and listeners.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The screens' top bar, placed in layouts as its own view: a back button, the title and two end
 * icons that each screen shows and wires as it needs.
 */
public class CustomToolbar extends ConstraintLayout {
    private AppCompatImageView back;
    private MaterialTextView title;
    private AppCompatImageView endIcon;
    private AppCompatImageView endIcon2;

    /**
     * Code-only constructor; XML inflation uses the two-argument one below.
     */
    public CustomToolbar(Context context) {
        super(context);
        init(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true adds the inflated views under this toolbar, so the findViewById calls
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.custom_toolbar, this, true);
        // A field stays null if the layout lacks its id, and its getter then returns null.
        back = findViewById(R.id.toolbarBack);
        title = findViewById(R.id.toolbarTitle);
        endIcon = findViewById(R.id.toolbarEndIcon);
        endIcon2 = findViewById(R.id.toolbarEndIcon2);
    }

    public AppCompatImageView getBack() {
        return back;
    }

    public MaterialTextView getTitle() {
        return title;
    }

    public AppCompatImageView getEndIcon() {
        return endIcon;
    }

    public AppCompatImageView getEndIcon2() {
        return endIcon2;
    }
}
