/*
 * Binds inspiration items to a case row with a title, an image-count tip, one label chip and up to
 * three thumbnails. The thumbnails come from the item's first-image field split into a list. The
 * label is the first entry of the split label field. Every Glide request uses the Context passed
 * to the constructor rather than the adapter's own getContext().
 */
package com.torsaria.explore.adapter.cases;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class InspirationListAdapter extends BaseQuickAdapter<InspirationModel, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Context for every Glide request in convert. It is stored as given and never replaced.
     */
    private Context context;

    public InspirationListAdapter(Context context, List<InspirationModel> data) {
        super(R.layout.item_case_inspiration, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InspirationModel item) {
        ImageView img1 = helper.getView(R.id.img_1);
        ImageView img2 = helper.getView(R.id.img_2);
        ImageView img3 = helper.getView(R.id.img_3);
        TextView label = helper.getView(R.id.label);

        ArrayList<String> imgs = EmptyUtils.stringsToList(item.getFirstimage());
        List<String> labels = EmptyUtils.stringsToList(item.getLabel());


        // The tip joins getImgsize() with a fixed suffix, so it shows the item's stated count
        // rather than the size of imgs.
        helper.setText(R.id.title, item.getTitle()).setText(R.id.tip, item.getImgsize() + "张图片");
        // The label chip is hidden when there is no label, so a reused holder does not show the
        // previous item's text.
        if (labels == null || labels.size() == 0) {
            label.setVisibility(View.GONE);
        } else {
            label.setText(labels.get(0));
            label.setVisibility(View.VISIBLE);
        }

        // All three thumbnails get a fresh request here, before the conditional loads below. This
        // replaces the request a reused holder carried from its previous item.
        GlideApp.with(context)
                .load("")
                .error(R.color.imgHit)
                .into(img1);
        GlideApp.with(context)
                .load("")
                .error(R.color.imgHit)
                .into(img2);
        GlideApp.with(context)
                .load("")
                .error(R.color.imgHit)
                .into(img3);
        // Thumbnails fill in order. With two URLs, img1 and img2 get them and img3 keeps only the
        // request set above. URLs past the third are ignored.
        if (imgs != null && imgs.size() != 0) {
            if (imgs.size() > 0) {
                GlideApp.with(context)
                        .load(imgs.get(0))
                        .placeholder(R.color.imgHit)
                        .error(R.color.imgHit)
                        .into(img1);
            }
            if (imgs.size() > 1) {
                GlideApp.with(context)
                        .load(imgs.get(1))
                        .placeholder(R.color.imgHit)
                        .error(R.color.imgHit)
                        .into(img2);
            }
            if (imgs.size() > 2) {
                GlideApp.with(context)
                        .load(imgs.get(2))
                        .placeholder(R.color.imgHit)
                        .error(R.color.imgHit)
                        .into(img3);
            }
        }

    }


}
