/*
 * Form for adding or editing a shipping address, chosen by the launching intent's action. The
 * "create" action starts an empty AddressModel with default switched on and hides delete; any
 * other action edits the AddressModel passed as "send_obj". Region picks from SelectAreaDialog go
 * straight into the model. Name, phone, detail and the default flag are copied in only on save.
 * Save and delete both call the mall service and finish with result 1002, which makes
 * AddressManageActivity reload its list.
 */
package com.torsaria.explore.activity.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.mall.AddressModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.dialog.PopupDialog;
import com.torsaria.explore.view.dialog.SelectAreaDialog;

/**
 * 创建地址
 */
@ActivityInfo(layout = R.layout.activity_create_address)
public class CreateAddressActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.selectAddress)
    TextView selectAddress;
    @BindView(R.id.addressDetail)
    EditText addressDetail;
    @BindView(R.id.tb_default)
    ToggleButton tbDefault;
    @BindView(R.id.delete)
    TextView delete;
    /**
     * The model is edited in place and sent whole to updateAddress, so its fields that the form
     * does not show, such as its code, go back unchanged.
     */
    private AddressModel addressModel;

    @Override
    protected void init() {
        if (TextUtils.equals("create", getIntent().getAction())) {
            setTitle("新建收货地址");
            delete.setVisibility(View.GONE);
            addressModel = new AddressModel();
            // New addresses start marked as default.
            tbDefault.setChecked(true);
        } else {
            setTitle("编辑收货地址");
            // This extra must be present on the edit path, because initEditView reads from it
            // directly.
            addressModel = (AddressModel) getIntent().getSerializableExtra("send_obj");
            initEditView();
        }
        // The save action sits in the title bar, not in the layout, so it is wired here and not
        // through a click annotation.
        TextView textView = setRightTitle("保存");
        textView.setBackgroundResource(R.color.colorWhite);
        textView.setTextColor(getResources().getColor(R.color.color333));
        textView.setOnClickListener(v -> saveFun());
    }

    private void initEditView() {
        name.setText(addressModel.getName());
        phone.setText(addressModel.getPhone());
        // Province, city and area are joined with no separator, the same form the area dialog
        // writes.
        selectAddress.setText(addressModel.getProvince() + addressModel.getCity() + addressModel.getArea());
        addressDetail.setText(addressModel.getAddress());
        tbDefault.setChecked(addressModel.isIsdef());
    }

    @OnClick(R.id.selectAddress)
    void selectAddress() {
        SelectAreaDialog selectAreaDialog = new SelectAreaDialog();
        // Only the visible text and the three model fields change; nothing is sent until save.
        selectAreaDialog.setSelectAreaListener((province, city, area) -> {
            selectAddress.setText(province + city + area);
            addressModel.setProvince(province);
            addressModel.setCity(city);
            addressModel.setArea(area);
        });
        selectAreaDialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.delete)
    void deleteAddress() {
        // There is nothing to delete while the model has no code.
        if (TextUtils.isEmpty(addressModel.getCode())) {
            return;
        }
        PopupDialog.create(this, null, "确定删除这条地址吗"
                , "确定", (v) -> {
                    HttpHeper.get().mallService().deleteAddress(addressModel.getCode())//删除地址
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack() {
                                @Override
                                public void onCallBackSuccess(Object result) {
                                    showSuccessToast("删除成功");
                                    // 1002 is the code AddressManageActivity waits for before it
                                    // refreshes its list.
                                    clearFinishForResult(1002);
                                }
                            });
                }
                , "取消", null,
                true
                , true
                , false
        ).show();
    }

    private void saveFun() {
        String nameStr = name.getText().toString().trim();
        String phoneStr = phone.getText().toString().trim();
        String selectAddressStr = selectAddress.getText().toString();
        String addressDetailStr = addressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
            showToast("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请填写手机号码");
            return;
        }
        // An empty region means no area was picked, because this text is set only by the picker or
        // by initEditView.
        if (TextUtils.isEmpty(selectAddressStr)) {
            showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(addressDetailStr)) {
            showToast("请填写详细收货地址");
            return;
        }
        addressModel.setName(nameStr);
        addressModel.setPhone(phoneStr);
        addressModel.setAddress(addressDetailStr);
        addressModel.setIsdef(tbDefault.isChecked());
        // One call handles both new and existing addresses, sending the whole model.
        HttpHeper.get().mallService().updateAddress(addressModel)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack() {
                    @Override
                    public void onCallBackSuccess(Object result) {
                        showSuccessToast("保存成功");
                        clearFinishForResult(1002);
                    }
                });
    }
}
