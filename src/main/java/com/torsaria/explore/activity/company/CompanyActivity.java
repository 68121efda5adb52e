/*
 * Shows a company's profile page from a company code passed in the launching intent. init fires
 * two lifecycle-bound requests: one loads the company model, which then drives initView and the
 * embedded section fragments, and the other loads whether the user follows the shop. The follow
 * state is kept in the collect view's tag, which toFollow reads and flips. companyModel is the
 * shared state that share, contact and the section builders depend on; each of them returns early
 * while it is still null. The contact action requires an IM login, then either opens a chat
 * directly or lets the user pick from the company's users.
 */
package com.torsaria.explore.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.StringBannerAdapter;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.fragment.company.CompanyBrandFragment;
import com.torsaria.explore.fragment.company.CompanyCaseFragment;
import com.torsaria.explore.fragment.company.CompanyJoinFragment;
import com.torsaria.explore.fragment.company.CompanyVrFragment;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.bar.StatusBarHeightView;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.torsaria.explore.view.dialog.SelectServiceDialog;
import com.torsaria.explore.view.dialog.ShareDialog;
import com.tencent.imsdk.TIMManager;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from this annotation, and the views below are bound before init is called.
 */
@ActivityInfo(layout = R.layout.activity_company)
public class CompanyActivity extends BaseActivity {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_auth)
    TextView companyAuth;
    @BindView(R.id.company_labels)
    TagFlowLayout companyLabels;
    @BindView(R.id.content)
    ExpandableTextView content;
    @BindView(R.id.status_bar)
    StatusBarHeightView statusBar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.to_connect)
    LinearLayout toConnect;

    /**
     * Null until the company request succeeds; every action that needs company data checks this
     * first.
     */
    private CompanyModel companyModel;
    /**
     * The company code from the intent. It is used for requests, for the section fragments'
     * arguments and for the share link.
     */
    private String code;

    @Override
    protected void init() {
        code = getIntent().getStringExtra("send_obj");
        btnBack.setOnClickListener(v -> onBackPressed());
        userMark(11,code);
        // Only a non-null reply is stored, so companyModel is never replaced by null after a
        // success.
        HttpHeper.get().companyService().getCompany(code)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CompanyModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(CompanyModel companyModel) {
                        if (companyModel != null) {
                            CompanyActivity.this.companyModel = companyModel;
                            initView();
                            // Disables the contact button when the company's security record has
                            // the same shopcode as the logged-in user. TextUtils.equals treats two
                            // nulls as equal, so a missing shopcode on both sides also disables
                            // it.
                            if(companyModel.getUserSecurity() != null
                                    && TextUtils.equals(companyModel.getUserSecurity().getShopcode() ,AppConfig.getInstance().getUser().getShopcode())){
                                toConnect.setEnabled(false);
                            }
                        }
                    }
                });
        // This request runs in parallel with the company request, so the follow state can appear
        // before or after the rest of the page.
        HttpHeper.get().userService().isFollowShop(code)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Boolean>() {
                    @Override
                    public void onCallBackSuccess(Boolean aBoolean) {
                        if(aBoolean){
                            collect.setSelected(true);
                            collect.setText("已收藏");
                        }else{
                            collect.setSelected(false);
                            collect.setText("收藏企业");
                        }
                        // Storing the result in the tag lets toFollow tell "not loaded yet" (null
                        // tag) from a real true or false value.
                        collect.setTag(aBoolean);
                    }
                });
    }

    /**
     * Must run after companyModel is set. It fills the banner and header, builds the label flow,
     * then attaches the four section fragments.
     */
    private void initView() {
        initBanner(EmptyUtils.stringsToList(companyModel.getBanner()));
        GlideApp.with(this).load(companyModel.getLogo()).into(companyLogo);
        companyName.setText(companyModel.getName());
        content.setContent(companyModel.getIntroduce());
        // The deposit line is shown only for a positive margin; a zero or negative margin hides
        // the whole view.
        if (companyModel.getMargin() > 0) {
            companyAuth.setText("平台保证金" + StringUtils.getMoneyKtip(companyModel.getMargin()));
        } else {
            companyAuth.setVisibility(View.GONE);
        }
        ArrayList<String> labels = EmptyUtils.stringsToList(companyModel.getLabel());
        // The city is inserted in front of the labels. For example, labels "a,b" with city X
        // become [X, a, b], so index 0 is always the city.
        labels.add(0, companyModel.getCity());
        companyLabels.setAdapter(new TagAdapter<String>(labels) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View localityView = LayoutInflater.from(CompanyActivity.this).inflate(R.layout.label_company_text, companyLabels, false);
                TextView localityName = localityView.findViewById(R.id.name);
                // The city tag at index 0 is drawn in grey with two trailing spaces, which sets it
                // apart from the real labels.
                if (position == 0) {
                    localityName.setTextColor(getResources().getColor(R.color.color999));
                    localityName.setText(s + "  ");
                } else {
                    localityName.setText(s);
                }
                return localityView;
            }
        });

        // initVr and initCase also check companyModel, but on this path it was set just before
        // initView was called, so their checks pass.
        initJoin();
        initVr();
        initBrand();
        initCase();

    }

    private void initJoin() {
        // Each section is skipped when no code was passed in, because the fragment could not load
        // anything without it.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        CompanyJoinFragment joinFragment = new CompanyJoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("send_obj",code);
        joinFragment.setArguments(bundle);
        // replace (not add) keeps at most one fragment in each frame, even if this runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_join, joinFragment).commit();
    }

    private void initBrand() {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        CompanyBrandFragment brandFragment = new CompanyBrandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("send_obj",code);
        brandFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_brand, brandFragment).commit();
    }

    private void initVr() {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (companyModel == null) return;
        CompanyVrFragment vrFragment = new CompanyVrFragment();
        Bundle bundle = new Bundle();
        // The VR section is given the model's web address, title and image, not the company code.
        bundle.putString("send_obj",companyModel.getVrweb());
        bundle.putString("send_obj_other", companyModel.getVrtitle());
        bundle.putString("img",companyModel.getVrimage());
        vrFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_vr, vrFragment).commit();
    }

    private void initCase() {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (companyModel == null) return;
        CompanyCaseFragment CaseFragment = new CompanyCaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("send_obj",code);
        CaseFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_case, CaseFragment).commit();
    }

    private void initBanner(List<String> list) {
        // The banner receives the list converted from the model's banner field.
        StringBannerAdapter adapter = new StringBannerAdapter(this, list, false);
        banner.setAdapter(adapter);
        banner.start();
    }

    /**
     * Opens the full introduction screen, passing the whole model as an extra.
     */
    void toIntroduce() {
        if (companyModel == null) return;
        Intent intent = new Intent(this, CompanyIntroduceActivity.class);
        intent.putExtra("send_obj", companyModel);
        startActivity(intent);
    }

    @OnClick(R.id.share)
    void toShare() {
        if (companyModel == null) return;
        String service;
        // The share title prefix depends on the margin, using the same positive-margin test as the
        // deposit line in initView.
        if(companyModel.getMargin() > 0){
            service = "设汇家推荐品牌";
        }else{
            service = "设汇家入驻品牌";
        }
        // The share link is the shop share base from LocallData with the company code appended.
        ShareDialog.create(this,LocallData.getInstance().getShareUrl().getShop() + code,
                service + "--" + companyModel.getName(),
                companyModel.getIntroduce(),
                companyModel.getLogo())
        .show(getSupportFragmentManager());
    }

    @OnClick(R.id.collect)
    void toFollow(){
        // A click is ignored when there is no code, and also while the follow state has not loaded
        // yet (null tag), because the tag cannot be unboxed then.
        if(TextUtils.isEmpty(code))return;

        Boolean isFollow = (Boolean) collect.getTag();
        if(isFollow == null)return;
        (isFollow ? HttpHeper.get().userService().shopCancelFollow(code)
                : HttpHeper.get().userService().shopFollow(code))
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true,this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        // isFollow is the state from before the request, so success flips the view
                        // to the opposite. The text, selected state and tag are updated together,
                        // so the next click sends the other request.
                        if(isFollow){
                            collect.setText("收藏企业");
                            collect.setSelected(false);
                            collect.setTag(false);
                        }else{
                            collect.setText("已收藏");
                            collect.setSelected(true);
                            collect.setTag(true);
                        }
                    }
                });
    }
    /**
     * Needs an IM login and a loaded company with a security record; otherwise it shows a message
     * and stops.
     */
    @OnClick(R.id.to_connect)
    void toConnect(){
        // 1 means the IM user is logged in
        if(TIMManager.getInstance().getLoginStatus() != 1){
            LoadSuccessAndFailDialog.showFail(this,"IM即时聊天还未登录");
            return;
        }
        if(companyModel == null || companyModel.getUserSecurity() == null) {
            showToast("获取不到用户id");
            return;
        }
        // Fetches the company's users who can be contacted; the request is tied to the lifecycle,
        // like the others.
        HttpHeper.get().companyService().getCompanyUsers(companyModel.getCode(),0)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<UserEntity>>(true,this) {
                    @Override
                    public void onCallBackSuccess(List<UserEntity> list) {
                        if(list == null){
                            return;
                        }
                        // With exactly one user, the chat opens at once. With zero or several
                        // users, the else branch shows the selection dialog with the same type
                        // value that is used in the direct call.
                        if(list.size() == 1){
                            String userId = list.get(0).getCode();
                            String name = list.get(0).getUserBasic().getNikename();

                            // Records the contact request with the server. Nothing is subscribed
                            // to its result, so the chat opens whether or not this call succeeds.
                            HttpHeper.get().chartService()
                                    .call(companyModel.getUserSecurity().getCode(),"4",companyModel.getCode())
                                    .compose(getThread()).compose(bindToLifecycle())
                                    .subscribe();

                            // The chat uses the code and nickname of the single user returned.
                            IMfuction.getInstance().tochat(userId,name);

                        }else{
                            SelectServiceDialog dialog = new SelectServiceDialog();
                            dialog.setUserEntities(list);
                            dialog.setType("4");
                            dialog.show(getSupportFragmentManager());
                        }

                    }
                });
    }
}
