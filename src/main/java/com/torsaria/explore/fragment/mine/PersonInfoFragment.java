/*
 * Fills the profile screen of the mine section and sends its taps on to other screens. When
 * loaded, it fetches the user from the user service, caches it in AppConfig and draws the avatar,
 * name, level, type and verification state. It then requests the counters shown under the header,
 * and for user types 2 and 3 it also shows the company block and fetches the VIP days left. A
 * separate request sets the daily check-in button. The shopCode field, filled only by initCompany,
 * is what the company-related taps check before opening a screen; when it is empty they offer to
 * dial the support number instead.
 */
package com.torsaria.explore.fragment.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.chart.CompanyChartActivity;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.mine.CommitAuthActivity;
import com.torsaria.explore.activity.mine.EditBaseInfoActivity;
import com.torsaria.explore.activity.mine.MemberCenterActivity;
import com.torsaria.explore.activity.mine.MineFollowActivity;
import com.torsaria.explore.activity.mine.MineGoodsActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.mine.CenterCountModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.TimeUtils;
import com.torsaria.explore.view.dialog.TipDialogUtil;
import com.tkk.api.RxEventProcessor;

import java.util.Date;

public class PersonInfoFragment extends BaseFragment {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.userType)
    TextView userType;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.torz)
    TextView torz;
    @BindView(R.id.rz_ing)
    TextView rz_ing;
    @BindView(R.id.dayilyCheck)
    TextView dayilyCheck;
    @BindView(R.id.number_shb)
    TextView numberShb;
    @BindView(R.id.number_follow)
    TextView numberFollow;
    @BindView(R.id.number_fan)
    TextView numberFan;
    @BindView(R.id.number_zan)
    TextView numberZan;

    @BindView(R.id.ll_company_item)
    LinearLayout companyItem;
    @BindView(R.id.vipDay)
    TextView vipDay;
    /**
     * Set only in initCompany, so it stays null for users whose type is not 2 or 3; toCompanyHome,
     * toShopData and gooodsList treat null and empty alike through TextUtils.isEmpty.
     */
    private String shopCode;

    @Override
    protected int getResId() {
        return R.layout.fragment_mine_person_info;
    }

    @Override
    protected void onRealLoaded() {
        // Registers this fragment with the event processor; onDestroy undoes this with unBind.
        RxEventProcessor.get().bind(this);
        // The user fetch and the check-in status fetch are issued together and their callbacks may
        // arrive in either order; they touch different views, so the order does not matter.
        HttpHeper.get().userService().getUserInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserEntity>(true, mActivity) {
                    @Override
                    public void onCallBackSuccess(UserEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        // Caches the fresh user before initView runs, because initView reads the
                        // type back from AppConfig for the type label and initCompany reads the
                        // shop code from it.
                        AppConfig.getInstance().setUser(entity);
                        initView(entity);
                        // Types 2 and 3 show the company block and load its VIP data; any other
                        // type hides it and leaves shopCode unset, so company taps show the
                        // unlinked-company tip.
                        if (entity.getType() == 2 || entity.getType() == 3) {
                            companyItem.setVisibility(View.VISIBLE);
                            initCompany();
                        } else {
                            companyItem.setVisibility(View.GONE);
                        }
                    }
                });
        HttpHeper.get().userService().isSignin()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Integer>() {
                    @Override
                    public void onCallBackSuccess(Integer integer) {
                        // A result of 1 shows the signed-in label and disables the button so it
                        // cannot be tapped again; any other value re-enables it with the daily
                        // check-in label.
                        if (integer == 1) {
                            dayilyCheck.setSelected(true);
                            dayilyCheck.setText("已签到");
                            dayilyCheck.setEnabled(false);
                        } else {
                            dayilyCheck.setSelected(false);
                            dayilyCheck.setText("每日签到");
                            dayilyCheck.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Refetches the user and redraws the header and counters through initView, but unlike
     * onRealLoaded it leaves the company block and the check-in button alone; the event binder
     * calls it on each auth_commit event.
     */
    void refrshView() {
        HttpHeper.get().userService().getUserInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserEntity>() {
                    @Override
                    public void onCallBackSuccess(UserEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        AppConfig.getInstance().setUser(entity);
                        initView(entity);
                    }
                });
    }

    /**
     * Draws the header from the given entity and then starts its own request for the four
     * counters, so every call of initView also issues one getCenterData request.
     */
    private void initView(UserEntity entity) {
        GlideApp.with(mActivity)
                .load(entity.getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);
        // The avatar opens the basic-info editor; the listener is set again on every call.
        head.setOnClickListener(v -> startActivity(new Intent(mActivity, EditBaseInfoActivity.class)));
        name.setText(entity.getUserBasic().getNikename());
        level.setText("lv." + entity.getQaalevel());
        // Reads the type from the cached user rather than from entity; both callers store entity
        // in AppConfig just before, so the two match.
        userType.setText(StringUtils.getUserTypeName(AppConfig.getInstance().getUser().getType()));
        // Three states: no auth record shows the verify link torz; status 1 hides both torz and
        // the pending label rz_ing; any other status hides torz and shows rz_ing. In the null case
        // rz_ing keeps whatever visibility it already had.
        if (entity.getUserAuth() == null) {
            torz.setVisibility(View.VISIBLE);
        } else {
            if (entity.getUserAuth().getStatus() == 1) {
                torz.setVisibility(View.GONE);
                rz_ing.setVisibility(View.GONE);
            } else {
                torz.setVisibility(View.GONE);
                rz_ing.setVisibility(View.VISIBLE);
            }
        }
        HttpHeper.get().userService().getCenterData()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CenterCountModel>() {
                    @Override
                    public void onCallBackSuccess(CenterCountModel countModel) {
                        // Each count is formatted by StringUtils.getNumberTip before display.
                        numberShb.setText(StringUtils.getNumberTip(countModel.getShb()));
                        numberFollow.setText(StringUtils.getNumberTip(countModel.getFollow()));
                        numberFan.setText(StringUtils.getNumberTip(countModel.getFans()));
                        numberZan.setText(StringUtils.getNumberTip(countModel.getStar()));
                    }
                });
    }

    /**
     * Shows the company VIP days left; with no shop code it writes 0 days and makes no request.
     */
    private void initCompany() {
        shopCode = AppConfig.getInstance().getUser().getShopcode();
        if (TextUtils.isEmpty(shopCode)) {
            int day = 0;
            String dayTip = String.format("设汇家企业VIP剩余%d天", day);
            vipDay.setText(dayTip);
            return;
        }
        HttpHeper.get().companyService().getMyCompany(shopCode)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CompanyModel>() {

                    @Override
                    public void onCallBackSuccess(CompanyModel entity) {
                        // A null vipday gives 0; otherwise the string is parsed with
                        // TimeUtils.strToDate and the gap count from the current time to that date
                        // is shown, so the number depends on when the callback runs.
                        long day = entity.getVipday() == null ? 0 : TimeUtils.getGapCount(new Date(), TimeUtils.strToDate(entity.getVipday()));
                        String dayTip = String.format("设汇家企业VIP剩余%d天", day);
                        vipDay.setText(dayTip);
                    }

                });
    }

    /**
     * Redraws only the avatar and name from the cached AppConfig user, without any request.
     */
    public void refreshView() {
        UserEntity user = AppConfig.getInstance().getUser();
        GlideApp.with(mActivity)
                .load(user.getUserBasic().getHeadportrait())
                .circleHead().into(head);
        name.setText(user.getUserBasic().getNikename());
    }

    @OnClick({R.id.dayilyCheck})
    void signIn() {
        // On success the button is locked into the signed-in state, the server result is shown as
        // a toast through toString, and the counters are fetched again, but only numberShb is
        // updated from them.
        HttpHeper.get().userService().signIn()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>() {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        dayilyCheck.setSelected(true);
                        dayilyCheck.setText("已签到");
                        dayilyCheck.setEnabled(false);
                        showSuccessToast(o.toString());
                        HttpHeper.get().userService().getCenterData()
                                .compose(getThread())
                                .compose(bindToLifecycle())
                                .subscribe(new CommonCallBack<CenterCountModel>() {
                                    @Override
                                    public void onCallBackSuccess(CenterCountModel countModel) {
                                        numberShb.setText(StringUtils.getNumberTip(countModel.getShb()));
                                    }
                                });
                    }
                });
    }

    @OnClick(R.id.torz)
    void toRenZ() {
        startActivity(new Intent(mActivity, CommitAuthActivity.class));
    }

    @OnClick({R.id.ll_follow, R.id.ll_fans})
    void toFollowList(View view) {
        // Both rows share this handler: ll_follow sends 0 and ll_fans sends 1 under send_obj, so
        // MineFollowActivity can tell which row was tapped.
        int type = view.getId() == R.id.ll_follow ? 0 : 1;
        Intent intent = new Intent(getContext(), MineFollowActivity.class);
        intent.putExtra("send_obj", type);
        startActivity(intent);
    }

    @OnClick(R.id.companyHome)
    void toCompanyHome() {
        // With no shop code a centered tip offers to contact support; its button opens the dialer
        // prefilled with the phone number from LocallData basic info, and ACTION_DIAL only fills
        // in the number without placing the call.
        if (TextUtils.isEmpty(shopCode)) {
            TipDialogUtil.showCenterTip(mActivity, "企业信息未关联", "联系客服", true, view -> {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            return;
        }
        Intent intent = new Intent(mActivity, CompanyActivity.class);
        // The shop code is passed under send_obj, the same key toShopData uses.
        intent.putExtra("send_obj", shopCode);
        startActivity(intent);
    }

    @OnClick(R.id.toRenew)
    void reNew() {
        startActivity(new Intent(mActivity, MemberCenterActivity.class));
    }

    @OnClick(R.id.shopData)
    void toShopData() {
        // Same empty-shop-code guard and dial tip as toCompanyHome.
        if (TextUtils.isEmpty(shopCode)) {
            TipDialogUtil.showCenterTip(mActivity, "企业信息未关联", "联系客服", true, view -> {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            return;
        }
        Intent intent = new Intent(mActivity, CompanyChartActivity.class);
        intent.putExtra("send_obj", shopCode);
        startActivity(intent);
    }

    @OnClick(R.id.myGoods)
    void gooodsList() {
        // Same guard again, but no shop code is passed on to MineGoodsActivity.
        if (TextUtils.isEmpty(shopCode)) {
            TipDialogUtil.showCenterTip(mActivity, "企业信息未关联", "联系客服", true, view -> {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            return;
        }
        startActivity(new Intent(mActivity, MineGoodsActivity.class));
    }

    @Override
    public void onDestroy() {
        // Undoes the bind made in onRealLoaded before calling through to the base class.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
