/*
 * The four edges of the crop window. Each edge keeps its own coordinate (x for LEFT and RIGHT, y
 * for TOP and BOTTOM), shared by the crop view and its touch helpers. An edge can be set, moved by
 * an offset, dragged to a touch point (kept inside the image and at least MIN_CROP_LENGTH_PX from
 * the opposite edge), and asked whether it lies outside the image.
 */
package com.torsaria.explore.view.crop.edge;

import android.graphics.RectF;

public enum Edge {

    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /** The smallest width or height the crop window may be dragged to. */
    private static final int MIN_CROP_LENGTH_PX = 40;

    private float mCoordinate;

    public void initCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    public void offset(float distance) {
        mCoordinate += distance;
    }

    public float getCoordinate() {
        return mCoordinate;
    }

    /** Moves this edge to the touch point, limited by the image and the opposite edge. */
    public void updateCoordinate(float x, float y, RectF imageRect) {
        switch (this) {
            case LEFT:
                mCoordinate = clamp(x, imageRect.left, RIGHT.getCoordinate() - MIN_CROP_LENGTH_PX);
                break;
            case TOP:
                mCoordinate = clamp(y, imageRect.top, BOTTOM.getCoordinate() - MIN_CROP_LENGTH_PX);
                break;
            case RIGHT:
                mCoordinate = clamp(x, LEFT.getCoordinate() + MIN_CROP_LENGTH_PX, imageRect.right);
                break;
            case BOTTOM:
                mCoordinate = clamp(y, TOP.getCoordinate() + MIN_CROP_LENGTH_PX, imageRect.bottom);
                break;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Whether this edge lies beyond the matching side of the rectangle. */
    public boolean isOutsideMargin(RectF rect) {
        switch (this) {
            case LEFT:
                return mCoordinate < rect.left;
            case TOP:
                return mCoordinate < rect.top;
            case RIGHT:
                return mCoordinate > rect.right;
            default:
                return mCoordinate > rect.bottom;
        }
    }
}
