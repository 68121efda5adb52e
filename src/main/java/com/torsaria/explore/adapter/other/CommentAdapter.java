/*
 * Binds each CommentModel to a comment row with the commenter's avatar, nickname, time and decoded
 * text, using the library's load-more support. Depending on the reply count, the row offers either
 * a reply button or a link showing the count, and both open the reply dialog with the whole
 * comment. Tapping the avatar opens the commenter's home page through AppConfig.
 */
package com.torsaria.explore.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.ReplyDialogActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.CommentModel;
import com.torsaria.explore.util.StringUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentModel, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public CommentAdapter(Context context, List<CommentModel> data) {
        super(R.layout.item_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModel item) {
        ImageView head = helper.getView(R.id.head);
        TextView reply = helper.getView(R.id.reply);
        TextView reply_more = helper.getView(R.id.reply_more);
        // Expects getUserSecurity() and its getUserBasic() to be non-null for every comment.
        GlideApp.with(context).load(item.getUserSecurity().getUserBasic().getHeadportrait()).circleHead().into(head);
        helper.setText(R.id.name, item.getUserSecurity().getUserBasic().getNikename())
                .setText(R.id.creatTime, item.getAddftime())
                .setText(R.id.content, StringUtils.unicode2String(item.getContent()));
        // Exactly one of the two reply views is visible. With 3 replies, the link shows a label
        // built around 3 and the plain reply button is hidden; with 0 replies, only the button
        // shows.
        if (item.getCount()>0){
            reply.setVisibility(View.GONE);
            reply_more.setVisibility(View.VISIBLE);
            reply_more.setText("查看"+item.getCount()+"回复");
        }else {
            reply.setVisibility(View.VISIBLE);
            reply_more.setVisibility(View.GONE);
        }
        reply.setOnClickListener(view -> {
            Intent intent = new Intent(context, ReplyDialogActivity.class);
            // Passing the model as an extra requires CommentModel to be Serializable or
            // Parcelable.
            intent.putExtra("send_obj", item);
            context.startActivity(intent);
        });
        reply_more.setOnClickListener(view -> {
            Intent intent = new Intent(context, ReplyDialogActivity.class);
            intent.putExtra("send_obj", item);
            context.startActivity(intent);
        });
          head.setOnClickListener(view -> AppConfig.getInstance().toHomePage(context,item.getUserSecurity().getCode(),item.getUserSecurity().getType()));
    }
}
