/* Stand-in for ExpandableTextView (com.ctetin:expandabletextviewlibrary, not served here): a
 * TextView that shows its content cut to a few lines and opens or folds it on a tap when it was cut. */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 4;

    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
        setClickable(false);
    }

    /** Shows the content folded. */
    public void setContent(String content) {
        mExpanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(content);
    }

    /** Taps are only taken when there is something to open or fold. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        boolean cut = layout != null && layout.getLineCount() > 0
                && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
        setClickable(mExpanded || cut);
    }
}
