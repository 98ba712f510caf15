/*
 * Three spinner modes; SwitchMaps numbers DROPDOWN 1, ALIGNMENT 2 and CENTER 3.
 */
package app.ui.support;

public enum SpinnerMode {
    ALIGNMENT,
    DROPDOWN,
    CENTER;

    private SpinnerMode() {
    }
}
