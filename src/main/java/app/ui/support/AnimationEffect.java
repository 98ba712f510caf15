/*
 * Five animation effects; SwitchMaps gives the four non-NONE effects cases 1 to 4.
 */
package app.ui.support;

public enum AnimationEffect {
    NONE,
    HEARTBEAT,
    SHAKE,
    BREATH,
    ROTATE;

    private AnimationEffect() {
    }
}
