/*
 * An inspiration of the gallery (subject 灵感): its title, tags and all its pictures one under
 * another. The item comes as the send_obj extra (InspirationModel, from the gallery list or the
 * inspiration list); its full picture list is read again from nativecontent/newsByCode, and the
 * pictures it came with are shown when that fails. A picture opens InspirationPictureActivity
 * (save and crop); a tag opens GalleryTagActivity.
 */
package com.torsaria.explore.activity.cases;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.CaseImgAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;

/**
 * Shows the passed item at once, then redraws with the detail response if that response has
 * pictures. Both draws share one header view.
 */
@ActivityInfo(layout = R.layout.activity_inspiration)
public class InspirationActivity extends BaseActivity {

    private RecyclerView recycler;

    private TextView title;
    private TextView typeTag;
    private TextView styleTag;
    private TextView tip;

    @Override
    protected void init() {
        setTitle("灵感详情");
        InspirationModel model = (InspirationModel) getIntent().getSerializableExtra("send_obj");
        // Without a model, init stops here; the list never gets an adapter and the screen stays
        // empty.
        if (model == null) {
            showToast("图库信息有误");
            return;
        }
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated without a parent because showModel attaches it to each new
        // adapter. The four text fields point into this one view.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_inspiration, null, false);
        title = headView.findViewById(R.id.title);
        typeTag = headView.findViewById(R.id.type_tag);
        styleTag = headView.findViewById(R.id.style_tag);
        tip = headView.findViewById(R.id.tip);
        ArrayList<String> imgs = EmptyUtils.stringsToList(model.getImgs());
        // If the item has no picture list, its first image is used, turned into a list the same
        // way.
        if (!EmptyUtils.isNotEmpty(imgs)) {
            imgs = EmptyUtils.stringsToList(model.getFirstimage());
        }
        // The list item's own data is drawn before the request, so the screen is filled while
        // loading and stays filled if the request fails.
        showModel(model, imgs, headView);

        // With no code there is nothing to request, and the first draw is final.
        if (TextUtils.isEmpty(model.getCode())) {
            return;
        }
        HttpHeper.get().caseService().getGalleryDetail(model.getCode())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<InspirationModel>() {
                    @Override
                    public void onCallBackSuccess(InspirationModel detail) {
                        // The detail replaces the view only if it has at least one picture; a
                        // detail with empty imgs keeps the pictures the item came with.
                        ArrayList<String> list = detail == null ? null : EmptyUtils.stringsToList(detail.getImgs());
                        if (EmptyUtils.isNotEmpty(list)) {
                            showModel(detail, list, headView);
                        }
                    }
                });
    }

    /**
     * Runs once or twice on the same header view, so it sets the visibility of each tag both ways.
     */
    private void showModel(InspirationModel model, ArrayList<String> imgs, View headView) {
        title.setText(model.getTitle());
        if (TextUtils.isEmpty(model.getFreesubject())) {
            typeTag.setVisibility(View.GONE);
        } else {
            typeTag.setText("#" + model.getFreesubject());
            typeTag.setVisibility(View.VISIBLE);
            typeTag.setOnClickListener(v -> {
                Intent intent = new Intent(this, GalleryTagActivity.class);
                // The sub-type goes as send_obj, which GalleryTagActivity reads as freesubject.
                intent.putExtra("send_obj", model.getFreesubject());
                startActivity(intent);
            });
        }
        // Only the first label is shown and linked; it goes as send_obj_other, which
        // GalleryTagActivity reads as label.
        ArrayList<String> labels = EmptyUtils.stringsToList(model.getLabel());
        if (!EmptyUtils.isNotEmpty(labels)) {
            styleTag.setVisibility(View.GONE);
        } else {
            styleTag.setText("#" + labels.get(0));
            styleTag.setVisibility(View.VISIBLE);
            styleTag.setOnClickListener(v -> {
                Intent intent = new Intent(this, GalleryTagActivity.class);
                intent.putExtra("send_obj_other", labels.get(0));
                startActivity(intent);
            });
        }
        int count = imgs == null ? 0 : imgs.size();
        // The larger of the loaded count and the reported imgsize is shown: 3 loaded with imgsize
        // 12 gives "共12张图片".
        tip.setText("共" + Math.max(count, model.getImgsize()) + "张图片");

        // A view can have only one parent. On the second call the header still sits in the old
        // adapter's header, and adding it again without removing it would throw.
        if (headView.getParent() != null) {
            ((ViewGroup) headView.getParent()).removeView(headView);
        }
        // Each call builds a new adapter instead of updating the old one, so the header and
        // pictures are attached afresh.
        CaseImgAdapter adapter = new CaseImgAdapter(this, imgs);
        adapter.addHeaderView(headView);
        recycler.setAdapter(adapter);
    }
}
