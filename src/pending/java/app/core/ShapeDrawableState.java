/*
 * Holds the settings shared by ShapeModelDrawable instances: shape, fill and stroke colours, tint,
 * alpha, scale, translation, padding, paint style and shadow helper. newDrawable builds a drawable
 * around this same state object. The copy constructor forks it so that one drawable's changes stay
 * separate from another's.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import shadow.ShadowHelper;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ShapeModel shapeModel;
    public ColorStateList fillColor = null;
    public ColorStateList strokeColor = null;
    public ColorStateList tintList = null;
    /**
     * Used with tintList; SRC_IN is the mode when none has been set.
     */
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Alpha on the 0 to 255 scale; 255 means fully opaque.
     */
    public int alpha = 255;
    public float translationX = 0.0f;
    public float translationY = 0.0f;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;
    public ShadowHelper shadowHelper;
    public float strokeWidth;

    public ShapeDrawableState(ShapeModel shapeModel) {
        this.shapeModel = shapeModel;
        this.shadowHelper = null;
    }

    @Override
    public final int getChangingConfigurations() {
        // Zero means no configuration change ever requires this state to be rebuilt.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // The drawable receives this state itself, not a copy, so drawables made here share every
        // field.
        ShapeModelDrawable drawable = new ShapeModelDrawable(this);
        drawable.dirty = true;
        return drawable;
    }

    /**
     * Copies each field; references such as the model, colour lists and shadow helper are shared,
     * but padding gets its own Rect so edits to it do not reach the source.
     */
    public ShapeDrawableState(ShapeDrawableState st) {
        this.shapeModel = st.shapeModel;
        this.shadowHelper = st.shadowHelper;
        this.strokeWidth = st.strokeWidth;
        this.fillColor = st.fillColor;
        this.strokeColor = st.strokeColor;
        this.tintMode = st.tintMode;
        this.tintList = st.tintList;
        this.alpha = st.alpha;
        this.scaleX = st.scaleX;
        this.paddingRight = st.paddingRight;
        this.paddingLeft = st.paddingLeft;
        this.scaleY = st.scaleY;
        this.translationX = st.translationX;
        this.translationY = st.translationY;
        this.paddingTop = st.paddingTop;
        this.paintStyle = st.paintStyle;
        if (st.padding != null) {
            this.padding = new Rect(st.padding);
        }
    }
}
