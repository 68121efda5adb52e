/*
 * 品牌介绍 page of BrandDeatilActivity: shows the brand (argument send_obj, a BrandSubModel) as its
 * name, style label and introduction, one paragraph per line of the introduction, in the page's
 * LinearLayout.
 */
package com.torsaria.explore.fragment.company;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.company.BrandSubModel;
import com.torsaria.explore.util.DisplayUtil;

public class BrandDetailFragment extends BaseFragment {

    /**
     * addText appends each TextView here and reads its child count to decide the top margin.
     */
    @BindView(R.id.main)
    LinearLayout scroll;

    @Override
    protected int getResId() {
        return R.layout.fragment_brand_detail;
    }

    @Override
    protected void onRealLoaded() {
        // getArguments() must be non-null, or this line throws NullPointerException.
        BrandSubModel model = (BrandSubModel) getArguments().getSerializable("send_obj");
        if (model == null) return;

        // The name line is added unconditionally, bold at 17sp, before anything else.
        addText(model.getName(), 17, R.color.color333, true);
        if (!TextUtils.isEmpty(model.getLabel())) {
            addText("风格：" + model.getLabel(), 13, R.color.color999, false);
        }
        // With no introduction, one placeholder line is added and the paragraph loop is skipped.
        if (TextUtils.isEmpty(model.getIntroduce())) {
            addText("暂无品牌介绍", 14, R.color.color999, false);
            return;
        }
        // Example: "A\n\n  B " splits into "A", "" and "  B "; the blank line is dropped and the
        // rest trimmed, giving two lines "A" and "B".
        for (String paragraph : model.getIntroduce().split("\n")) {
            if (!TextUtils.isEmpty(paragraph.trim())) {
                addText(paragraph.trim(), 14, R.color.color666, false);
            }
        }
    }

    private void addText(String text, int sp, int colorRes, boolean bold) {
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setTextSize(sp);
        textView.setTextColor(getResources().getColor(colorRes));
        // 4dp of extra line spacing, converted to pixels, with a multiplier of 1.0.
        textView.setLineSpacing(DisplayUtil.dip2px(mActivity, 4), 1.0f);
        if (bold) textView.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first view added gets no top margin and each later one 10dp, so space appears only
        // between lines.
        params.topMargin = scroll.getChildCount() == 0 ? 0 : DisplayUtil.dip2px(mActivity, 10);
        scroll.addView(textView, params);
    }
}
