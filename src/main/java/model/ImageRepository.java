/*
 * Static state shared for the whole life of the process; the private constructor keeps the class
 * from being instantiated.
 */
package model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Folders the collage picker found, shared by the picker screen and its lists.
 */
public final class ImageRepository {
    public static final ArrayList<ImageFolder> folders = new ArrayList<>();
    /** Folders by directory path. */
    public static final HashMap<String, ImageFolder> folderMap = new HashMap<>();
    /** Position of the folder shown, in folders. */
    public static int selectedIndex;
    /**
     * null until a folder is chosen.
     */
    public static ImageFolder selectedFolder;

    private ImageRepository() {
    }
}
