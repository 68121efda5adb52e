package com.torsaria.explore.view.crop.handle;

import android.graphics.RectF;

import com.torsaria.explore.view.crop.edge.Edge;

/**
 * A helper class to move the entire crop window via touch where the user can use one finger to
 * move the entire crop window.
 */
class CropWindowMoveHelper extends CropWindowScaleHelper {

    CropWindowMoveHelper() {
        super(null, null);
    }

    /**
     * Update the crop window to move by the pressed point.<br>
     */
    @Override
    void updateCropWindow(float x, float y, RectF imageRect) {

        // Get the current original edge coordinates.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // Offset of the touch point relative to the center of the crop window.
        x -= ((right + left) / 2);
        y -= ((bottom + top) / 2);

        Edge.LEFT.offset(x);
        Edge.TOP.offset(y);
        Edge.RIGHT.offset(x);
        Edge.BOTTOM.offset(y);

        // Push the window back inside the image bounds, keeping its size.
        if (Edge.LEFT.isOutsideMargin(imageRect)) {
            float oldLeft = Edge.LEFT.getCoordinate();
            Edge.LEFT.initCoordinate(imageRect.left);
            float adjust = Edge.LEFT.getCoordinate() - oldLeft;
            Edge.RIGHT.offset(adjust);
        } else if (Edge.RIGHT.isOutsideMargin(imageRect)) {
            float oldRight = Edge.RIGHT.getCoordinate();
            Edge.RIGHT.initCoordinate(imageRect.right);
            float adjust = Edge.RIGHT.getCoordinate() - oldRight;
            Edge.LEFT.offset(adjust);
        }

        if (Edge.TOP.isOutsideMargin(imageRect)) {
            float oldTop = Edge.TOP.getCoordinate();
            Edge.TOP.initCoordinate(imageRect.top);
            float adjust = Edge.TOP.getCoordinate() - oldTop;
            Edge.BOTTOM.offset(adjust);
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect)) {
            float oldBottom = Edge.BOTTOM.getCoordinate();
            Edge.BOTTOM.initCoordinate(imageRect.bottom);
            float adjust = Edge.BOTTOM.getCoordinate() - oldBottom;
            Edge.TOP.offset(adjust);
        }
    }

}
