/*
 * Spacing for grid lists (GridLayoutManager, StaggeredGridLayoutManager, or a vertical list as
 * one column): horizontalSpan is the gap between columns, shared out so every column keeps the
 * same width, verticalSpan the gap under each row; showLastLine(false) leaves the last row
 * without it. Items spanning the whole row (headers, the load-more footer) get no column gaps.
 * With a colour set the gaps are filled with it. Built through Builder with dimen and colour
 * resource ids.
 */
package com.torsaria.explore.view.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint;
    private final Rect bounds = new Rect();

    private GridItemDecoration(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        // A colour of 0 (none set, or a fully transparent resource) leaves paint null, and the
        // gaps are then left undrawn.
        if (builder.color != 0) {
            paint = new Paint();
            paint.setColor(builder.color);
        } else {
            paint = null;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // state.getItemCount() is used for the total because it reflects the current layout pass,
        // including pending changes.
        int itemCount = state.getItemCount();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        // This default covers plain vertical lists: only the final item counts as the last row,
        // with one column and span size 1.
        boolean lastRow = position == itemCount - 1;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            if (position != RecyclerView.NO_POSITION) {
                // With a GridLayoutManager, an item is in the last row when its span group matches
                // the last item's. For example, with 3 columns and 7 single-span items, only item
                // 6 is in group 2. Items spanning several columns shift the groups, which is why
                // the lookup is used rather than position arithmetic.
                lastRow = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
            }
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.isFullSpan() ? spanCount : 1;
            // A staggered grid has no row groups, so the last spanCount positions are taken as the
            // last row.
            lastRow = position >= itemCount - spanCount;
        }
        int left = 0;
        int right = 0;
        // Items covering the whole row, such as headers, footers or full-span items, get no column
        // gaps.
        if (spanSize < spanCount) {
            // Each item gives up the same total width. With horizontalSpan 30 and 3 columns,
            // column 0 gets left 0 and right 20, column 1 gets 10 and 10, and column 2 gets 20 and
            // 0. Each item loses 20 px, and every gap between columns is 30. An item spanning
            // columns 0–1 gets left 0 and right 10.
            left = spanIndex * horizontalSpan / spanCount;
            right = horizontalSpan - (spanIndex + spanSize) * horizontalSpan / spanCount;
        }
        // The bottom gap is dropped only for the last row, and only when showLastLine is false.
        int bottom = lastRow && !showLastLine ? 0 : verticalSpan;
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include offsets and margins. The four rectangles fill the left
            // strip, the right strip, and the parts above and below the child, so only the gap
            // area is painted.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Translation is added to the bounds and the child edges alike, so the colour moves
            // with animating items.
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            int left = bounds.left + tx;
            int top = bounds.top + ty;
            int right = bounds.right + tx;
            int bottom = bounds.bottom + ty;
            int childLeft = child.getLeft() + tx;
            int childTop = child.getTop() + ty;
            int childRight = child.getRight() + tx;
            int childBottom = child.getBottom() + ty;
            c.drawRect(left, top, childLeft, bottom, paint);
            c.drawRect(childRight, top, right, bottom, paint);
            c.drawRect(childLeft, top, childRight, childTop, paint);
            c.drawRect(childLeft, childBottom, childRight, bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color;
        /**
         * The last row keeps its bottom gap unless setShowLastLine(false) is called.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(@DimenRes int dimen) {
            // Dimens are converted to whole pixels. getDimensionPixelSize rounds, and a non-zero
            // size becomes at least 1 px.
            horizontalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int dimen) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setColorResource(@ColorRes int color) {
            // The colour is resolved from the resource when it is set, not when the decoration is
            // built.
            this.color = context.getResources().getColor(color);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
