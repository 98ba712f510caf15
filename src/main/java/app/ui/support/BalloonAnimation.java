/*
 * Five balloon animations; SwitchMaps gives each one a nonzero case number.
 */
package app.ui.support;

public enum BalloonAnimation {
    NONE,
    ELASTIC,
    FADE,
    CIRCULAR,
    OVERSHOOT;

    private BalloonAnimation() {
    }
}
