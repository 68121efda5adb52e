/*
 * Binds a paged two-column grid of case cards showing cover image, title, subject and label. The
 * cover target width is computed once in the constructor and reused for every bind.
 */
package com.torsaria.explore.adapter.cases;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.util.DisplayUtil;

import java.util.List;

public class CaseAdapter extends BaseQuickAdapter<CaseInfoModel, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private int width;

    public CaseAdapter(@Nullable List<CaseInfoModel> data, Context context) {
        super(R.layout.item_case_grid, data);
        this.context = context;
        // Half of what remains after subtracting DisplayUtil.dip2px(context, 40) from the window
        // width; if that is 120px on a 1080px window, width is (1080 - 120) / 2 = 480.
        width = (DisplayUtil.windowWidthAndHeight(context)[0] - DisplayUtil.dip2px( context, 40)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseInfoModel item) {
        initView(helper, item);
    }

    private void initView(BaseViewHolder helper, CaseInfoModel item) {
        if (null == item) {
            return;
        }
        ImageView caseImg = helper.getView(R.id.img);
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.themeName, item.getSubject())
                .setText(R.id.tagName, item.getLabel());
        View tag = helper.getView(R.id.tagName);
        // An empty label hides the tag with INVISIBLE, which keeps its layout space, unlike GONE.
        if (TextUtils.isEmpty(item.getLabel())) {
            tag.setVisibility(View.INVISIBLE);
        } else {
            tag.setVisibility(View.VISIBLE);
        }
        String indexurl = item.getIndexurl();
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the width is fixed to the column width
        // while the height is left at the source image's own size; the decoded resource is cached
        // on disk.
        GlideApp.with(context).asBitmap()
                .load(indexurl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.colorccc)
                .error(R.color.colorccc)
                .override(width, Integer.MIN_VALUE)
                .into(caseImg);
    }
}
