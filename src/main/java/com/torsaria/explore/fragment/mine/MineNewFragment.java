/*
 * Drives the user's personal-center screen. On its first real load it binds to the event
 * processor, draws the header from the user cached in AppConfig, then fetches fresh user info,
 * caches it, shows or hides the company entries by user type, and redraws. Counts for posts,
 * points, follows and fans come from getCenterData, which is requested in initView, in onResume
 * and after a sign-in. Click handlers open other screens, and the company screens need a shop code
 * first. The companion binder class calls refreshView, showPoint and authCommit when tagged events
 * arrive, until onDestroyView unbinds it.
 */
package com.torsaria.explore.fragment.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.chart.CompanyChartActivity;
import com.torsaria.explore.activity.community.PersonDynamicActivity;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.mall.PointCenterActivity;
import com.torsaria.explore.activity.mall.PointMallActivity;
import com.torsaria.explore.activity.message.MessageActivity;
import com.torsaria.explore.activity.mine.CollectionActivity;
import com.torsaria.explore.activity.mine.CommitAuthActivity;
import com.torsaria.explore.activity.mine.CommitAuthEndActivity;
import com.torsaria.explore.activity.mine.EditBaseInfoActivity;
import com.torsaria.explore.activity.mine.FriendInviteActivity;
import com.torsaria.explore.activity.mine.MineFollowActivity;
import com.torsaria.explore.activity.mine.MineOrderActivity;
import com.torsaria.explore.activity.mine.PersonSettingActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.app.base.LazyFragment;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.mine.CenterCountModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.torsaria.explore.view.dialog.TipDialogUtil;
import com.tkk.api.RxEventProcessor;

public class MineNewFragment extends LazyFragment {

    /**
     * Red-dot indicator, shown or hidden by showPoint from a flag kept in LocallData.
     */
    @BindView(R.id.message_point)
    TextView messagePoint;
    //------------------基础数据-----------------
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_type)
    ImageView userType;
    @BindView(R.id.number_something)
    TextView numberSomething;
    @BindView(R.id.number_follow)
    TextView numberFollow;
    @BindView(R.id.number_fans)
    TextView numberFans;

    @BindView(R.id.to_live)
    View toLive;

    @BindView(R.id.company_home)
    TextView companyHome;
    @BindView(R.id.compant_data)
    TextView compantData;
    //--------------------积分------------------------
    @BindView(R.id.number_jf)
    TextView numberJf;
    @BindView(R.id.dayilyCheck)
    TextView dayilyCheck;

    @BindView(R.id.user_level)
    ImageView userLevel;

    @BindView(R.id.my_collect)
    TextView myCollect;
    @BindView(R.id.my_order)
    TextView myOrder;
    @BindView(R.id.my_auth)
    TextView myAuth;
    @BindView(R.id.sys_setting)
    TextView sysSetting;
    /**
     * Read from the cached user in initView; when it is null or empty, toHome and toLookData show
     * a tip dialog instead of opening company pages.
     */
    private String shopCode;

    @Override
    protected void onRealLoaded() {
        // Registers the event subscriptions for this fragment; the matching unBind is in
        // onDestroyView.
        RxEventProcessor.get().bind(this);
        // Draws from the user already cached in AppConfig before the network answer, so it expects
        // a cached user with a non-null userBasic.
        initView();
        // bindToLifecycle ties the request to the fragment lifecycle, so its callback is tied to
        // the fragment's view still being there.
        HttpHeper.get().userService()
                .getUserInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserEntity>(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(UserEntity user) {
                        // A null user leaves both the cached user and the current view as they
                        // were.
                        if (user == null) return;
                        AppConfig.getInstance().setUser(user);
                        //类型2、3 显示企业主页和企业数据
                        if (user.getType() == 2 || user.getType() == 3) {
                            companyHome.setVisibility(View.VISIBLE);
                            compantData.setVisibility(View.VISIBLE);
                        } else {
                            companyHome.setVisibility(View.GONE);
                            compantData.setVisibility(View.GONE);
                        }
                        // Redraws with the fresh user, which also re-reads shopCode and sends
                        // another getCenterData request.
                        initView();
                    }
                });

        // INVISIBLE keeps the button's space in the layout but hides it, so it cannot be tapped
        // before its enabled state matches the server's sign-in status.
        dayilyCheck.setVisibility(View.INVISIBLE);
        HttpHeper.get().userService().isSignin().compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<Integer>() {
            @Override
            public void onCallBackSuccess(Integer integer) {
                dayilyCheck.setVisibility(View.VISIBLE);
                // 1 means already signed in, so the button is disabled; any other value shows the
                // sign-in text and enables it.
                if (integer == 1) {
                    dayilyCheck.setEnabled(false);
                    dayilyCheck.setText("已签到");
                } else {
                    dayilyCheck.setText("签到");
                    dayilyCheck.setEnabled(true);
                }
            }
        });
        showPoint();
        // The live entry is hidden on every load.
        toLive.setVisibility(View.GONE);
    }

    /**
     * On success it marks the button as done, shows the server's reply as the dialog text via
     * toString, then re-fetches center data only to update the points count, which signing in
     * changes.
     */
    @OnClick({R.id.dayilyCheck})
    void signIn() {
        HttpHeper.get().userService()
                .signIn()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(Object integer) {
                        dayilyCheck.setText("已签到");
                        dayilyCheck.setEnabled(false);
                        LoadSuccessAndFailDialog.showSuccess(getContext(), integer.toString());
                        HttpHeper.get().userService()
                                .getCenterData()
                                .compose(getThread())
                                .compose(bindToLifecycle())
                                .subscribe(new CommonCallBack<CenterCountModel>() {
                                    @Override
                                    public void onCallBackSuccess(CenterCountModel centerCountModel) {
                                        numberJf.setText(StringUtils.getNumberTip(centerCountModel.getShb()));
                                    }
                                });
                    }
                });
    }

    @OnClick(R.id.dynamic)
    void toDynamic() {
        startActivity(PersonDynamicActivity.class);
    }

    @OnClick(R.id.point_center)
    void pointCenter() {
        startActivity(PointCenterActivity.class);
    }

    @OnClick({R.id.ll_follow, R.id.ll_fans})
    void toFollowList(View view) {
        // ll_follow maps to 0 and ll_fans to 1; the number is passed to MineFollowActivity under
        // the "send_obj" key.
        int type = view.getId() == R.id.ll_follow ? 0 : 1;
        Intent intent = new Intent(getContext(), MineFollowActivity.class);
        intent.putExtra("send_obj", type);
        startActivity(intent);
    }

    /**
     * Opens the company home page for shopCode; without one it offers to dial the support number
     * instead.
     */
    @OnClick({R.id.company_home})
    void toHome() {
        if (TextUtils.isEmpty(shopCode)) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
            // the number comes from LocallData's basic info.
            TipDialogUtil.showCenterTip(getContext(), "企业信息未关联", "联系客服", true, v -> {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            return;
        }
        Intent intent = new Intent(getContext(), CompanyActivity.class);
        intent.putExtra("send_obj", shopCode);
        startActivity(intent);
    }

    /**
     * Same shop-code guard as toHome, but it opens the company chart screen.
     */
    @OnClick({R.id.compant_data})
    void toLookData() {
        if (TextUtils.isEmpty(shopCode)) {
            TipDialogUtil.showCenterTip(getContext(), "企业信息未关联", "联系客服", true, v -> {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            return;
        }
        Intent intent = new Intent(getContext(), CompanyChartActivity.class);
        intent.putExtra("send_obj", shopCode);
        startActivity(intent);
    }

    /**
     * Opens the dialer directly with the support number, with no shop-code check.
     */
    @OnClick(R.id.to_kf)
    void toKf() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Maps each bound view id to a screen; an id with no matching case does nothing.
     */
    @OnClick({R.id.jf_mall, R.id.my_collect, R.id.my_order, R.id.message_notice, R.id.sys_setting, R.id.friend, 2131362982})
    void toPage(View view) {
        switch (view.getId()) {
            case R.id.jf_mall:
                startActivity(new Intent(getContext(), PointMallActivity.class));
                break;
            case R.id.my_collect:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            case R.id.my_order:
                startActivity(new Intent(getContext(), MineOrderActivity.class));
                break;
            case R.id.message_notice:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.sys_setting:
                startActivity(new Intent(getContext(), PersonSettingActivity.class));
                break;
            case R.id.friend:
                startActivity(new Intent(getContext(), FriendInviteActivity.class));
                break;
        }
    }

    /**
     * Reads the cached user, so after authCommit refreshes it the choice follows the new status.
     * Status 0 or 1 opens the result page; any other status, or no auth record, opens the commit
     * form.
     */
    @OnClick({R.id.my_auth})
    void toAuth() {
        UserEntity.UserAuthBean userAuthBean = AppConfig.getInstance().getUser().getUserAuth();
        if (userAuthBean != null) {
            if (userAuthBean.getStatus() == 0 || userAuthBean.getStatus() == 1) {
                startActivity(new Intent(getContext(), CommitAuthEndActivity.class));
            } else {
                startActivity(new Intent(getContext(), CommitAuthActivity.class));
            }

        } else {
            startActivity(new Intent(getContext(), CommitAuthActivity.class));
        }
    }

    /**
     * Fills the header from AppConfig and starts a count request; it runs on the first load and
     * again after user info arrives.
     */
    private void initView() {
        shopCode = AppConfig.getInstance().getUser().getShopcode();
        UserEntity user = AppConfig.getInstance().getUser();
        GlideApp.with(this).load(user.getUserBasic().getHeadportrait()).circleHead().into(userHead);
        userHead.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), EditBaseInfoActivity.class);
            startActivity(intent);
        });

        userName.setText(user.getUserBasic().getNikename());

        //用户分类图标 0.设计师 1.经销商 2.企业 4.app
        int type = AppConfig.getInstance().getUser().getType();
        if (type == 0) {
            userType.setImageResource(R.mipmap.ic_user_design);
        } else if (type == 1) {
            userType.setImageResource(R.mipmap.ic_user_dealer);
        } else if (type == 2) {
            userType.setImageResource(R.mipmap.ic_user_company);
        } else if (type == 4) {
            userType.setImageResource(R.mipmap.ic_user_app);
        }

        // Levels are offset by one: level 0 shows icon_level_1 and level 4 shows icon_level_5.
        // Values outside 0 to 4 leave the current image.
        int level = AppConfig.getInstance().getUser().getQaalevel();
        switch (level) {
            case 0:
                userLevel.setImageResource(R.mipmap.icon_level_1);
                break;
            case 1:
                userLevel.setImageResource(R.mipmap.icon_level_2);
                break;
            case 2:
                userLevel.setImageResource(R.mipmap.icon_level_3);
                break;
            case 3:
                userLevel.setImageResource(R.mipmap.icon_level_4);
                break;
            case 4:
                userLevel.setImageResource(R.mipmap.icon_level_5);
                break;
        }

        // Each count is formatted by StringUtils.getNumberTip before it is shown.
        HttpHeper.get().userService()
                .getCenterData()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CenterCountModel>() {
                    @Override
                    public void onCallBackSuccess(CenterCountModel centerCountModel) {
                        //动态的数量
                        numberSomething.setText(StringUtils.getNumberTip(centerCountModel.getCommunitycount()));
                        //积分数量
                        numberJf.setText(StringUtils.getNumberTip(centerCountModel.getShb()));
                        //关注数量
                        numberFollow.setText(StringUtils.getNumberTip(centerCountModel.getFollow()));
                        numberFans.setText(StringUtils.getNumberTip(centerCountModel.getFans()));
                    }
                });
    }

    /**
     * Called on the edit_userinfo_succcess event; it redraws only the avatar and name from the
     * cached user and sends no request.
     */
    void refreshView() {
        UserEntity user = AppConfig.getInstance().getUser();
        GlideApp.with(this).load(user.getUserBasic().getHeadportrait()).circleHead().into(userHead);
        userName.setText(user.getUserBasic().getNikename());
    }

    // 认证提交后重新获取用户信息（userAuth），"实名认证"据此打开认证结果页
    void authCommit() {
        // Only replaces the cached user and redraws nothing on screen; the new auth status takes
        // effect the next time toAuth runs.
        HttpHeper.get().userService().getUserInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserEntity>() {
                    @Override
                    public void onCallBackSuccess(UserEntity user) {
                        AppConfig.getInstance().setUser(user);
                    }
                });
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_mine_new;
    }

    /**
     * Refreshes the counts each time the fragment resumes, for example after returning from a
     * screen that changed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        // numberSomething stays null until the views are bound, so this skips resumes that come
        // before the lazy first load.
        if (numberSomething != null) {
            HttpHeper.get().userService()
                    .getCenterData()
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<CenterCountModel>() {
                        @Override
                        public void onCallBackSuccess(CenterCountModel centerCountModel) {
                            //动态的数量
                            numberSomething.setText(StringUtils.getNumberTip(centerCountModel.getCommunitycount()));
                            //积分数量
                            numberJf.setText(StringUtils.getNumberTip(centerCountModel.getShb()));
                            //关注数量
                            numberFollow.setText(StringUtils.getNumberTip(centerCountModel.getFollow()));
                            numberFans.setText(StringUtils.getNumberTip(centerCountModel.getFans()));
                        }
                    });
        }
    }

    /**
     * Also called on the message_tip event so the dot follows the stored flag.
     */
    void showPoint() {
        if (LocallData.getInstance().isShowHomeRedPoint()) {
            messagePoint.setVisibility(View.VISIBLE);
        } else {
            messagePoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the view is torn down, so no event handler runs against released views.
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }
}
