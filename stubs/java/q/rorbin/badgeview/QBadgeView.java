/* Stand-in for BadgeView's QBadgeView (q.rorbin:badgeview, not served here): draws the badge (a red
 * rounded number or dot) in the bound target view's overlay, at its top right corner. Dragging the
 * badge away is not offered, so the drag listener is kept but never called. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

public class QBadgeView extends View implements Badge {

    private int mBadgeNumber;
    private float mOffsetX, mOffsetY;
    private View mTargetView;
    private OnDragStateChangedListener mDragStateChangedListener;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The library moves the target into a container together with the badge view. This stub never
     * attaches the view and draws the badge through this drawable in the target's overlay instead.
     */
    private final Drawable mBadgeDrawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    private final OnLayoutChangeListener mTargetLayoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    mBadgeDrawable.setBounds(0, 0, right - left, bottom - top);

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        mOffsetX = mOffsetY = dp(1);
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        redraw();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        redraw();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (mTargetView != null) {
            mTargetView.getOverlay().remove(mBadgeDrawable);
            mTargetView.removeOnLayoutChangeListener(mTargetLayoutListener);
        }
        mTargetView = targetView;
        mBadgeDrawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        targetView.getOverlay().add(mBadgeDrawable);
        targetView.addOnLayoutChangeListener(mTargetLayoutListener);
        redraw();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener l) {
        mDragStateChangedListener = l;
        return this;
    }

    private void redraw() {
        if (mTargetView != null) {
            mTargetView.invalidate();
        }
    }

    private void drawBadge(Canvas canvas, Rect bounds) {
        if (mBadgeNumber == 0) {
            return;
        }
        float right = bounds.right - mOffsetX, top = bounds.top + mOffsetY;
        if (mBadgeNumber < 0) {
            float radius = dp(4);
            canvas.drawCircle(right - radius, top + radius, radius, mBackgroundPaint);
            return;
        }
        String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float height = fm.descent - fm.ascent + dp(2);
        float width = Math.max(height, mTextPaint.measureText(text) + dp(8));
        RectF rect = new RectF(right - width, top, right, top + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, mBackgroundPaint);
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
