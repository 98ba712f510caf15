package app.screens;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Colour listener of a ColorPickerDialog; holds the dialog.
 */
public final class ForwardingCallback implements ColorEnvelopeListener {

    public final ColorPickerDialog target;

    public ForwardingCallback(ColorPickerDialog target) {
        super();
        this.target = target;
    }

    /** The dialog reads the colour when confirmed, so a live change needs nothing here. */
    @Override
    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
    }

}
