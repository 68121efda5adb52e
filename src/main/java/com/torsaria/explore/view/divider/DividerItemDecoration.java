/*
 * Divider for vertical lists: a thin line (mDividerHeight px, 1 by default) in the light grey
 * line colour under every item but the last.
 */
package com.torsaria.explore.view.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * The thickness is in pixels. It is used both for the gap under each item and for the drawn
     * line, so the two always match.
     */
    private int mDividerHeight = 1;

    public DividerItemDecoration(Context context) {
        paint.setColor(context.getResources().getColor(R.color.colorEBEBEB));
    }

    /**
     * The new height takes effect on the next layout and draw of the list.
     */
    public void setmDividerHeight(int mDividerHeight) {
        this.mDividerHeight = mDividerHeight;
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view is also treated as last when the list has no adapter or the view has no adapter
        // position (NO_POSITION), so such views get neither a gap nor a line.
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom offset is set. It reserves the strip that onDraw fills.
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line runs between the list's left and right padding, not the child's own bounds.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and follows translationY, so it
            // moves with items that are animating.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mDividerHeight, paint);
        }
    }
}
