/*
 * Builds the account settings screen as one RecyclerView list of ItemHolder rows: each row's type
 * picks its look in initItem, and its id picks its click action in ItemAdapter.convert. init adds
 * the fixed rows, then asks the server which third-party accounts are bound and inserts a binding
 * section with QQ and WeChat rows. Binding runs as a chain: the row click records detailType and
 * starts the platform's authorization, event callbacks then reach toBindWx or setOpenId, and
 * setOpenId sends the open id with detailType to the server. Unbinding asks for confirmation and
 * calls cancelBind with the stored open id.
 */
package com.torsaria.explore.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.login.ForgetPasswordActivity;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.login.LoginBindModel;
import com.torsaria.explore.model.other.AppUpdate;
import com.torsaria.explore.model.other.Version;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.dialog.LoadingDialog;
import com.torsaria.explore.view.dialog.LoadingUtil;
import com.torsaria.explore.view.dialog.PopupDialog;
import com.torsaria.explore.view.dialog.TipDialogUtil;
import com.torsaria.explore.wxapi.QQLoginUtil;
import com.torsaria.explore.wxapi.WxLoginUtil;
import com.tkk.api.RxEventProcessor;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_person_setting)
public class PersonSettingActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private WxLoginUtil wxLoginUtil;
    /**
     * Rows shown by the adapter; the same list object is handed to ItemAdapter, so changes here
     * appear after notifyDataSetChanged.
     */
    private List<ItemHolder> list = new ArrayList<>();
    private LoadingDialog dialog;
    /**
     * The binding-section holders are kept as fields so their bind state and open id can be
     * updated after the rows exist; they are added to list only when the bind-info request
     * succeeds.
     */
    ItemHolder qqHolder;
    ItemHolder otherHolder;
    ItemHolder wxHolder;
    ItemAdapter itemAdapter;
    private QQLoginUtil qqLoginUtil;
    /**
     * Platform of the bind in progress, "qq" or "wechat", set before sendAuth and read by
     * setOpenId when the open id arrives; setOpenId treats any other value, including this initial
     * empty string, as WeChat.
     */
    private String detailType = "";
    @Override
    protected void init() {
        setTitle("设置");
        // Registers this activity for app events; onDestroy undoes it, so the two calls must stay
        // paired.
        RxEventProcessor.get().bind(this);
        wxLoginUtil = new WxLoginUtil(this);
        qqLoginUtil = new QQLoginUtil(this);

        dialog = new LoadingDialog(this);
        // Each ItemHolder takes a name, a type that selects the row look in initItem, and an id
        // that selects the click action in convert; for example, id 5 is the QQ row and id 12 is
        // logout.
        otherHolder = new ItemHolder("第三方账户绑定", 2, 4);
        qqHolder = new ItemHolder("qq", 3, 5);
        wxHolder = new ItemHolder("微信", 3, 6);
        list.add(new ItemHolder("修改密码", 0, 2));
        list.add(new ItemHolder("修改手机号", 1, 3));


        // The binding section is left out here; the bind-info callback inserts it at index 2,
        // which moves 修改资料 from index 2 to index 5.
        list.add(new ItemHolder("修改资料", 4, 1));
        list.add(new ItemHolder("清除缓存", 0, 7));
        list.add(new ItemHolder("意见反馈", 0, 8));
        list.add(new ItemHolder("检查更新", 0, 9));
        list.add(new ItemHolder("服务协议与隐私政策", 0, 10));
        list.add(new ItemHolder("版本", 5, 11));
        list.add(new ItemHolder("退出登录", 6, 12));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        itemAdapter = new ItemAdapter(list);
        recyclerView.setAdapter(itemAdapter);

        // Loads the accounts already bound, so the binding rows are known only after this returns;
        // bindToLifecycle ties the request to the activity's lifecycle.
        HttpHeper.get().userService().getBindInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<LoginBindModel>>(true, this) {
                    @Override
                    public void onCallBackSuccess(List<LoginBindModel> list) {

                        // With no bindings, both holders keep isBind false and both rows offer to
                        // bind; otherwise, entries whose opentype matches mark the QQ or WeChat
                        // row bound and keep the open id that cancelBind needs later.
                        if (list == null || list.size() == 0) {

                            PersonSettingActivity.this.list.add(2, otherHolder);
                            PersonSettingActivity.this.list.add(3, qqHolder);
                            PersonSettingActivity.this.list.add(4, wxHolder);
                        } else {
                            for (LoginBindModel model : list) {
                                if (TextUtils.equals("qq", model.getOpentype())) {
                                    qqHolder.isBind = true;
                                    qqHolder.openid = model.getOpenid();
                                }
                                if (TextUtils.equals("wechat", model.getOpentype())) {
                                    wxHolder.isBind = true;
                                    wxHolder.openid = model.getOpenid();
                                }
                            }

                            // Inserts the header and the two platform rows at indices 2, 3 and 4
                            // in this order, so each lands right after the previous one and after
                            // the password and phone rows.
                            PersonSettingActivity.this.list.add(2, otherHolder);
                            PersonSettingActivity.this.list.add(3, qqHolder);
                            PersonSettingActivity.this.list.add(4, wxHolder);



                        }

                        // The adapter holds this same list, so one full refresh shows the inserted
                        // rows.
                        itemAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Resets every optional part of the recycled row view first, then shows only what its type
     * needs; without the reset, a reused view would keep dividers, icons or text from a row of
     * another type.
     */
    private void initItem(BaseViewHolder helper, ItemHolder data) {
        int type = data.type;
        View line1 = helper.getView(R.id.line_1);
        View line2 = helper.getView(R.id.line_2);
        ImageView img = helper.getView(R.id.img);
        ImageView icon = helper.getView(R.id.icon);
        TextView name = helper.getView(R.id.name);
        TextView txt = helper.getView(R.id.txt);
        TextView str = helper.getView(R.id.str);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        img.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        txt.setText("");
        str.setText("");
        name.setTextColor(getResources().getColor(R.color.color333));

        // Type 0 is a plain row with lower divider and arrow icon, 1 the phone row, 2 the section
        // header, 3 a platform bind row, 4 a row with both dividers, 5 the version row and 6 the
        // red logout row.
        switch (type) {
            case 0:
                line2.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                name.setTextColor(getResources().getColor(R.color.color333));
                break;

            case 1:
                // Masks the middle of the phone number by keeping the first three characters and
                // everything from index 7 on; for example, 13812345678 becomes 已绑定138****5678.
                String phone = AppConfig.getInstance().getUser().getPhonenumber();
                txt.setText("已绑定" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
                icon.setVisibility(View.VISIBLE);
                break;

            case 2:
                line1.setVisibility(View.VISIBLE);
                str.setText("绑定账户账号均可登录");
                str.setTextColor(getResources().getColor(R.color.color999));
                break;

            case 3:
                line2.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);

                // Bound rows show the bound label and a grey unbind action; unbound rows show a
                // darker go-to-bind action and keep txt empty from the reset.
                if (data.isBind) {
                    txt.setText("已绑定");
                    str.setText("解绑");
                    str.setTextColor(getResources().getColor(R.color.color999));
                } else {
                    str.setText("去绑定");
                    str.setTextColor(getResources().getColor(R.color.color333));
                }

                break;

            case 4:
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                break;

            case 5:
                // Fixed text that matches the appVersion string used by the update check in
                // convert.
                str.setText("Version3.1.7");
                str.setTextColor(getResources().getColor(R.color.color666));
                break;

            case 6:
                line1.setVisibility(View.VISIBLE);
                name.setTextColor(getResources().getColor(R.color.colorF04949));
                break;

            default:
                break;
        }

    }

    /**
     * Toggles the QQ binding: if bound, it asks for confirmation and marks the row unbound on
     * success; if not bound, it records "qq" as the pending platform and starts QQ authorization,
     * whose activity results onActivityResult passes to qqLoginUtil.
     */
    private void qqAction() {

        if (qqHolder.isBind) {
            PopupDialog.create(PersonSettingActivity.this, "解除绑定提示", "确定解除QQ账户的登录绑定吗", "确定", view -> {
                HttpHeper.get().userService().cancelBind(qqHolder.openid)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack(true, PersonSettingActivity.this) {
                            @Override
                            public void onCallBackSuccess(Object o) {
                                // Only the local flag is cleared; the old open id stays on the
                                // holder until the next successful bind replaces it.
                                qqHolder.isBind = false;
                                itemAdapter.notifyDataSetChanged();
                            }
                        });
            }, "取消", null, true, true, false).show();

        } else {
            // detailType must be set before sendAuth, because setOpenId later reads it to decide
            // which row the returned open id belongs to.
            detailType = "qq";
            qqLoginUtil.sendAuth();

        }


    }

    /**
     * Same flow as qqAction, for WeChat, with "wechat" as the pending platform.
     */
    private void wxAction() {

        if (wxHolder.isBind) {
            PopupDialog.create(PersonSettingActivity.this, "解除绑定提示", "确定解除微信账户的登录绑定吗", "确定", view -> {
                HttpHeper.get().userService().cancelBind(wxHolder.openid)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack(true, PersonSettingActivity.this) {
                            @Override
                            public void onCallBackSuccess(Object o) {
                                wxHolder.isBind = false;
                                itemAdapter.notifyDataSetChanged();
                            }
                        });
            }, "取消", null, true, true, false).show();

        } else {
            detailType = "wechat";
            wxLoginUtil.sendAuth();
        }


    }

    /**
     * Receives the WeChat authorization value from the app_wx_login event and passes it to
     * wxLoginUtil.getWxOpenId, showing a loading indicator that setOpenId hides.
     */
    void toBindWx(String s) {
        LoadingUtil.showLoading(PersonSettingActivity.this);
        wxLoginUtil.getWxOpenId(s);
    }

    /**
     * Last step of binding, reached through the app_openid event: it sends the open id with
     * detailType and, on success, marks the row chosen by detailType as bound with that id.
     */
    void setOpenId(String openId) {
        LoadingUtil.hide();
        HttpHeper.get().userService().bindPhone(openId, detailType)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true, PersonSettingActivity.this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        if (TextUtils.equals("qq", detailType)) {
                            qqHolder.isBind = true;
                            qqHolder.openid = openId;
                        } else {
                            wxHolder.isBind = true;
                            wxHolder.openid = openId;
                        }

                        itemAdapter.notifyDataSetChanged();
                    }
                });

    }


    @Override
    protected void onDestroy() {
        // Removes the event registration before teardown so events no longer reach this activity.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }

    /**
     * Every row uses the item_mine layout; convert styles it through initItem and wires its click
     * handler.
     */
    class ItemAdapter extends BaseQuickAdapter<ItemHolder, BaseViewHolder> {

        public ItemAdapter(List<ItemHolder> data) {
            super(R.layout.item_mine, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemHolder data) {
            PersonSettingActivity.this.initItem(helper, data);
            // Ids 5 and 6 are the type 3 rows, the only ones whose img view initItem makes
            // visible, so only they need a logo.
            if (data.id == 5) {
                helper.setImageResource(R.id.img, R.mipmap.ic_qq_bind);

            } else if (data.id == 6) {
                helper.setImageResource(R.id.img, R.mipmap.ic_wx_bind);
            }

            helper.setText(R.id.name, data.name);


            // A new listener is set on each bind, replacing the one a recycled view carried from
            // an earlier row; it switches on id, not position, so inserting the binding section
            // shifts no actions, and ids 4 and 11 do nothing.
            helper.getView(R.id.item).setOnClickListener(view -> {
                switch (data.id) {
                    case 1:
                        PersonSettingActivity.this.startActivity(EditBaseInfoActivity.class);
                        break;
                    case 2:
                        // Password change reuses the password-reset screen, marked by the "update"
                        // action.
                        Intent intent = new Intent(PersonSettingActivity.this, ForgetPasswordActivity.class);
                        intent.setAction("update");
                        PersonSettingActivity.this.startActivity(intent);
                        break;
                    case 3:
                        PersonSettingActivity.this.startActivity(ChangePhoneActivity.class);

                        break;
                    case 5:
                        qqAction();
                        break;
                    case 6:
                        wxAction();
                        break;
                    case 7:
                        // After confirmation, shows the loading dialog, dismisses it 1000 ms later
                        // through the RecyclerView's handler, then shows a success toast.
                        PopupDialog.create(PersonSettingActivity.this, "提示", "是否清楚缓存数据？"
                                , "确定", view1 -> {
                                    dialog.show();
                                    recyclerView.postDelayed(() -> {
                                        dialog.dismiss();
                                        PersonSettingActivity.this.showSuccessToast("已清除缓存");

                                    }, 1000);

                                }, "取消", null, true, false, false).show();
                        break;
                    case 8:
                        PersonSettingActivity.this.startActivity(AdviseActivity.class);
                        break;
                    case 9:
                        //检查更新
                        String appVersion="3.1.7";
                        HttpHeper.get().userService().update(appVersion)
                                .compose(getThread())
                                .compose(bindToLifecycle())
                                .subscribe(new CommonCallBack<AppUpdate>(true, PersonSettingActivity.this) {
                                    @Override
                                    public void onCallBackSuccess(AppUpdate appUpdate) {
                                        // A null payload ends quietly, with no toast.
                                        if (appUpdate == null) {
                                            return;
                                        }
                                        Version newVersion = new Version(appUpdate.getAndroid().getVersion());//更新版本
                                        Version appDefaultVersion = new Version(appVersion);
                                        // A non-negative result counts as up to date; a negative
                                        // one shows the update dialog only when the server sets
                                        // isupdate, and otherwise the same up-to-date toast.
                                        int code = appDefaultVersion.compareTo(newVersion);
                                        if (code >= 0) {
                                            PersonSettingActivity.this.showSuccessToast("当前为最新版本");
                                        } else {
                                            if (appUpdate.getAndroid().isIsupdate()) {
                                                TipDialogUtil.showAppUpdate(PersonSettingActivity.this, appUpdate.getAndroid().getDesc(), appUpdate.getAndroid().getUrl());
                                            } else {
                                                PersonSettingActivity.this.showSuccessToast("当前为最新版本");
                                            }
                                        }
                                    }
                                });

                        break;
                    case 10:

                        // The privacy URL comes from cached basic info; without it, the user is
                        // told to log in again and no page opens.
                        if(LocallData.getInstance().getBasicInfo()==null){
                            showToast("用户基础数据获取失败，请尝试重新登陆");
                            break;
                        }
                        Intent intent1 = new Intent(PersonSettingActivity.this,LoadwebActivity.class);
                        intent1.putExtra("url", LocallData.getInstance().getBasicInfo().getPrivacyprotocol());
                        intent1.putExtra("title", "服务协议与隐私政策");
                        startActivity(intent1);
                        break;
                    case 12:
                        PopupDialog.create(PersonSettingActivity.this, "提示", "您确定要退出登录吗？"
                                , "退出", view1 -> {

                                    // Runs only after the user confirms: it logs out through
                                    // AppConfig and closes this screen.
                                    AppConfig.getInstance().logout();
                                    PersonSettingActivity.this.finish();
                                }, "取消", null, true, false, false).show();
                        break;
                    default:
                        break;
                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to qqLoginUtil so the QQ authorization started in qqAction can
        // finish.
        qqLoginUtil.onActivityResultData(requestCode, resultCode, data);
    }

    /**
     * Mutable row model; isBind and openid are used only by the QQ and WeChat rows.
     */
    class ItemHolder {
        String name;
        boolean isBind;
        String openid;
        int type;
        int id;

        ItemHolder(String name, int type, int id) {
            this.name = name;
            this.type = type;
            this.id = id;
        }

    }
}
