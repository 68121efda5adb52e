/*
 * An image view with a crop window over the picture. The picture is fitted into the view; the
 * window (kept in Edge) starts at the middle 80% of it and is dimmed around. Dragging a corner
 * moves its two edges, dragging a side moves that edge, dragging inside moves the whole window,
 * always within the picture. getCroppedImage returns the part of the picture under the window at
 * the picture's own resolution.
 */
package com.torsaria.explore.view.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.torsaria.explore.view.crop.edge.Edge;

/**
 * Edge keeps its coordinates in enum constants, so every CropImageView in the process shares one
 * crop window. Resetting or dragging in one view moves the window in all of them.
 */
public class CropImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    /**
     * How far, in view pixels (24 dp), a touch may be from an edge and still grab it.
     */
    private final float touchRadius;
    private final float cornerLength;

    /**
     * Bounds of the fitted picture in view coordinates, padding included. It is empty when there
     * is no drawable or no size yet, which turns off window drawing, touch handling and cropping.
     */
    private final RectF imageRect = new RectF();
    /**
     * The edges held by the current drag; when one of each is set, a corner is being dragged.
     */
    private Edge horizontalEdge;
    private Edge verticalEdge;
    /**
     * True while the whole window is dragged. The offsets hold the finger's distance from the
     * window centre at the press, so the window does not jump to centre itself under the finger.
     */
    private boolean moving;
    private float touchOffsetX, touchOffsetY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        cornerLength = 16 * density;
        // FIT_CENTER keeps the whole picture visible, so the window can be limited to its bounds.
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(Math.max(1, density));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
        dimPaint.setColor(0x99000000);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor (android:src), before the fields are set.
        if (imageRect != null) {
            resetWindow();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size changes the fitted picture, so the window starts over; a layout with no size
        // change keeps the window.
        if (changed) {
            resetWindow();
        }
    }

    /** Puts the window back on the middle 80% of the fitted picture. */
    private void resetWindow() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            imageRect.setEmpty();
            return;
        }
        // The intrinsic bounds go through the image matrix into view coordinates.
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        // The image matrix is relative to the padded content area, so the rectangle is offset by
        // the padding.
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        // Insets each side by 10%. Example: a 2000x1000 picture in a 1000x1000 view without
        // padding fits as (0,250)-(1000,750), which gives the window (100,300)-(900,700).
        float insetX = imageRect.width() * 0.1f;
        float insetY = imageRect.height() * 0.1f;
        Edge.LEFT.initCoordinate(imageRect.left + insetX);
        Edge.TOP.initCoordinate(imageRect.top + insetY);
        Edge.RIGHT.initCoordinate(imageRect.right - insetX);
        Edge.BOTTOM.initCoordinate(imageRect.bottom - insetY);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageRect.isEmpty()) {
            return;
        }
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        // The top and bottom strips span the picture's full width. The side strips cover only the
        // band between t and b, so no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, t, dimPaint);
        canvas.drawRect(imageRect.left, b, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, t, l, b, dimPaint);
        canvas.drawRect(r, t, imageRect.right, b, dimPaint);
        canvas.drawRect(l, t, r, b, borderPaint);
        // Each corner gets two thick strokes of cornerLength along its two sides.
        canvas.drawLine(l, t, l + cornerLength, t, cornerPaint);
        canvas.drawLine(l, t, l, t + cornerLength, cornerPaint);
        canvas.drawLine(r, t, r - cornerLength, t, cornerPaint);
        canvas.drawLine(r, t, r, t + cornerLength, cornerPaint);
        canvas.drawLine(l, b, l + cornerLength, b, cornerPaint);
        canvas.drawLine(l, b, l, b - cornerLength, cornerPaint);
        canvas.drawLine(r, b, r - cornerLength, b, cornerPaint);
        canvas.drawLine(r, b, r, b - cornerLength, cornerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When nothing was grabbed, returning false lets the press and the rest of the
                // gesture go to other views.
                pick(x, y);
                if (horizontalEdge == null && verticalEdge == null && !moving) {
                    return false;
                }
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    move(x - touchOffsetX, y - touchOffsetY);
                } else {
                    // A corner drag updates both edges. Edge clamps each one to the picture and
                    // keeps it 40 px from the opposite edge.
                    if (verticalEdge != null) {
                        verticalEdge.updateCoordinate(x, y, imageRect);
                    }
                    if (horizontalEdge != null) {
                        horizontalEdge.updateCoordinate(x, y, imageRect);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the hold and lets the parent intercept touches again.
                horizontalEdge = null;
                verticalEdge = null;
                moving = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return false;
    }

    /** Finds what the finger took hold of: edges near the point, or the inside of the window. */
    private void pick(float x, float y) {
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        // These bands reach touchRadius past the window. An edge is caught only when the touch is
        // near it and also inside the band across it.
        boolean inY = y > t - touchRadius && y < b + touchRadius;
        boolean inX = x > l - touchRadius && x < r + touchRadius;
        verticalEdge = null;
        horizontalEdge = null;
        moving = false;
        // Left is tried before right and top before bottom. On a window narrower than twice
        // touchRadius, both can match, and the left or top edge wins.
        if (inY && Math.abs(x - l) < touchRadius) {
            verticalEdge = Edge.LEFT;
        } else if (inY && Math.abs(x - r) < touchRadius) {
            verticalEdge = Edge.RIGHT;
        }
        if (inX && Math.abs(y - t) < touchRadius) {
            horizontalEdge = Edge.TOP;
        } else if (inX && Math.abs(y - b) < touchRadius) {
            horizontalEdge = Edge.BOTTOM;
        }
        // The inside counts as a move only when no edge was caught, so the finger must be at least
        // touchRadius from every edge. A window less than twice touchRadius across can therefore
        // only be resized.
        if (verticalEdge == null && horizontalEdge == null && x > l && x < r && y > t && y < b) {
            moving = true;
            touchOffsetX = x - (l + r) / 2;
            touchOffsetY = y - (t + b) / 2;
        }
    }

    /** Moves the window so its centre is at (cx, cy), keeping its size and keeping it on the picture. */
    private void move(float cx, float cy) {
        // Shifts all edges by the full move first, then pushes each axis back inside the picture.
        // This keeps the size as long as the window is not larger than the picture. Example: with
        // the picture's left at 0 and the window at 10..210, a move of -30 puts the left edge at
        // -20, so both edges shift back by 20 to 0..200.
        float dx = cx - (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
        float dy = cy - (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;
        Edge.LEFT.offset(dx);
        Edge.RIGHT.offset(dx);
        Edge.TOP.offset(dy);
        Edge.BOTTOM.offset(dy);
        if (Edge.LEFT.isOutsideMargin(imageRect)) {
            float adjust = imageRect.left - Edge.LEFT.getCoordinate();
            Edge.LEFT.offset(adjust);
            Edge.RIGHT.offset(adjust);
        } else if (Edge.RIGHT.isOutsideMargin(imageRect)) {
            float adjust = imageRect.right - Edge.RIGHT.getCoordinate();
            Edge.LEFT.offset(adjust);
            Edge.RIGHT.offset(adjust);
        }
        if (Edge.TOP.isOutsideMargin(imageRect)) {
            float adjust = imageRect.top - Edge.TOP.getCoordinate();
            Edge.TOP.offset(adjust);
            Edge.BOTTOM.offset(adjust);
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect)) {
            float adjust = imageRect.bottom - Edge.BOTTOM.getCoordinate();
            Edge.TOP.offset(adjust);
            Edge.BOTTOM.offset(adjust);
        }
    }

    /** The part of the picture under the crop window, or null when no picture is shown. */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || imageRect.isEmpty()) {
            return null;
        }
        Bitmap source;
        // A bitmap drawable's own bitmap is used as it is; any other drawable is drawn into a new
        // bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            source = ((BitmapDrawable) drawable).getBitmap();
        } else {
            source = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        RectF crop = new RectF(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(),
                Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate());
        // Reverses resetWindow's mapping: removes the padding, then applies the inverse image
        // matrix to get drawable coordinates.
        crop.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(crop);
        // Drawable units can differ from bitmap pixels, because a bitmap drawable scales by
        // density. Example: a 3000 px wide bitmap with an intrinsic width of 1000 gives scaleX 3.
        float scaleX = source.getWidth() / (float) drawable.getIntrinsicWidth();
        float scaleY = source.getHeight() / (float) drawable.getIntrinsicHeight();
        // Rounding can put the rectangle a pixel past the bitmap. The origin is kept at 0 or more,
        // and the size is cut to what remains but never below 1.
        int x = Math.max(0, Math.round(crop.left * scaleX));
        int y = Math.max(0, Math.round(crop.top * scaleY));
        int w = Math.min(source.getWidth() - x, Math.round(crop.width() * scaleX));
        int h = Math.min(source.getHeight() - y, Math.round(crop.height() * scaleY));
        return Bitmap.createBitmap(source, x, y, Math.max(1, w), Math.max(1, h));
    }
}
