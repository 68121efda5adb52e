/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): an unread count shown
 * as white text on a red pill. */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class UnreadCountTextView extends TextView {

    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        GradientDrawable pill = new GradientDrawable();
        pill.setColor(Color.parseColor("#F04949"));
        pill.setCornerRadius(size / 2f);
        setBackground(pill);
        setMinWidth(size);
        setMinHeight(size);
        setPadding(size / 4, 0, size / 4, 0);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }
}
