/*
 * Holds a single colour int, fixed at construction, for one entry of the colour list.
 */
package app.collage.ui;

/**
 * One background colour of the collage colour list (ColorAdapter); the class name is the one the
 * list's code uses.
 */
public final class UnityRewardShowCallback {
    public final int color;

    public UnityRewardShowCallback(int color) {
        this.color = color;
    }
}
