/*
 * Shows a title and body passed as the "title" and "content" intent extras under a fixed screen
 * title.
 */
package com.torsaria.explore.activity.other;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;

@ActivityInfo(layout = R.layout.activity_text_detail)
public class TextDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    private String titleStr, contentStr;

    @Override
    protected void init() {
        setTitle("详细介绍");
        titleStr = getIntent().getStringExtra("title");
        contentStr = getIntent().getStringExtra("content");
        // If either extra is missing or empty, neither view is set, so both keep the text from the
        // layout.
        if (TextUtils.isEmpty(titleStr) || TextUtils.isEmpty(contentStr)) {
            return;
        }
        title.setText(titleStr);
        content.setText(contentStr);
    }
}
