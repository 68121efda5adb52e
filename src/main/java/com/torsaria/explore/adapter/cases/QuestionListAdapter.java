/*
 * Binds question items to a list row: title, asker nickname and level, body text, time, answer and
 * like counts, an avatar, an optional cover and up to two label chips. Asker fields are read only
 * when the item carries a user record. Without one, those fields are blank and the avatar request
 * gets a null model. Images and labels are split from string fields through EmptyUtils.
 */
package com.torsaria.explore.adapter.cases;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.QuestionModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionModel, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public QuestionListAdapter(Context context, List<QuestionModel> data) {
        super(R.layout.item_question, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionModel item) {
        // Computed once and reused by every user-derived field below, including the avatar load.
        boolean hasUser = item.getUserSecurity() != null;
        // Content falls back to the title when it is empty. Counts go through String.valueOf
        // because a plain int argument would select the string-resource overload of setText.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.name, hasUser ? item.getUserSecurity().getUserBasic().getNikename() : "")
                .setText(R.id.level, hasUser ? "lv." + item.getUserSecurity().getQaalevel() : "")
                .setText(R.id.content, TextUtils.isEmpty(item.getContent()) ? item.getTitle() : item.getContent())
                .setText(R.id.creatTime, item.getAddftime())
                .setText(R.id.comment_number, String.valueOf(item.getAnswercount()))
                .setText(R.id.zan_number, String.valueOf(item.getStarcount()));
        ImageView head = helper.getView(R.id.head);
        ImageView coverImg = helper.getView(R.id.coverImg);
        TextView typeName = helper.getView(R.id.typeName);
        TextView styleName = helper.getView(R.id.styleName);
        GlideApp.with(context)
                .load(hasUser ? item.getUserSecurity().getUserBasic().getHeadportrait() : null)
                .circleHead()
                .into(head);
        List<String> labels = EmptyUtils.stringsToList(item.getLabel());
        ArrayList<String> images = EmptyUtils.stringsToList(item.getImages());
        // The cover uses only the first image and is hidden when there is none.
        if (EmptyUtils.isNotEmpty(images)) {
            coverImg.setVisibility(View.VISIBLE);
            GlideApp.with(context)
                    .load(images.get(0))
                    .into(coverImg);
        } else {
            coverImg.setVisibility(View.GONE);
        }
        // Both chips are hidden first and then re-shown as needed. One label shows only typeName,
        // and two or more show the first two.
        typeName.setVisibility(View.GONE);
        styleName.setVisibility(View.GONE);
        if (EmptyUtils.isNotEmpty(labels)) {
            typeName.setVisibility(View.VISIBLE);
            typeName.setText(labels.get(0));
            if (labels.size() > 1) {
                styleName.setVisibility(View.VISIBLE);
                styleName.setText(labels.get(1));
            }
        }

    }
}
