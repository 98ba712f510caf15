/*
 * Adds icon and title resource ids to an aspect ratio; int sizes widen to floats, so 16 and 9
 * become 16.0 and 9.0.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.model;

public class RatioModel extends AspectRatio {
    public final int iconRes;
    public final String labelText;
    public final int titleRes;

    /**
     * Arguments are label, width, height, title resource, then icon resource.
     */
    public RatioModel(String str, int i, int i2, int i3, int i4) {
        super(str, i, i2);
        this.iconRes = i4;
        this.titleRes = i3;
        this.labelText = str;
    }
}
