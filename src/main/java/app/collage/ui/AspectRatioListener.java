/*
 * RatioAdapter calls applyAspectRatio with the tapped entry after selecting it and before
 * redrawing the list.
 */
package app.collage.ui;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.model.AspectRatio;

/**
 * Told when an entry of a ratio list (RatioAdapter) is tapped.
 */
public interface AspectRatioListener {
    void applyAspectRatio(AspectRatio ratio);
}
