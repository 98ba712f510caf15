package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for simplecropview's CropImageView (the library isn't served), with the members the
 * app calls. It shows the bitmap fitted in the view with a crop frame over it: FREE starts with
 * the whole picture, a custom ratio with the largest centred frame of that ratio. A drag inside
 * the frame moves it; in FREE mode a drag from a corner resizes it. The crop is cut from the
 * bitmap itself.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        FREE,
        CUSTOM
    }

    public enum RotateDegrees {
        ROTATE_90D(90),
        ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final float TOUCH_SLOP_DP = 24.0F;
    private static final float MIN_FRAME = 16.0F;

    private Bitmap bitmap;
    /**
     * Starts in FREE, whereas the library's view starts in SQUARE mode.
     */
    private CropMode cropMode = CropMode.FREE;
    private float ratioX = 1.0F;
    private float ratioY = 1.0F;
    /** Crop frame in bitmap pixels. */
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Path overlayPath = new Path();
    private int dragCorner = -1;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3.0F * getResources().getDisplayMetrics().density);
        overlayPaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    /** Switches to CUSTOM with the frame at ratioX:ratioY. */
    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        cropMode = CropMode.CUSTOM;
        resetFrame();
    }

    /** Turns the picture by the given degrees; the frame starts anew on the turned picture. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The part of the bitmap inside the frame, or null with no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void resetFrame() {
        if (bitmap == null) {
            frame.setEmpty();
            invalidate();
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (cropMode == CropMode.FREE) {
            frame.set(0.0F, 0.0F, width, height);
        } else {
            float frameWidth = width;
            float frameHeight = width * ratioY / ratioX;
            if (frameHeight > height) {
                frameHeight = height;
                frameWidth = height * ratioX / ratioY;
            }
            frame.set((width - frameWidth) / 2.0F, (height - frameHeight) / 2.0F, (width + frameWidth) / 2.0F, (height + frameHeight) / 2.0F);
        }
        invalidate();
    }

    private RectF frameOnView() {
        RectF onView = new RectF(frame);
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        matrix.mapRect(onView);
        return onView;
    }

    /** Scale from view pixels to bitmap pixels. */
    private float viewToBitmapScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X] == 0.0F ? 1.0F : 1.0F / values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        RectF onView = frameOnView();
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0.0F, 0.0F, getWidth(), getHeight(), Path.Direction.CW);
        overlayPath.addRect(onView, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawRect(onView, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF onView = frameOnView();
                float slop = TOUCH_SLOP_DP * getResources().getDisplayMetrics().density;
                float[] corners = {onView.left, onView.top, onView.right, onView.top, onView.right, onView.bottom, onView.left, onView.bottom};
                dragCorner = -1;
                // Corners grab only in FREE mode; the library also resizes a CUSTOM frame by its
                // corners, keeping the ratio.
                if (cropMode == CropMode.FREE) {
                    for (int i = 0; i < 4; i++) {
                        if (Math.abs(x - corners[i * 2]) < slop && Math.abs(y - corners[i * 2 + 1]) < slop) {
                            dragCorner = i;
                            break;
                        }
                    }
                }
                dragging = dragCorner >= 0 || onView.contains(x, y);
                lastX = x;
                lastY = y;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                float scale = viewToBitmapScale();
                float dx = (x - lastX) * scale;
                float dy = (y - lastY) * scale;
                lastX = x;
                lastY = y;
                if (dragCorner < 0) {
                    dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
                    dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
                    frame.offset(dx, dy);
                } else {
                    if (dragCorner == 0 || dragCorner == 3) {
                        frame.left = Math.max(0.0F, Math.min(frame.right - MIN_FRAME, frame.left + dx));
                    } else {
                        frame.right = Math.min(bitmap.getWidth(), Math.max(frame.left + MIN_FRAME, frame.right + dx));
                    }
                    if (dragCorner == 0 || dragCorner == 1) {
                        frame.top = Math.max(0.0F, Math.min(frame.bottom - MIN_FRAME, frame.top + dy));
                    } else {
                        frame.bottom = Math.min(bitmap.getHeight(), Math.max(frame.top + MIN_FRAME, frame.bottom + dy));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragCorner = -1;
                return true;
            default:
                return dragging;
        }
    }
}
