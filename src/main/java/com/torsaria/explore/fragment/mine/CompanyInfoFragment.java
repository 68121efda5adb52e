/*
 * Shows the signed-in user's company card and daily sign-in state, and sends taps to follow-up
 * screens. When the fragment loads, onRealLoaded fires two independent requests. One fills the
 * card through initView or falls back to an unverified look, and the other sets up the sign-in
 * button. initView stores shopCode and logoStr, which toShopData and reNew read later, so those
 * taps act on whatever the last successful load left, or null before it. Several taps instead open
 * a tip dialog whose button opens the phone dialer with the customer-service number.
 */
package com.torsaria.explore.fragment.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.mine.CompanyDataActivity;
import com.torsaria.explore.activity.mine.MemberCenterActivity;
import com.torsaria.explore.activity.mine.MineGoodsActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.dialog.TipDialogUtil;

public class CompanyInfoFragment extends BaseFragment {


    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.dayilyCheck)
    TextView dayilyCheck;
    @BindView(R.id.isYanxuan)
    TextView isYanxuan;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.lable)
    RecyclerView lable;
    @BindView(R.id.money_tip)
    TextView moneyTip;
    @BindView(R.id.money_number)
    TextView moneyNumber;
    @BindView(R.id.auth_tip)
    TextView authTip;
    @BindView(R.id.auth_name)
    TextView authName;
    @BindView(R.id.vipDay)
    TextView vipDay;
    @BindView(R.id.tojn)
    TextView toJn;
    @BindView(R.id.torz)
    TextView toRz;

    /**
     * Company code from the last successful load; it stays null when the company request fails or
     * returns null, which makes toShopData show the tip dialog instead of opening
     * CompanyDataActivity.
     */
    private String shopCode;
    /**
     * Logo URL from the last successful load, forwarded by reNew as the send_obj extra; it is null
     * until initView runs.
     */
    private String logoStr;

    @OnClick(R.id.logo)
    void toCompany() {
    }

    @Override
    protected void onRealLoaded() {
        // Both requests are composed with getThread() and bindToLifecycle(), so replies are tied
        // to the fragment's lifecycle before the callbacks touch the bound views.
        HttpHeper.get()
                .companyService()
                .getCompany()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CompanyModel>(true,getContext()) {
                    @Override
                    public void onCallBackSuccess(CompanyModel companyModel) {
                        // A null body and a failed request end in the same unverified look: the
                        // auth tip and name get the unverified text, toRz is shown, isYanxuan and
                        // city are hidden, and the level comes from the cached user in AppConfig
                        // rather than from a company.
                        if (companyModel == null) {
                            //未认证企业
                            authTip.setText("未认证企业");
                            toRz.setVisibility(View.VISIBLE);
                            isYanxuan.setVisibility(View.GONE);
                            name.setText("未认证企业");
                            city.setVisibility(View.GONE);
                            level.setText("lv." + AppConfig.getInstance().getUser().getQaalevel());
                        } else {
                            initView(companyModel);
                        }
                    }

                    // Mirrors the null-body branch above; change both together so the two failure
                    // paths keep the same look.
                    @Override
                    public void onCallBackError() {
                        //未认证企业
                        authTip.setText("未认证企业");
                        toRz.setVisibility(View.VISIBLE);
                        isYanxuan.setVisibility(View.GONE);
                        name.setText("未认证企业");
                        city.setVisibility(View.GONE);
                        level.setText("lv." + AppConfig.getInstance().getUser().getQaalevel());
                    }

                    @Override
                    public void onErrorMsg(String msg) {

                    }
                });
        HttpHeper.get().userService().isSignin()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Integer>() {
                    @Override
                    public void onCallBackSuccess(Integer data) {
                        // Only the value 1 counts as signed in; any other value, such as 0, leaves
                        // the button enabled with the daily sign-in text.
                        if (data == 1) {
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
     * On success this applies the same signed state as the status check in onRealLoaded and
     * disables the button so it cannot be tapped again, then toasts the reply's text.
     */
    @OnClick(R.id.dayilyCheck)
    void signIn(){
        HttpHeper.get().userService().signIn()
                .compose(getThread())
                .compose(bindToLifecycle()).subscribe(new CommonCallBack() {
            @Override
            public void onCallBackSuccess(Object data) {
                dayilyCheck.setSelected(true);
                dayilyCheck.setText("已签到");
                dayilyCheck.setEnabled(false);
                showSuccessToast(data.toString());
            }
        });
    }

    /**
     * Fills the card from a non-null model; it is called only from the company request's success
     * path.
     */
    private void initView(CompanyModel model) {
        shopCode = model.getCode();
        logoStr = model.getLogo();
        GlideApp.with(mActivity)
                .load(model.getLogo())
                .circleHead()
                .into(logo);
        name.setText(model.getName());
        city.setText(model.getCity());
        // City is only hidden here, never shown; nothing in this class sets it back to visible.
        if(TextUtils.isEmpty(model.getCity())){
            city.setVisibility(View.GONE);
        }
        // Here the level comes from the company's user security data, e.g. a qaalevel of 3 shows
        // lv.3, whereas the unverified branch reads the cached user.
        level.setText("lv." + model.getUserSecurity().getQaalevel());
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_mine_company_info;
    }

    @OnClick(R.id.tojn)
    void toJiaona() {
        TipDialogUtil.showCenterTip(mActivity, "如需<font color = '#F04949'>缴纳保证金</font>，请联系客服，我们将派专人引导你进行认证。", "联系客服", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; the number comes from the cached basic info in LocallData.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Same dialer prompt as toJiaona, with text about company verification; toRz is made visible
     * on both unverified paths.
     */
    @OnClick(R.id.torz)
    void toRenzhen() {
        TipDialogUtil.showCenterTip(mActivity, "如需<font color = '#F04949'>认证企业</font>，请联系客服，我们将派专人引导你进行认证。", "联系客服", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.toRenew)
    void reNew() {
        // Opens the member centre with logoStr as send_obj, which is null if the company card has
        // not loaded yet.
        Intent intent = new Intent(mActivity, MemberCenterActivity.class);
        intent.putExtra("send_obj", logoStr);
        startActivity(intent);
    }

    @OnClick(R.id.shopData)
    void toShopData() {
        // An empty or null shopCode means no company was loaded, so the user gets the dialer
        // prompt and the method returns before opening the shop data screen.
        if (TextUtils.isEmpty(shopCode)) {
            TipDialogUtil.showCenterTip(mActivity, "<font color = '#F04949'>认证企业</font>才能进行进行店铺管理的操作。", "联系客服", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            return;
        }
        Intent intent = new Intent(mActivity, CompanyDataActivity.class);
        intent.putExtra("send_obj",shopCode);
        startActivity(intent);
    }

    /**
     * Opens MineGoodsActivity with no extras, whatever the verification state.
     */
    @OnClick(R.id.myGoods)
    void gooodsList(){
        startActivity(new Intent(mActivity,MineGoodsActivity.class));
    }
}
