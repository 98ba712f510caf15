package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The screens' top bar, placed in layouts as its own view. */
public class CustomToolbar extends ConstraintLayout {
    public CustomToolbar(Context context) {
        super(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
