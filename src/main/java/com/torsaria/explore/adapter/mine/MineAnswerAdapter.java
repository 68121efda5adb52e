/*
 * Shows the user's own answers with two layouts chosen by each model's item type through
 * BaseMultiItemQuickAdapter. Type 0 rows show the question title, answer text, time, comment and
 * like counts, a first image, up to two labels and a delete button. Other rows show only the
 * question title. Deletion goes to a ThisActition listener with the answer's code; this adapter
 * does not remove the row itself.
 */
package com.torsaria.explore.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.mine.MineAnswerModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class MineAnswerAdapter extends BaseMultiItemQuickAdapter<MineAnswerModel, BaseViewHolder> implements LoadMoreModule {


    private Context context;

    public MineAnswerAdapter(Context context, List<MineAnswerModel> data) {
        super(data);
        // Only types 0 and 1 have layouts registered here.
        addItemType(0, R.layout.item_mine_question);
        addItemType(1, R.layout.item_empty_answer);
        this.context = context;
    }

    /**
     * While no listener is set, delete taps do nothing.
     */
    private ThisActition thisActition;

    public interface ThisActition{
        void delete(String code);
    }

    public void setThisActition(ThisActition thisActition) {
        this.thisActition = thisActition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MineAnswerModel mineQuestion) {
        int viewType = helper.getItemViewType();
        if (viewType == 0) {
            initView(helper, mineQuestion);
        } else {
            helper.setText(R.id.title, mineQuestion.getQaa().getTitle());
        }

    }

    private void initView(final BaseViewHolder helper, final MineAnswerModel mineQuestion) {

        // The time field is the raw getAddftime() string after a fixed "answered at" prefix, with
        // no date formatting.
        helper.setText(R.id.title, mineQuestion.getQaa().getTitle())
                .setText(R.id.content, mineQuestion.getAnswer().getContent())
                .setText(R.id.creatTime, "回答于" + mineQuestion.getAnswer().getAddftime())
                .setText(R.id.comment_number, String.valueOf(mineQuestion.getAnswer().getCommentcount()))
                .setText(R.id.delete, "删除回答")
                .setText(R.id.zan_number, String.valueOf(mineQuestion.getAnswer().getStarscount()));

        ImageView coverImg = helper.getView(R.id.coverImg);
        TextView typeName = helper.getView(R.id.typeName);
        TextView styleName = helper.getView(R.id.styleName);

        ArrayList<String> labels = EmptyUtils.stringsToList(mineQuestion.getQaa().getLabel());
        ArrayList<String> images = EmptyUtils.stringsToList(mineQuestion.getAnswer().getImages());

        // Visibility is set in both branches so a recycled row without images hides the previous
        // row's cover.
        if (EmptyUtils.isNotEmpty(images)) {
            coverImg.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(images.get(0)).into(coverImg);
        } else {
            coverImg.setVisibility(View.GONE);
        }
        // Both labels are hidden first and then revealed as needed, e.g. ["A"] shows only
        // typeName, ["A","B"] shows both, and further labels are ignored.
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

        // Passes the answer's code, not the question's, to the listener.
        helper.getView(R.id.delete).setOnClickListener(e -> {
            if (null != thisActition) {
                thisActition.delete(mineQuestion.getAnswer().getCode());
            }
        });


    }


}
