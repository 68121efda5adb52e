/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): the kit's title bar, a
 * "返回" action on the left and a title in the middle. */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBarLayout extends FrameLayout {

    private final TextView left;
    private final TextView title;

    public TitleBarLayout(Context context) {
        super(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = height / 3;
        setBackgroundColor(Color.WHITE);
        left = new TextView(context);
        left.setText("返回");
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setPadding(padding, 0, padding, 0);
        left.setTextColor(Color.parseColor("#333333"));
        left.setVisibility(View.GONE);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#333333"));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Shows the left action, which runs listener when tapped. */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(listener);
    }
}
