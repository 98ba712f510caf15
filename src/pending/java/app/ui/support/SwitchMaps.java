/*
 * Builds ordinal-to-case tables for switches over seven enums in a static initializer that runs
 * once, on first use of the class. Each table is sized by its enum's value count. Any ordinal left
 * unset stays 0 and so matches no case.
 */
package app.ui.support;

import display.DisplayMode;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$display$DisplayMode;

    static {
        // only the DisplayMode table is stored; the other tables are built and dropped
        int[] arrowDirectionMap = new int[ArrowDirection.values().length];
        // ArrowDirection ordinals 0 to 3 get cases 1 to 4 in the same order.
        try {
            arrowDirectionMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrowDirectionMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrowDirectionMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrowDirectionMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        int[] arrowPositioningMap = new int[ArrowPositioning.values().length];
        try {
            // ArrowPositioning ordinals 0 and 1 get cases 1 and 2.
            arrowPositioningMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrowPositioningMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Cases run ELASTIC 1, CIRCULAR 2, FADE 3, OVERSHOOT 4, NONE 5, so every BalloonAnimation
        // ordinal is nonzero.
        int[] animationMap = new int[BalloonAnimation.values().length];
        try {
            animationMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            animationMap[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            animationMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            animationMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            animationMap[0] = 5;
        } catch (NoSuchFieldError e) {
        }
        int[] displayModeMap = new int[DisplayMode.values().length];
        // Only DisplayMode ordinal 1 gets a case; every other mode reads 0 and goes to a switch's
        // default branch.
        try {
            displayModeMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$display$DisplayMode = displayModeMap;
        int[] effectMap = new int[AnimationEffect.values().length];
        // NONE, ordinal 0, stays 0 and gets no case; ordinals 1 to 4 map to themselves.
        try {
            effectMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            effectMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            effectMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            effectMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        int[] spinnerModeMap = new int[SpinnerMode.values().length];
        // DROPDOWN is case 1, ALIGNMENT 2 and CENTER 3.
        try {
            spinnerModeMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            spinnerModeMap[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            spinnerModeMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        int[] alignMap = new int[BalloonAlign.values().length];
        // TOP is case 1, BOTTOM 2, START 3 and END 4.
        try {
            alignMap[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignMap[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignMap[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignMap[1] = 4;
        } catch (NoSuchFieldError e) {
        }
        int[] sideMap = new int[ViewSide.values().length];
        // ViewSide uses the same order as BalloonAlign: TOP 1, BOTTOM 2, START 3, END 4.
        try {
            sideMap[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMap[1] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
