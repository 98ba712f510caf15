/*
 * A collage layout takes its outer bounds and exposes the areas and lines that layout() forms. It
 * stores padding and radian for reading back, and it gives its recorded steps through getInfo.
 */
package grid;

import android.graphics.RectF;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid.PhotoLayout$Info;

import java.util.List;

import collage.SlantLine;
import collage.SlantShape;

/**
 * A collage layout: the outer rectangle parted by lines into areas, one photo per area.
 */
public interface CollageLayout {
    void setOuterBounds(RectF bounds);

    /** Parts the outer rectangle anew; areas from an earlier call are replaced. */
    void layout();

    int getAreaCount();

    SlantShape getArea(int index);

    List<? extends SlantLine> getLines();

    List<? extends SlantLine> getOuterLines();

    void setPadding(float padding);

    float getPadding();

    void setRadian(float radian);

    float getRadian();

    /** The steps that built this layout, from which BitmapEncoder.createLayout builds a copy. */
    PhotoLayout$Info getInfo();
}
