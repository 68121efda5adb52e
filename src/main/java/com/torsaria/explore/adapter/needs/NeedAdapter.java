/*
 * Binds each NeedModel to a need card in a load-more list: a cover from the first image, a poster
 * header, the type, decoded text, the city and a horizontal tag row. The header shows the attached
 * company when there is one, and otherwise the posting user. Tapping the cover opens a gallery of
 * all the need's images. Tapping anywhere else on the card opens the detail screen, keyed by the
 * need's code under the send_obj extra.
 */
package com.torsaria.explore.adapter.needs;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.GalleryPicActivity;
import com.torsaria.explore.activity.need.NeedDetailActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NeedAdapter extends BaseQuickAdapter<NeedModel, BaseViewHolder> implements LoadMoreModule {


    public NeedAdapter() {
        super(R.layout.item_need);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedModel item) {
        ImageView coverImg=helper.getView(R.id.coverImg);
        ImageView head=helper.getView(R.id.head);
        TextView name=helper.getView(R.id.name);
        RecyclerView recycler=helper.getView(R.id.tag_recycler);
        // The image field is split into a list. When the list is empty, the cover load gets null,
        // so Glide clears the recycled view instead of keeping an older cover.
        List<String> imgs= EmptyUtils.stringsToList(item.getImgs());
        GlideApp.with(getContext()).load(imgs.isEmpty() ? null : imgs.get(0)).centerCrop().into(coverImg);
        CompanyModel companyModel = item.getCompany();
        UserEntity userSecurity = item.getUserSecurity();
        // Rows are recycled, so each branch sets the avatar and the name explicitly. With no user,
        // both are cleared.
        if (userSecurity==null){
            head.setImageResource(0);
            name.setText("");
        }else {
            // No company means a personal post, so the user's avatar and nickname are shown in the
            // default color.
            if (companyModel==null){//个人
                GlideApp.with(getContext()).load(userSecurity.getUserBasic().getHeadportrait()).circleHead().into(head);
                name.setText(userSecurity.getUserBasic().getNikename());
                name.setTextColor(Color.parseColor("#333333"));
            }else {
                GlideApp.with(getContext()).load(companyModel.getLogo()).circleHead().into(head);
                name.setText(companyModel.getName());
                // The company name gets a highlight color when StringUtils.isVip is true. The else
                // branch restores the default color on recycled rows.
                if (StringUtils.isVip(companyModel)){
                    name.setTextColor(Color.parseColor("#D42020"));
                }else {
                    name.setTextColor(Color.parseColor("#333333"));
                }
            }

        }
        helper.setText(R.id.need_type, StringUtils.getNeedTypeStr(item.getType()))
                .setText(R.id.tv_content, StringUtils.unicode2String(item.getWord()))
                .setText(R.id.tv_location,item.getCity());
        // The subject always comes first, then the labels. StyleTagAdapter shows at most 4 slots,
        // so a subject plus 5 labels shows 3 tags and a more marker.
        List<String> strings=new ArrayList<>();
        strings.add(item.getSubject());
        strings.addAll(EmptyUtils.stringsToList(item.getLabel()));
        StyleTagAdapter adapter=new StyleTagAdapter(strings,4);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        recycler.setAdapter(adapter);
        // The gallery starts at the first image and receives the same list that supplied the
        // cover.
        coverImg.setOnClickListener((view)->{
            Intent intent =new Intent(getContext(), GalleryPicActivity.class);
            intent.putExtra("startPos",0);
            intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgs);
            getContext().startActivity(intent);
        });
        helper.itemView.setOnClickListener((view)->{
            Intent intent=new Intent(getContext(), NeedDetailActivity.class);
            intent.putExtra("send_obj",item.getCode());
            getContext().startActivity(intent);
        });
    }
}
