package com.torsaria.explore.view.crop.handle;

import android.graphics.RectF;

import com.torsaria.explore.view.crop.edge.Edge;

/**
 * A helper class to scale the crop window via touch where the user can use one finger to scale the
 * crop window.
 */
class CropWindowScaleHelper {

    private Edge mHorizontalEdge;
    private Edge mVerticalEdge;

    CropWindowScaleHelper(Edge horizontalEdge, Edge verticalEdge) {
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
    }

    /**
     * Update the crop window to the given point.<br>
     */
    void updateCropWindow(float x, float y, RectF imageRect) {

        if (mHorizontalEdge != null) {
            mHorizontalEdge.updateCoordinate(x, y, imageRect);
        }

        if (mVerticalEdge != null) {
            mVerticalEdge.updateCoordinate(x, y, imageRect);
        }

    }
}
