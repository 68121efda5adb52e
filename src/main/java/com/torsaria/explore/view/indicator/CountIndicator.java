/*
 * Page indicator for the youth banner that shows the position as text, "2/5", in white on a
 * translucent rounded label; the banner reports the page count and the current page.
 */
package com.torsaria.explore.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.youth.banner.indicator.BaseIndicator;

public class CountIndicator extends BaseIndicator {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The horizontal space on each side of the text is 8 dp, converted to pixels.
     */
    private final float padding;

    public CountIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        padding = 8 * density;
        textPaint.setColor(Color.WHITE);
        // scaledDensity makes the text size follow the user's font-size setting, as sp does.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        config.setHeight((int) (20 * density));
        // The radius is half the 20 dp height, which gives the label fully round ends.
        config.setRadius((int) (10 * density));
        // The background is black at alpha 0x66, roughly 40% opaque.
        config.setNormalColor(0x66000000);
    }

    private String text() {
        // The banner's position is zero-based and is shown one-based: position 1 of 5 gives "2/5".
        return (config.getCurrentPosition() + 1) + "/" + config.getIndicatorSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With one page or none, the indicator takes no room and draws nothing.
        if (config.getIndicatorSize() <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // The width follows the measured text, so "10/10" is wider than "9/10". This is why a page
        // change triggers requestLayout.
        setMeasuredDimension((int) (textPaint.measureText(text()) + 2 * padding), config.getHeight());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config.getIndicatorSize() <= 1) {
            return;
        }
        mPaint.setColor(config.getNormalColor());
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), mPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative and the descent positive, so subtracting their mean from the
        // middle height centres the glyphs vertically.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text(), padding, baseline, textPaint);
    }
}
