/*
 * A ViewPager for picking photos that sizes its height to its tallest page and uses a negative
 * page margin so neighbouring pages overlap into view. Child clipping is turned off so those
 * neighbours are still drawn outside each page's bounds. The overlap width comes from a styled
 * integer read once at construction, and every page is kept alive once an adapter is set.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util4.FragmentUtils;

public class PhotoCarouselPicker extends ViewPager {
    public static final int[] STYLE_ATTRS = {2130969372};
    public final Context context;
    public final int pagesVisible;

    public PhotoCarouselPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        setClipChildren(false);
        setFadingEdgeLength(0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, STYLE_ATTRS, 0, 0);
        // Falls back to 15 when the layout supplies no value for the styled attribute.
        this.pagesVisible = obtainStyledAttributes.getInt(0, 15);
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // A height spec built from 0 with mode 0 is UNSPECIFIED, so each child reports its
            // natural height and the tallest one wins.
            childAt.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
            int measuredHeight = childAt.getMeasuredHeight();
            if (measuredHeight > height) {
                height = measuredHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The margin is minus the measured width plus dpToPx of pagesVisible. For example, a width
        // of 1080 and a converted value of 45 give -1035.
        setPageMargin((-getMeasuredWidth()) + FragmentUtils.dpToPx(this.context, this.pagesVisible));
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        super.setAdapter(pagerAdapter);
        // Keeps every page alive off screen. This needs a non-null adapter, since its count is
        // read right away.
        setOffscreenPageLimit(pagerAdapter.getCount());
    }
}
