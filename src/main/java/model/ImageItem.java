/*
 * Fields are public and mutable, set one by one after creation.
 */
package model;

/**
 * One photo found on the device for the collage picker.
 */
public final class ImageItem {
    public String name;
    public String path;
    /** Seconds since the epoch, as the media store gives it. */
    public long dateAdded;
}
