/*
 * Keeps a collage grid view square by measuring it against its width alone and then copying the
 * measured width into the height.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Collage view that is always as tall as it is wide, for layout previews in a list.
 */
public class PhotoSquareView extends PhotoGridView {
    public PhotoSquareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int size = getMeasuredWidth();
        // A cell measured 300 px wide ends up 300 px tall, whatever height spec arrived.
        setMeasuredDimension(size, size);
    }
}
