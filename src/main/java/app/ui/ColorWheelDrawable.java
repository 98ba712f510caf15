/*
 * Draws a hue wheel from two circles of the same size. The first is filled with a sweep gradient
 * through the hues. The second lies on top with a radial gradient that fades from opaque white at
 * the center to transparent at the edge, so hues pale toward the middle. Both shaders are rebuilt
 * on every draw from the current bounds. The bitmap given to the constructor goes to
 * BitmapDrawable, but this draw method does not draw it.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

/**
 * A drawable double layered circle that shows sweep colors and radial gradation.
 */
public final class ColorWheelDrawable extends BitmapDrawable {
    public final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {

        final int w_int = this.getBounds().width();
        final int h_int = this.getBounds().height();

        final float centerX = w_int * 0.5f;
        final float centerY = h_int * 0.5f;
        // The radius is half the shorter side, so the circle always fits; bounds of 200 by 100
        // give center (100, 50) and radius 50.
        final float size = Math.min(w_int, h_int) * 0.5f;

        // The list begins and ends with red, so the hue has no seam where the sweep wraps around.
        final int[] sweepColors = {
            0xFFFF0000,
            0xFFFF00FF,
            0xFF0000FF,
            0xFF00FFFF,
            0xFF00FF00,
            0xFFFFFF00,
            0xFFFF0000
        };
        // Stops sit about one sixth apart; the sliver from 0.999 to 1 holds the final red.
        final float[] sweepPositions = {0.0f, 0.166f, 0.333f, 0.499f, 0.666f, 0.833f, 0.999f};
        final SweepGradient sweepGradient = new SweepGradient(centerX, centerY, sweepColors, sweepPositions);
        sweepPaint.setShader(sweepGradient);

        final RadialGradient radialGradient =
            new RadialGradient(centerX, centerY, size, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        radialPaint.setShader(radialGradient);

        canvas.drawCircle(centerX, centerY, size, sweepPaint);
        canvas.drawCircle(centerX, centerY, size, radialPaint);
    }

    /**
     * Alpha and the color filter reach only sweepPaint, so the white overlay keeps its own full
     * alpha.
     */
    @Override
    public void setAlpha(int alpha) {
        sweepPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        sweepPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
