/*
 * Page indicator for the youth banner: one small dot per page in a row, the current page drawn
 * as a wider pill in the theme colour. The banner reports the page count and the current page
 * through onPageChanged / onPageSelected; the view measures itself to fit the row.
 */
package com.torsaria.explore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.torsaria.explore.R;
import com.youth.banner.indicator.BaseIndicator;

public class BannerIndicator extends BaseIndicator {

    private final RectF rect = new RectF();

    public BannerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        config.setNormalWidth((int) (5 * density));
        config.setSelectedWidth((int) (12 * density));
        config.setHeight((int) (5 * density));
        config.setIndicatorSpace((int) (5 * density));
        config.setRadius((int) (2.5f * density));
        config.setNormalColor(0x88FFFFFF);
        config.setSelectedColor(context.getResources().getColor(R.color.app_them_color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = config.getSelectedWidth() + (count - 1) * config.getNormalWidth()
                + (count - 1) * config.getIndicatorSpace();
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            rect.set(left, 0, left + width, config.getHeight());
            canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}
