/*
 * Four int arrays of attribute ids, one per color picker view, each in ascending numeric order;
 * attribute results are indexed by position, so editing an array shifts later indices.
 */
package app.ui;

/**
 * Styleable attribute arrays of the color picker views.
 */
public abstract class ColorPickerAttrs {
    /**
     * Ten entries, so results read through this array are indexed 0 to 9; each of the three slider
     * arrays below has three entries, indexed 0 to 2.
     */
    public static final int[] paletteAttrs =
            new int[] {
                    2130968595,
                    2130969063,
                    2130969197,
                    2130969198,
                    2130969328,
                    2130969685,
                    2130969726,
                    2130969837,
                    2130969841,
                    2130969842
            };
    public static final int[] alphaSliderAttrs =
            new int[] {
                    2130968726,
                    2130968730,
                    2130969839
            };
    public static final int[] brightnessSliderAttrs =
            new int[] {
                    2130970110,
                    2130970111,
                    2130970112
            };
    public static final int[] hueSliderAttrs =
            new int[] {
                    2130968727,
                    2130968731,
                    2130969840
            };
}
