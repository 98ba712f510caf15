/*
 * Binds the splash layout's root ConstraintLayout; the private constructor leaves inflate as the
 * only way to build one.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

/** The splash screen's binding (activity_start). */
public final class ActivityStartBinding implements ViewBinding {
    public final ConstraintLayout root;

    private ActivityStartBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityStartBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the view stays detached until the caller adds it; the cast throws
        // if the layout root isn't a ConstraintLayout.
        return new ActivityStartBinding((ConstraintLayout) inflater.inflate(R.layout.activity_start, null, false));
    }
}
