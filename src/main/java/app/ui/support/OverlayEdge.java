/*
 * Four edges, whose ordinals follow this declaration order: START, END, TOP, BOTTOM.
 */
package app.ui.support;

public enum OverlayEdge {
    START,
    END,
    TOP,
    BOTTOM;

    private OverlayEdge() {
    }
}
