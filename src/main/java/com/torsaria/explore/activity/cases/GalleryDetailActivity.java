/*
 * Shows one gallery item fetched by the code in the send_obj extra: an image banner, title, tags,
 * share and collect actions, and an info fragment chosen by where the item was published. init
 * starts two independent requests, one for the detail and one for the collected state. Only the
 * detail response stores model and builds the screen through initData, so toCollect and toConsult
 * do nothing until it arrives. Consulting needs a logged-in IM session and the item's company,
 * then either opens a chat with its single staff user or lets the user pick one.
 */
package com.torsaria.explore.activity.cases;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.StringBannerAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.fragment.cases.GalleryCompanyFragment;
import com.torsaria.explore.fragment.cases.GalleryProductFragment;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.cases.CollectionModel;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.torsaria.explore.view.dialog.SelectServiceDialog;
import com.torsaria.explore.view.dialog.ShareDialog;
import com.tencent.imsdk.TIMManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_gallery_detail)
public class GalleryDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_inside)
    ImageView ivInside;
    @BindView(R.id.type_tag)
    TextView typeTag;
    @BindView(R.id.style_tag)
    TextView styleTag;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.to_consult)
    View toConsult;

    /**
     * Null until the detail request succeeds with a non-null item; the click handlers test it
     * before use.
     */
    private InspirationModel model;

    @Override
    protected void init() {
        String getCode = getIntent().getStringExtra("send_obj");
        userMark(7,getCode);
        HttpHeper.get().caseService().getGalleryDetail(getCode)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<InspirationModel>(true,this) {
                    @Override
                    public void onCallBackSuccess(InspirationModel inspirationModel) {
                        // A null item leaves the screen unfilled and model null, so the collect
                        // and consult buttons stay inert.
                        if (inspirationModel == null){
                            showToast("图库信息有误");

                        }else{
                            model = inspirationModel;
                            initData();
                        }
                    }
                });

        // Runs alongside the detail request and only sets the collect button's selected state,
        // which toCollect later reads to choose between cancel and add.
        HttpHeper.get().userService().isCollection(getCode)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Boolean>() {
                    @Override
                    public void onCallBackSuccess(Boolean b) {
                        collect.setSelected(b);
                    }
                });
    }

    private void initData() {
        // mImgs feeds the banner and the share thumbnail; labels feeds the style tag.
        ArrayList<String> mImgs = EmptyUtils.stringsToList(model.getImgs());
        ArrayList<String> labels = EmptyUtils.stringsToList(model.getLabel());

        initBanner(mImgs);
        ImageButton rightButton = setRightButton();
        rightButton.setImageResource(R.mipmap.ic_share_88);
        rightButton.setOnClickListener(v -> {
            // Sharing needs an image because the first one is the thumbnail; the link is the share
            // URL prefix followed by the item code.
            if (!(EmptyUtils.isNotEmpty(mImgs))) return;
            String shareUrl = LocallData.getInstance().getShareUrl().getNativecontent() + model.getCode();
            ShareDialog shareDialog = ShareDialog.create(this,
                    shareUrl, "设汇家精选图库",
                    model.getTitle(), mImgs.get(0));
            shareDialog.show(getSupportFragmentManager());
        });
        tvTitle.setText(model.getTitle());
        // Each tag shows only when it has text, prefixed with #; only the first label is used, so
        // labels [a, b] show #a.
        if (TextUtils.isEmpty(model.getFreesubject())){
            typeTag.setVisibility(View.GONE);

        }else{
            typeTag.setText("#"+model.getFreesubject());
            typeTag.setVisibility(View.VISIBLE);

        }
        if (labels == null || labels.size() == 0){
            styleTag.setVisibility(View.GONE);
        }else{
            styleTag.setText("#"+labels.get(0));
            styleTag.setVisibility(View.VISIBLE);

        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fromv of 1 marks an item published in-site: it gets the in-site badge and a company
        // fragment that receives only the item code. Any other value gets the product fragment
        // with the whole CompanyModel, and only when a company exists; without one frame_info
        // stays empty and toConsult is not made visible here.
        if (TextUtils.equals("1",model.getFromv())){
            //站内发布
            ivInside.setVisibility(View.VISIBLE);

            GalleryCompanyFragment fragment = new GalleryCompanyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("send_obj",model.getCode());
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.frame_info,fragment).commit();

        }else{
            //站外发布
            ivInside.setVisibility(View.GONE);

            CompanyModel object = model.getCompany();
            if (object != null){
                toConsult.setVisibility(View.VISIBLE);

                GalleryProductFragment fragment = new GalleryProductFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("send_obj",object);
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frame_info,fragment).commit();
            }
        }
    }

    /**
     * Builds the image carousel; tapping a slide opens InspirationPictureActivity with that
     * slide's image URL.
     */
    private void initBanner(ArrayList<String> mImages){
        StringBannerAdapter adapter = new StringBannerAdapter(this, mImages, R.layout.item_banner_inside);
        adapter.setOnBannerListener((data, position) -> {
            Intent intent = new Intent(GalleryDetailActivity.this,InspirationPictureActivity.class);

            intent.putExtra("send_obj",mImages.get(position));
            startActivity(intent);
        });
        banner.setAdapter(adapter);
        banner.setIndicator(new RectangleIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.color333);
        banner.setIndicatorNormalColorRes(R.color.colorEBEBEB);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        // The indicator is a row of square-cornered bars 20dp wide and 2dp tall, 3dp apart,
        // centered with a bottom margin of 30.
        banner.setIndicatorSpace(DisplayUtil.dip2px(this,3));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0,0,0,30));
        int width = DisplayUtil.dip2px(this,20);
        int height = DisplayUtil.dip2px(this,2);
        banner.setIndicatorWidth(width,width);
        banner.setIndicatorHeight(height);
        banner.setIndicatorRadius(0);
        banner.start();
    }

    /**
     * Toggles the collected state on the server: a selected button cancels, otherwise it adds a
     * collection of type nativecontent for the item code.
     */
    @OnClick(R.id.collect)
    void toCollect(){
        if (model == null){
            return;
        }

        //已收藏则删除，否则新增
        (collect.isSelected()
                ? HttpHeper.get().userService().cancleCollection(model.getCode())
                : HttpHeper.get().userService().collect(new CollectionModel("nativecontent",model.getCode())))
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true,this) {
                    @Override
                    public void onCallBackSuccess(Object object) {
                        // The button flips only after the server call succeeds, so after a failed
                        // call it still shows the last confirmed state.
                        collect.setSelected(!collect.isSelected());
                    }
                });
    }

    @OnClick(R.id.to_consult)
    void toConsult(){
        if (model == null){
            return;
        }

        CompanyModel company = model.getCompany();
        // Checks run in order: IM login first, then the company and its userSecurity, whose code
        // the call record needs.
        if(TIMManager.getInstance().getLoginStatus() != TIMManager.TIM_STATUS_LOGINED){
            LoadSuccessAndFailDialog.showFail(this,"IM即时聊天还未登录");
            return ;
        }

        if (company == null || company.getUserSecurity() == null){
            showToast("企业信息有误");
            return;
        }



        // Asks for page 0 of the company's users.
        HttpHeper.get().companyService().getCompanyUsers(company.getCode(),0)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<UserEntity>>(true,this) {
                    @Override
                    public void onCallBackSuccess(List<UserEntity> userEntities) {
                        if(userEntities != null){
                            // Exactly one user skips the picker: the consult call is recorded with
                            // type 3 without waiting for its result, and the chat opens at once.
                            // Any other count, zero included, shows SelectServiceDialog with the
                            // list.
                            if (userEntities.size() == 1){
                                String userID = userEntities.get(0).getCode();
                                String userNike = userEntities.get(0).getUserBasic().getNikename();
                                HttpHeper.get().chartService().call(company.getUserSecurity().getCode(),
                                        "3",company.getCode())
                                        .compose(getThread())
                                        .compose(bindToLifecycle())
                                        .subscribe();
                                IMfuction.getInstance().tochat(userID, userNike);
                            }else {
                                SelectServiceDialog selectServiceDialog = new SelectServiceDialog();
                                selectServiceDialog.setUserEntities(userEntities);
                                selectServiceDialog.setType("3");
                                selectServiceDialog.show(getSupportFragmentManager());
                            }
                        }
                    }
                });


    }


}
