/*
 * The descriptive fields are set once in the constructor; only the photo list changes afterwards.
 */
package model;

import java.util.ArrayList;

/**
 * A folder of photos in the collage picker: its name, its directory ("" for all photos), the
 * photo shown for it and its photos.
 */
public final class ImageFolder {
    public final String name;
    public final String path;
    public final String coverPath;
    /**
     * Starts empty; the reference is fixed, and callers add the folder's ImageItems to it.
     */
    public final ArrayList<ImageItem> images = new ArrayList<>();

    public ImageFolder(String name, String path, String coverPath) {
        this.name = name;
        this.path = path;
        this.coverPath = coverPath;
    }
}
