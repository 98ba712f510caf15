/*
 * Static lists shared across screens for the life of the process; nothing can instantiate the
 * class.
 */
package model;

import java.util.ArrayList;

/**
 * The collage picker's photos: those of the folder shown and the paths picked for the collage.
 */
public final class SelectionStore {
    public static final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Starts empty; it holds paths as plain strings, separate from the ImageItems in images.
     */
    public static final ArrayList<String> selectedPaths = new ArrayList<>();
    /** Set when a pick was refused at the limit, until the message about it is shown. */
    public static boolean limitReached;

    private SelectionStore() {
    }
}
