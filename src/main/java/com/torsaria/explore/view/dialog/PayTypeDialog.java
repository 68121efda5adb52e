/*
 * Lets the user pay an order in money or in points from a bottom sheet. create stores the
 * activity, PayInfo and order number that bindView reads, so the dialog must be built through
 * create or the three setters before it is shown. The two rows act as a radio pair over iv_1 and
 * iv_2, and their selected state is the only record of the choice. The pay button reads that state
 * and either opens PaySeeDialogActivity, or sends a WebpayBo to the points pay endpoint and
 * reports success.
 */
package com.torsaria.explore.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.PaySeeDialogActivity;
import com.torsaria.explore.alipay.WebpayBo;
import com.torsaria.explore.model.pay.PayInfo;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.text.CustomStateText;
import com.tkk.api.RxEventProcessor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PayTypeDialog extends BaseBottomDialog {

    @BindView(R.id.cancel)
    ImageView cancel;

    @BindView(R.id.rl_rmb)
    RelativeLayout rl_rmb;

    @BindView(R.id.rl_jf)
    RelativeLayout rl_jf;

    @BindView(R.id.tv_rmb_count)
    TextView tv_rmb_count;

    @BindView(R.id.tv_jf_count)
    TextView tv_jf_count;

    @BindView(R.id.iv_1)
    ImageView iv_1;

    @BindView(R.id.iv_2)
    ImageView iv_2;

    @BindView(R.id.to_pay)
    CustomStateText toPay;

    private PayInfo payInfo;
    private String orderNo;
    /**
     * Serves as the source of the payment intent and as the context for the points callback and
     * the success dialog.
     */
    Activity activity;

    public static PayTypeDialog create(Activity activity, PayInfo payInfo, String orderNo) {
        PayTypeDialog payTypeDialog = new PayTypeDialog();
        payTypeDialog.setActivity(activity);
        payTypeDialog.setPayInfo(payInfo);
        payTypeDialog.setOrderNo(orderNo);
        return payTypeDialog;
    }

    @Override
    public void bindView() {

        cancel.setOnClickListener(v -> dismiss());

        //设置选中项
        tv_rmb_count.setText(String.valueOf(payInfo.getPrice()));
        tv_jf_count.setText(String.valueOf(payInfo.getShb()));

        // Money payment is preselected each time the view is bound.
        iv_1.setSelected(true);
        iv_1.setImageResource(R.mipmap.cb_gou_t);

        // Each row checks its own mark and clears the other one, so exactly one of iv_1 and iv_2
        // is selected after any tap.
        rl_rmb.setOnClickListener(v -> {
            iv_1.setSelected(true);
            iv_1.setImageResource(R.mipmap.cb_gou_t);

            iv_2.setSelected(false);
            iv_2.setImageResource(R.mipmap.cb_gou_f);
        });

        rl_jf.setOnClickListener(v -> {
            iv_1.setSelected(false);
            iv_1.setImageResource(R.mipmap.cb_gou_f);

            iv_2.setSelected(true);
            iv_2.setImageResource(R.mipmap.cb_gou_t);
        });


        toPay.setOnClickListener(v -> {
            // Any state where iv_1 is not selected counts as points payment.
            if (iv_1.isSelected()) {//人民币支付
                Intent intent = new Intent(activity, PaySeeDialogActivity.class);
                // The activity gets the order number under send_obj and the PayInfo under
                // send_obj_other, so PayInfo has to be passable as an intent extra.
                intent.putExtra("send_obj", orderNo);
                intent.putExtra("send_obj_other", payInfo);
                startActivity(intent);
                // Closes right after starting the activity, without waiting for a payment result.
                dismiss();
            } else {//积分支付
                // The points request reuses the order number as the trade number, PayInfo's value
                // as the product code, its key as the subject and its points amount as the total.
                WebpayBo webpayBo = new WebpayBo();
                webpayBo.setOut_trade_no(orderNo);
                webpayBo.setProduct_code(payInfo.getValue());
                webpayBo.setSubject(payInfo.getKey());
                webpayBo.setTotal_amount(String.valueOf(payInfo.getShb()));
                HttpHeper.get().payService()
                        .shbPay(webpayBo)
                        .compose(getThread())
                        .subscribe(new CommonCallBack<String>(true, activity) {
                            @Override
                            public void onCallBackSuccess(String s) {
                                //显示支付成功
                                LoadSuccessAndFailDialog.showSuccess(activity, s);
                                // Posts the response string under the paysuccess key so that
                                // subscribers to that key can react.
                                RxEventProcessor.get().post("paysuccess", s);
                                // Dismiss is called only here, so the dialog stays open when the
                                // request does not succeed.
                                PayTypeDialog.this.dismiss();
                            }
                        });
            }


        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * A reusable compose step that subscribes upstream on the io scheduler and delivers results on
     * the main thread, so callbacks can touch views.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay_type;
    }
}
