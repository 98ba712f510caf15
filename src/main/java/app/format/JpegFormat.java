/*
 * Format marker with no fields, whose only behavior is a toString that returns "JPEG".
 */
package app.format;

public final class JpegFormat {

    @Override
    public final String toString() {
        return "JPEG";
    }

}
