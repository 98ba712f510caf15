/*
 * A static field, null until a collage has been saved, kept for the life of the process.
 */
package state;

import java.io.File;

/**
 * The file the last collage was saved to, kept for the screen that receives the collage.
 */
public final class CollageState {
    public static File collageFile;

    private CollageState() {
    }
}
