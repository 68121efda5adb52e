/*
 * Shows a payment dialog for an order and pays it through either Alipay or WeChat Pay. The order
 * number and the PayInfo come in through the intent. The price is shown, and the two method labels
 * toggle payType. The pay button calls getOrderInfo, which fills a WebpayBo and asks the server
 * for signed order data for the chosen method. Alipay results come back through the payUtil
 * callbacks, which post "paysuccess" or "payerror" on RxEventProcessor and then close the dialog.
 * The WeChat path hands a PayReq to WxPayUtil and closes at once.
 */
package com.torsaria.explore.activity.other;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaria.explore.R;
import com.torsaria.explore.alipay.PayUtil;
import com.torsaria.explore.alipay.WebpayBo;
import com.torsaria.explore.model.pay.PayInfo;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.bar.StatusBarUtil;
import com.torsaria.explore.view.text.CustomStateText;
import com.torsaria.explore.wxapi.PayModel;
import com.torsaria.explore.wxapi.WxPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tkk.api.RxEventProcessor;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付
 */

public class PaySeeDialogActivity extends Activity {
    //支付相关参数
    private TextView tv_ali, tv_wx;
    /**
     * Only the two label click listeners change this. getOrderInfo reads it when the pay button is
     * pressed.
     */
    private int payType = 0;//0是阿里，1是微信

    private String orderNo;
    private PayInfo payInfo;
    private CustomStateText toPay;
    private TextView cancle;
    private LinearLayout ll_main;
    private TextView moneyNumber;

    /**
     * Field initializer, so it is built with this activity before onCreate runs. Only the Alipay
     * branch of getOrderInfo uses it, and both outcomes end the dialog.
     */
    PayUtil payUtil = new PayUtil(this) {
        @Override
        public void onSuccess() {
            RxEventProcessor.get().post("paysuccess", orderNo);
            finish();
        }

        @Override
        public void onError() {
            RxEventProcessor.get().post("payerror");
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_vip_pay);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);

        // Both extras must be present. Otherwise none of the click listeners below are attached
        // and the dialog only shows its layout.
        orderNo = getIntent().getStringExtra("send_obj");
        payInfo = (PayInfo) getIntent().getSerializableExtra("send_obj_other");


        ll_main = findViewById(R.id.ll_main);
        moneyNumber = (TextView) findViewById(R.id.payNumber);
        tv_ali = (TextView) findViewById(R.id.tv_ali);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        toPay = (CustomStateText) findViewById(R.id.sure);
        cancle = (TextView) findViewById(R.id.cancle);
        // Alipay is preselected to match the default payType of 0.
        tv_ali.setSelected(true);

        if (orderNo != null && payInfo != null) {
            // For example, a price of 5 shows as "5元/条".
            moneyNumber.setText(payInfo.getPrice() + "元/条");
            cancle.setOnClickListener(v -> finish());
            tv_ali.setOnClickListener(v -> {
                tv_ali.setSelected(true);
                tv_wx.setSelected(false);
                payType = 0;
            });
            tv_wx.setOnClickListener(v -> {
                tv_ali.setSelected(false);
                tv_wx.setSelected(true);
                payType = 1;
            });
            toPay.setOnClickListener(v -> getOrderInfo());
        }
    }

    /**
     * The key of payInfo is used as both subject and body, the value as the product code, and the
     * price is sent as a string.
     */
    private void getOrderInfo() {
        WebpayBo bo = new WebpayBo();
        bo.setOut_trade_no(orderNo);
        bo.setProduct_code(payInfo.getValue());
        bo.setSubject(payInfo.getKey());
        bo.setBody(payInfo.getKey());
        bo.setTotal_amount(String.valueOf(payInfo.getPrice()));
        //获取支付相关参数订单详情
        if (payType == 0) {
            // Asks the server for the Alipay order string, which is passed unchanged to
            // payUtil.pay.
            HttpHeper.get().payService().
                    getAliOrderInfo(bo)
                    .compose(getThread())
                    .subscribe(new CommonCallBack<String>(true, this) {
                        @Override
                        public void onCallBackSuccess(String s) {
                            payUtil.pay(s);
                        }
                    });
        } else {
            HttpHeper.get().payService().getWxOrderInfo(bo)
                    .compose(getThread())
                    .subscribe(new CommonCallBack<PayModel>() {
                        @Override
                        public void onCallBackSuccess(PayModel o) {
                            // Copies the server's prepay fields one for one into the SDK request.
                            // The app id and extData are fixed here, not taken from the response.
                            PayReq req = new PayReq();
                            req.appId = "WX_APP_ID";
                            req.partnerId = o.getPartnerid();
                            req.prepayId = o.getPrepayid();
                            req.nonceStr = o.getNoncestr();
                            req.timeStamp = o.getTimestamp();
                            req.packageValue = o.getPackageValue();
                            req.sign = o.getSign();
                            req.extData = "app data";
                            new WxPayUtil(PaySeeDialogActivity.this, req);
                            // Closes right after the request is handed off. No paysuccess or
                            // payerror event is posted on this path.
                            finish();
                        }
                    });
        }
    }


    /**
     * Runs the network call on the io scheduler and delivers results on the main thread, so the
     * callbacks can touch views and call finish.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void finish() {
        super.finish();
    }
}
