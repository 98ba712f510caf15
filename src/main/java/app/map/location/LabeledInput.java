/*
 * Narrows getEditText to @NonNull for callers. It returns whatever TextInputLayout holds, so the
 * guarantee depends on every layout using this view containing an EditText.
 */
package app.map.location;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A labelled text field of the set-location form. Its layout always holds the EditText, so the
 * form reads it without null checks.
 */
public class LabeledInput extends TextInputLayout {

    /**
     * This two-argument constructor is the one layout inflation calls.
     */
    public LabeledInput(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public EditText getEditText() {
        return super.getEditText();
    }
}
