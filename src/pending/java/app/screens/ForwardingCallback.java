package app.screens;

import app.callback.ResultCallback;

/**
 * Holds a ColorPickerDialog reference and declares no methods of its own.
 */
public final class ForwardingCallback implements ResultCallback {

    public final ColorPickerDialog target;

    public ForwardingCallback(ColorPickerDialog target) {
        super();
        this.target = target;
    }

}
