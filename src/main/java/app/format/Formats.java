/*
 * Holds one shared JpegFormat instance as JPEG, created when this class is first loaded.
 */
package app.format;

public abstract class Formats {

    public static final JpegFormat JPEG = new JpegFormat();

}
