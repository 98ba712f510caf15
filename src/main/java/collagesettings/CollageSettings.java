/*
 * A mutable set of public fields with defaults: black Inter text at size 24 and full alpha, no
 * background, zero padding and corners, and no texture until textureShader is set. Callers read
 * and write the fields directly.
 */
package collagesettings;

import android.graphics.BitmapShader;
import android.graphics.Color;

/**
 * How the collage text editor draws a text: its font, size, colour and alpha, its background's
 * colour, alpha, corners and whether it shows, the padding around it in dp, and the texture that
 * fills its letters.
 */
public final class CollageSettings {
    public String fontName = "Inter";
    public int fontIndex;
    public int textSize = 24;
    public int textColor = Color.BLACK;
    public int textAlpha = 255;
    public boolean backgroundEnabled;
    public int backgroundColor = Color.WHITE;
    public int backgroundAlpha = 255;
    public int cornerRadius;
    public int paddingHorizontal;
    public int paddingVertical;
    public BitmapShader textureShader;
    public int textureIndex;
}
