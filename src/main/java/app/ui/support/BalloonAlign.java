/*
 * Four alignment sides; SwitchMaps maps TOP, BOTTOM, START, END to 1-4.
 */
package app.ui.support;

public enum BalloonAlign {
    START,
    END,
    TOP,
    BOTTOM;

    private BalloonAlign() {
    }
}
