/*
 * A View that draws a CollageLayout with one photo piece per area, drawing the inner and outer
 * lines only when asked. The layout's outer bounds follow the view's size inside its padding; a
 * size change lays the layout out again and gives each piece its rebuilt area. Piece i always
 * belongs to area i, so adding photos and refitting both depend on list order. Touch handling
 * picks a piece on the first finger and drags or zooms it from the matrix saved at the gesture's
 * start. When the fingers lift, it refills the area if the photo no longer covers it.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import collage.SlantLine;
import geometry.MatrixUtils;
import grid.CollageLayout;
import grid.CollagePiece;

/**
 * Draws a collage: the layout's areas filled with photos, optionally its lines. With touch on, a
 * tap selects the photo under the finger (handlingPiece), a drag moves it inside its area and two
 * fingers zoom it.
 */
public class PhotoGridView extends View {
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_DRAG = 1;
    private static final int TOUCH_ZOOM = 2;

    /**
     * Null until setQueShotLayout; drawing, adding bitmaps and refitting all do nothing while it
     * is null.
     */
    public CollageLayout queShotLayout;
    /**
     * Kept in area order: piece i sits in area i of queShotLayout.
     */
    public final ArrayList<CollagePiece> pieces = new ArrayList<>();
    /**
     * Set on ACTION_DOWN to the piece under the finger, or null; replacing the layout clears it.
     */
    public CollagePiece handlingPiece;
    /**
     * Empty until the first onSizeChanged, so a layout set earlier keeps its own bounds until
     * then.
     */
    private final RectF bounds = new RectF();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean touchEnable = true;
    private boolean selectionVisible = true;
    private float collagePadding;
    private float collageRadian;
    private int backgroundResourceMode;
    private int touchMode = TOUCH_NONE;
    /**
     * The gesture's start point. Each move resets the matrix to downMatrix and applies the whole
     * offset from here, so small errors do not build up over many moves.
     */
    private float downX;
    private float downY;
    /**
     * The distance between the two fingers when the second one went down; the zoom scale is
     * measured against it.
     */
    private float downDistance;
    private final Matrix downMatrix = new Matrix();

    public PhotoGridView(Context context) {
        this(context, null);
    }

    public PhotoGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4.0F);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(Color.parseColor("#0078FF"));
        selectedPaint.setStrokeWidth(6.0F);
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setSelectionVisible(boolean selectionVisible) {
        this.selectionVisible = selectionVisible;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        linePaint.setStrokeWidth(lineSize);
        invalidate();
    }

    public float getCollagePadding() {
        return collagePadding;
    }

    /**
     * Padding changes the areas' shapes, so the pieces are refitted; a radius change below does
     * not refit them.
     */
    public void setCollagePadding(float padding) {
        this.collagePadding = padding;
        if (queShotLayout != null) {
            queShotLayout.setPadding(padding);
            fitPieces();
        }
        invalidate();
    }

    public float getCollageRadian() {
        return collageRadian;
    }

    public void setCollageRadian(float radian) {
        this.collageRadian = radian;
        if (queShotLayout != null) {
            queShotLayout.setRadian(radian);
        }
        invalidate();
    }

    /** 0 while the background is a plain colour; other values name other background kinds. */
    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    public void setBackgroundResourceMode(int mode) {
        this.backgroundResourceMode = mode;
    }

    public CollageLayout getQueShotLayout() {
        return queShotLayout;
    }

    /** Shows a new layout with no photos; the view's padding and corner radius apply to it. */
    public void setQueShotLayout(CollageLayout layout) {
        this.queShotLayout = layout;
        pieces.clear();
        handlingPiece = null;
        // Style is set before layout(), so the new areas get it.
        layout.setPadding(collagePadding);
        layout.setRadian(collageRadian);
        if (!bounds.isEmpty()) {
            layout.setOuterBounds(bounds);
        }
        layout.layout();
        invalidate();
    }

    /** Puts the bitmap in the next empty area; with every area filled it is ignored. */
    public void addBitmap(Bitmap bitmap) {
        if (queShotLayout == null || pieces.size() >= queShotLayout.getAreaCount()) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        // The new piece takes the area whose index is the number of pieces before it: the first
        // bitmap goes to area 0, the second to area 1.
        pieces.add(new CollagePiece(drawable, queShotLayout.getArea(pieces.size())));
        invalidate();
    }

    /** Moves the photos shown now into a new layout, in their order, repeating them if it has more areas. */
    public void updateLayout(CollageLayout layout) {
        // The drawables must be collected before setQueShotLayout clears pieces.
        ArrayList<BitmapDrawable> drawables = new ArrayList<>();
        for (CollagePiece piece : pieces) {
            drawables.add(piece.drawable);
        }
        setQueShotLayout(layout);
        if (drawables.isEmpty()) {
            return;
        }
        for (int i = 0; i < layout.getAreaCount(); i++) {
            // Photos repeat in order: 2 photos in 3 areas give areas 0, 1 and 2 the photos 0, 1
            // and 0. With fewer areas than photos, the extra photos are dropped.
            pieces.add(new CollagePiece(drawables.get(i % drawables.size()), layout.getArea(i)));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The collage fills the view inside its padding.
        bounds.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        if (queShotLayout != null) {
            queShotLayout.setOuterBounds(bounds);
            queShotLayout.layout();
            fitPieces();
        }
    }

    /** Gives every photo its area anew (areas are rebuilt on layout) and fills it. */
    private void fitPieces() {
        // Stops at the smaller of the piece count and the area count.
        for (int i = 0; i < pieces.size() && i < queShotLayout.getAreaCount(); i++) {
            CollagePiece piece = pieces.get(i);
            piece.area = queShotLayout.getArea(i);
            piece.fillArea();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (queShotLayout == null) {
            return;
        }
        // Drawing order: photos first, then inner lines, then outer lines, and the selection
        // outline last, so it is on top.
        for (CollagePiece piece : pieces) {
            piece.draw(canvas);
        }
        if (needDrawLine) {
            for (SlantLine line : queShotLayout.getLines()) {
                canvas.drawLine(line.startPoint().x, line.startPoint().y, line.endPoint().x, line.endPoint().y, linePaint);
            }
        }
        if (needDrawOuterLine) {
            for (SlantLine line : queShotLayout.getOuterLines()) {
                canvas.drawLine(line.startPoint().x, line.startPoint().y, line.endPoint().x, line.endPoint().y, linePaint);
            }
        }
        // The selection outline shows only while touch is on.
        if (handlingPiece != null && selectionVisible && touchEnable) {
            canvas.drawPath(handlingPiece.area.getPath(), selectedPaint);
        }
    }

    private static float distance(MotionEvent event) {
        // Reads pointers 0 and 1 only; callers use it only when at least two pointers are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            // With touch off, events go to the default View handling.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                handlingPiece = null;
                // The first piece in list order that contains the point wins.
                for (CollagePiece piece : pieces) {
                    if (piece.contains(downX, downY)) {
                        handlingPiece = piece;
                        downMatrix.set(piece.matrix);
                        touchMode = TOUCH_DRAG;
                        break;
                    }
                }
                invalidate();
                // Returning true for the down event is what makes Android deliver the rest of the
                // gesture to this view.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger starts a zoom; a third finger going down changes nothing.
                if (handlingPiece != null && event.getPointerCount() == 2) {
                    downDistance = distance(event);
                    downMatrix.set(handlingPiece.matrix);
                    touchMode = TOUCH_ZOOM;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece == null) {
                    return true;
                }
                if (touchMode == TOUCH_DRAG) {
                    handlingPiece.matrix.set(downMatrix);
                    // Example: down at (100,100) and now at (130,90) translate the start matrix by
                    // (30,-10).
                    handlingPiece.translate(event.getX() - downX, event.getY() - downY);
                } else if (touchMode == TOUCH_ZOOM && event.getPointerCount() >= 2 && downDistance > 0.0F) {
                    // Example: fingers 200 apart at the start and 300 apart now give a scale of
                    // 1.5, centred between the two fingers.
                    float scale = distance(event) / downDistance;
                    handlingPiece.matrix.set(downMatrix);
                    handlingPiece.matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
                    handlingPiece.refresh();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down continues as a drag from where it is now.
                if (handlingPiece != null) {
                    // getActionIndex is the finger being lifted; with two fingers, the other one
                    // is at index 1 if pointer 0 lifts and at index 0 otherwise.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    downX = event.getX(remaining);
                    downY = event.getY(remaining);
                    // Restarting from the current matrix and finger position keeps the photo from
                    // jumping when the drag resumes.
                    downMatrix.set(handlingPiece.matrix);
                    touchMode = TOUCH_DRAG;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A photo left smaller than its area, or moved off part of it, fills it again.
                if (handlingPiece != null) {
                    handlingPiece.refresh();
                    // The 0.001 margin stops float rounding at exactly the minimum scale from
                    // triggering a refill.
                    if (MatrixUtils.getMatrixScale(handlingPiece.matrix) < MatrixUtils.getMinScale(handlingPiece) - 0.001F
                            || !coversArea(handlingPiece)) {
                        handlingPiece.fillArea();
                    }
                }
                touchMode = TOUCH_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static boolean coversArea(CollagePiece piece) {
        // Rotations that are not a multiple of 90 degrees are not checked and count as covering.
        if (piece.getRotation() % 90.0F != 0.0F) {
            return true;
        }
        RectF area = piece.area.getBounds();
        RectF photo = piece.mappedBounds;
        // Each side allows 1 pixel of slack: an area left of 10 with a photo left of 10.8 still
        // counts as covered.
        return photo.left <= area.left + 1.0F && photo.top <= area.top + 1.0F
                && photo.right >= area.right - 1.0F && photo.bottom >= area.bottom - 1.0F;
    }
}
