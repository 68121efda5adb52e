/*
 * Checkout screen for exchanging one PointGoodsModel for points; the model arrives through
 * "send_obj". The goods card is filled right away and the user's default address is fetched. The
 * user can replace that address by picking one in AddressManageActivity, which returns an
 * AddressModel under "send_obj" with result 1002. The code of the displayed address is kept in
 * addressCode. Buying needs that code and a confirmation, then sends the address and goods codes
 * to the mall service. On success it opens BuySuccessActivity and closes this screen.
 */
package com.torsaria.explore.activity.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.mall.AddressModel;
import com.torsaria.explore.model.mall.PointGoodsModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.view.dialog.PopupDialog;
import com.torsaria.explore.view.text.CustomStateText;

import java.util.ArrayList;

/**
 * 兑换
 */
@ActivityInfo(layout = R.layout.activity_convert)
public class ConvertActivity extends BaseActivity {
    /**
     * Prompt layout shown while no address is known; tapping it opens address selection.
     */
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;//收货地址 布局
    @BindView(R.id.ll_address)
    LinearLayout llAddress;//收货地址 默认
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.isDef)
    TextView isDef;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.priceNumber)
    TextView priceNumber;
    @BindView(R.id.priceNumber_all)
    TextView priceNumberAll;
    @BindView(R.id.toBuy)
    CustomStateText toBuy;
    private PointGoodsModel pointGoodsModel;
    /**
     * Code of the address currently shown. It stays null until an address arrives, and buyGoods
     * will not proceed while it is empty.
     */
    private String addressCode;

    @Override
    protected void init() {
        setTitle("购物结算");
        // May be null when the extra is missing; initGoodsView and buyGoods both return early in
        // that case.
        pointGoodsModel = (PointGoodsModel) getIntent().getSerializableExtra("send_obj");
        initGoodsView();
        /*获取默认收货地址*/
        HttpHeper.get().mallService().getdefaddress()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<AddressModel>(true, this) {
                    @Override
                    public void onCallBackSuccess(AddressModel addressModel) {
                        setDefAddress(addressModel);
                    }
                });
    }

    @OnClick(R.id.toBuy)
    void buyGoods() {
        // Checked before the goods, so the user is told to pick an address first.
        if (TextUtils.isEmpty(addressCode)) {
            showToast("请选择收货地址");
            return;
        }
        if (pointGoodsModel == null) return;
        PopupDialog.create(this, "提示", "确认兑换该商品吗"
                , "确定", (v) -> {
                    HttpHeper.get().mallService().buyGoods(addressCode, pointGoodsModel.getCode())
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack(true, this) {
                                @Override
                                public void onCallBackSuccess(Object result) {
                                    startActivity(BuySuccessActivity.class);
                                    // Reached only from the success callback, so the screen closes
                                    // only after the order request succeeds.
                                    clearFinish();
                                }
                            });
                }
                , "取消", null,
                true
                , true
                , false
        ).show();
    }

    /*初始化 - 添加商品view*/
    private void initGoodsView() {
        if (pointGoodsModel == null) return;
        title.setText(pointGoodsModel.getTitle());
        // Both price fields show the same value, with no quantity applied.
        priceNumber.setText(String.valueOf(pointGoodsModel.getPrice()));
        priceNumberAll.setText(String.valueOf(pointGoodsModel.getPrice()));
        // The image field is one string turned into a list. Only the first entry is shown, and a
        // plain placeholder colour loads when the list is empty.
        ArrayList<String> strings = EmptyUtils.stringsToList(pointGoodsModel.getImgs());
        if (EmptyUtils.isNotEmpty(strings)) {
            GlideApp.with(this).load(strings.get(0)).into(img);
        } else {
            GlideApp.with(this).load(R.color.imgHit).into(img);
        }
    }

    /*设置默认收货地址*/
    private void setDefAddress(AddressModel address) {
        // A null address switches to the prompt layout and returns without touching addressCode,
        // so any earlier code stays in place.
        if (address == null) {
            rlAddress.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
            return;
        }
        addressCode = address.getCode();
        rlAddress.setVisibility(View.GONE);
        llAddress.setVisibility(View.VISIBLE);
        name.setText(address.getName());
        phone.setText(address.getPhone());
        // The default tag is shown only for an address flagged as default.
        isDef.setVisibility(address.isIsdef()?View.VISIBLE:View.GONE);
        this.address.setText(address.getAddress());
    }

    @OnClick({R.id.rl_address, R.id.ll_address})
    void toManageAddress(View view) {
        // 1001 is the request code that onActivityResult checks when the picker returns.
        startActivity(AddressManageActivity.class, 1001);
    }

    /*返回回调*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            // The extra may still be null. setDefAddress handles that by showing the prompt
            // layout.
            if (data == null) return;
            AddressModel address = (AddressModel) data.getSerializableExtra("send_obj");
            setDefAddress(address);
        }
    }
}
