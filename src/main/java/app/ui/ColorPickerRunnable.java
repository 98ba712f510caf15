package app.ui;

import com.skydoves.colorpickerview.ColorPickerView;

/**
 * A runnable class for the color picker.
 */
public final class ColorPickerRunnable implements Runnable {

    public final ColorPickerView view;
    public final int color;
    public final int variant;

    /**
     * Variant is stored but run() ignores it.
     */
    public ColorPickerRunnable(ColorPickerView view, int color, int variant) {
        this.variant = variant;
        this.view = view;
        this.color = color;
    }

    @Override
    public void run() {
        // Every variant selects the color the same way.
        try {
            view.selectByHsvColor(color);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
