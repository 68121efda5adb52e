/*
 * Binds a paged list of answers: author avatar, name and level, expandable text, a four-column
 * picture grid, comment and like counts, and post time. Liking is delegated through the Zan
 * callback set by setZan, which receives the row position and answer code; with no callback set,
 * taps on the like count do nothing. Tapping the comment count opens AnswerDialogActivity with the
 * whole answer as its extra, and tapping the avatar opens the author's home page through
 * AppConfig.
 */
package com.torsaria.explore.adapter.cases;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.AnswerDialogActivity;
import com.torsaria.explore.adapter.other.ChosePicAdapter;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.AnswerModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerListAdapter extends BaseQuickAdapter<AnswerModel, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private Zan zan;

    public void setZan(Zan zan) {
        this.zan = zan;
    }

    /**
     * Receives the tapped row's adapter position and the answer's code.
     */
    public interface Zan{
        void toStar(int position,String code);
    }

    public AnswerListAdapter(Context context, @Nullable List<AnswerModel> data) {
        super(R.layout.item_answer, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerModel item) {
        ImageView head = helper.getView(R.id.head);
        ExpandableTextView contentTv = helper.getView(R.id.content);
        RecyclerView recyclerView = helper.getView(R.id.picRecycler);
        // Level is shown with a "lv." prefix, so a level of 3 reads "lv.3".
        helper.setText(R.id.name, item.getUserSecurity().getUserBasic().getNikename())
                .setText(R.id.level, "lv." + item.getUserSecurity().getQaalevel())
                .setText(R.id.comment_number, String.valueOf(item.getCommentcount()))
                .setText(R.id.zan_number, String.valueOf(item.getStarscount()))
                .setText(R.id.creatTime, item.getAddftime());
        // An answer already liked has its like count disabled, so taps on it no longer reach
        // toStar.
        helper.getView(R.id.zan_number).setEnabled(!item.isIsstar());
        helper.getView(R.id.zan_number).setOnClickListener(v->{
            if (zan!=null){
                zan.toStar(helper.getAdapterPosition(),item.getCode());
            }
        });
        GlideApp.with(context).load(item.getUserSecurity().getUserBasic().getHeadportrait()).circleHead().into(head);
        contentTv.setContent(item.getContent());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The images string is turned into a list by EmptyUtils, and a fresh ChosePicAdapter is
        // made on every bind for this row's pictures.
        ArrayList<String> images = EmptyUtils.stringsToList(item.getImages());
        ChosePicAdapter adapter = new ChosePicAdapter(images,  context,false);
        recyclerView.setAdapter(adapter);
        helper.getView(R.id.comment_number).setOnClickListener(v->{
            Intent intent = new Intent(context, AnswerDialogActivity.class);
            intent.putExtra("send_obj", item);
            context.startActivity(intent);
        });
        head.setOnClickListener(v -> AppConfig.getInstance().toHomePage(context,item.getUserSecurity().getCode(),item.getUserSecurity().getType()));
    }


}
