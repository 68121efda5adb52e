/*
 * Builds the placeholder view shown when a list or page has nothing to display. Each public
 * factory passes an icon resource, a title and a subtitle to one private builder. The builder
 * inflates a shared layout, binds its image and two text views through the ViewHolder, and fills
 * them in. A null title hides the title view entirely.
 */
package com.torsaria.explore.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaria.explore.R;

public class EmptyViewUtil {

    private static View getView(Context context, int imgRes, String text, String text2) {
        int layoutId = R.layout.public_empty_view;
        // Inflated with no parent, so the root's XML layout params are not applied; the caller
        // sizes the view when attaching it.
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);

        ViewHolder holder = new ViewHolder(view);
        holder.img.setImageResource(imgRes);
        // Only getCollect passes a null title, so its placeholder shows the subtitle alone.
        if (text == null) {
            holder.text1.setVisibility(View.GONE);
        } else {
            holder.text1.setText(text);
        }
        holder.text2.setText(text2);

        return view;
    }

    public static View getQuestion(Context context) {
        return getView(context, R.mipmap.img_empty_question, "还没有提问过问题", "赶紧去问一个问题吧");
    }

    public static View getAnswer(Context context) {
        // Uses the same icon as getQuestion; only the wording differs.
        return getView(context, R.mipmap.img_empty_question, "还没有回答过问题", "赶紧去回答一个问题吧");
    }


    public static View getCollect(Context context) {
        return getView(context, R.mipmap.img_empty_collect, null, "暂无收藏~");
    }

    public static View getCase(Context context) {
        return getView(context, R.mipmap.img_empty_collect, "您还没有收藏过案例哎~", "赶紧去收藏起来吧");
    }

    public static View getGoodsCollect(Context context) {
        return getView(context, R.mipmap.img_empty_collect, "您还没有收藏过商品哎~", "赶紧去收藏起来吧");
    }

    public static View getCourseCollect(Context context) {
        return getView(context, R.mipmap.img_empty_collect, "您还没有收藏过课程哎~", "赶紧去收藏起来吧");
    }

    public static View getCompanyCollect(Context context) {
        return getView(context, R.mipmap.img_empty_collect, "您还没有收藏过企业哎~", "赶紧去收藏起来吧");
    }


    public static View getMyCase(Context context) {
        return getView(context, R.mipmap.img_empty_case, "您还没有发表过案例哎~", "赶紧去发一篇");
    }

    public static View getMessage(Context context) {
        return getView(context, R.mipmap.img_empty_message, "您还没有任何消息", "赶紧去体验新功能吧");
    }

    public static View getOrder(Context context) {
        return getView(context, R.mipmap.img_empty_order, "还没有订单哎", "赶紧去试一试吧");
    }

    public static View getSearch(Context context) {
        return getView(context, R.mipmap.img_empty_search, "额，没搜到结果", "换个关键词试试吧");
    }
    /**
     * ButterKnife.bind in the constructor fills these fields from the inflated layout through the
     * matching binding class in this package.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.text_1)
        TextView text1;
        @BindView(R.id.text_2)
        TextView text2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
