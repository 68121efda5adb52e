/*
 * Shows shop statistics: account counters from getCenterData and period statistics from
 * getShopCount for the shop code passed as "send_obj". Four radio buttons choose the period, each
 * replacing the date picker with one that matches it and reloading; the picker callback reloads
 * using the picked date formatted in the same way. rb_4 loads with a null time and hides the date
 * label. Without a shop code the date label and radio buttons are disabled and no period data is
 * loaded, though the account counters still are. Tapping the follow or fans block opens the follow
 * list at the matching tab.
 */
package com.torsaria.explore.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.mine.CenterCountModel;
import com.torsaria.explore.model.mine.ShopData;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.PickerViewProvider;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.TimeUtils;
import com.torsaria.explore.view.dialog.TipDialogUtil;

import java.util.Date;

/**
 * desc: 店铺数据
 */
@ActivityInfo(layout = R.layout.activity_company_data)
public class CompanyDataActivity extends BaseActivity {
    @BindView(R.id.tv_shb)
    TextView tvShb;
    @BindView(R.id.followNumber)
    TextView followNumber;
    @BindView(R.id.fanNumber)
    TextView fanNumber;
    @BindView(R.id.zanNumber)
    TextView zanNumber;
    @BindView(R.id.pagelookNumber)
    TextView pagelookNumber;
    @BindView(R.id.sublookNumber)
    TextView sublookNumber;
    @BindView(R.id.commentNumber)
    TextView commentNumber;
    @BindView(R.id.newfansNumber)
    TextView newfansNumber;
    @BindView(R.id.shoplookNumber)
    TextView shoplookNumber;
    @BindView(R.id.shoplikeNumber)
    TextView shoplikeNumber;
    @BindView(R.id.joinlookNumber)
    TextView joinlookNumber;
    @BindView(R.id.number_active)
    TextView numberActive;
    @BindView(R.id.selectDate)
    TextView selectDate;

    private TimePickerView timePickerView;
    /**
     * Read once in init; an empty or null value disables all period controls.
     */
    String shopCode;

    @Override
    protected void init() {
        setTitle("店铺数据");
        shopCode = getIntent().getStringExtra("send_obj");
        final String nowNyr = TimeUtils.getNowNyr();
        // The label starts at today's date so it matches the first request made with nowNyr.
        selectDate.setText(TimeUtils.getNyrStr(nowNyr));
        // Loaded whether or not a shop code is present.
        HttpHeper.get().userService().getCenterData()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CenterCountModel>() {
                    @Override
                    public void onCallBackSuccess(CenterCountModel model) {
                        tvShb.setText(StringUtils.getNumberTip(model.getShb()));
                        followNumber.setText(StringUtils.getNumberTip(model.getFollow()));
                        fanNumber.setText(StringUtils.getNumberTip(model.getFans()));
                        zanNumber.setText(StringUtils.getNumberTip(model.getStar()));
                    }
                });
        // Builds the default day picker; onCheckButton later replaces it with month or year
        // pickers.
        if (timePickerView == null) {
            timePickerView = PickerViewProvider.getDayTimePickerBefor(this, (date, v) -> {
                final String nowNyr1 = TimeUtils.dateToStr(date);
                selectDate.setText(TimeUtils.dateToStr2(date));
                loadData(nowNyr1);
            }, new Date());
        }
        // TextUtils.isEmpty treats both null and "" as no shop.
        if (TextUtils.isEmpty(shopCode)) {
            findViewById(R.id.selectDate).setEnabled(false);
            findViewById(R.id.rb_1).setEnabled(false);
            findViewById(R.id.rb_2).setEnabled(false);
            findViewById(R.id.rb_3).setEnabled(false);
            findViewById(R.id.rb_4).setEnabled(false);
        } else {
            loadData(nowNyr);
        }

    }

    @OnClick({R.id.selectDate})
    void selectDate() {
        // The picker is always created in init, so it is set by the time the label can be clicked.
        timePickerView.show();
    }

    @OnClick({R.id.ll_follow, R.id.ll_fans})
    void toFollow(View v) {
        // Index 0 opens the follow list and 1 the fans list, passed under the same "send_obj" key.
        final int index = v.getId() == R.id.ll_follow ? 0 : 1;
        final Intent intent = new Intent(this, MineFollowActivity.class);
        intent.putExtra("send_obj", index);
        startActivity(intent);
    }

    @OnClick({R.id.active_icon, R.id.activeNumber})
    void showActTip() {
        TipDialogUtil.showShopActTip(this);
    }

    @OnCheckedChanged({R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4})
    void onCheckButton(CompoundButton buttonView, boolean isChecked) {
        // Switching buttons also fires an unchecked event for the old one; ignoring it keeps this
        // to one load per switch.
        if (!isChecked) {
            return;
        }
        // Makes the label visible again in case rb_4 hid it.
        selectDate.setVisibility(View.VISIBLE);
        final Date nowDate = TimeUtils.getNowDate();
        switch (buttonView.getId()) {
            case R.id.rb_1:
                selectDate.setText(TimeUtils.dateToStr2(nowDate));
                loadData(TimeUtils.getNowNyr());
                // A new picker is built on each check, so later picks reload with this period's
                // formatting.
                timePickerView = PickerViewProvider.getDayTimePickerBefor(this, (date, v) -> {
                    final String nowNyr = TimeUtils.dateToStr(date);
                    selectDate.setText(TimeUtils.dateToStr2(date));
                    loadData(nowNyr);
                }, new Date());
                break;
            case R.id.rb_2:
                selectDate.setText(TimeUtils.getNyStr());
                loadData(TimeUtils.getNy());
                // Month mode: the label and request use the TimeUtils year-month helpers, both now
                // and in later picks.
                timePickerView = PickerViewProvider.getDayMonthPickerBefor(this, (date, v) -> {
                    final String nowNyr = TimeUtils.getNy(date);
                    selectDate.setText(TimeUtils.getNyStr(date));
                    loadData(nowNyr);
                }, new Date());
                break;
            case R.id.rb_3:
                selectDate.setText(TimeUtils.getYearStr());
                loadData(TimeUtils.getYear());
                // Year mode: the label and request use the TimeUtils year helpers.
                timePickerView = PickerViewProvider.getDayYearPickerBefor(this, (date, v) -> {
                    final String nowNyr = TimeUtils.getYear(date);
                    selectDate.setText(TimeUtils.getYearStr(date));
                    loadData(nowNyr);
                }, new Date());
                break;
            case R.id.rb_4:
                // A null time asks for stats with no period; the label is hidden, so the previous
                // picker cannot be opened.
                loadData(null);
                selectDate.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every call sends its own request with the current shopCode and overwrites all eight counters
     * on success.
     */
    private void loadData(String time) {
        HttpHeper.get().userService().getShopCount(shopCode, time)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<ShopData>(true, this) {
                    @Override
                    public void onCallBackSuccess(ShopData data) {
                        // The activity value is shown with a percent sign appended, so 12 becomes
                        // "12%".
                        numberActive.setText(data.getHyd() + "%");
                        pagelookNumber.setText(String.valueOf(data.getShopvisitor()));
                        sublookNumber.setText(String.valueOf(data.getBrandvisitor()));
                        newfansNumber.setText(String.valueOf(data.getNewfans()));
                        commentNumber.setText(String.valueOf(data.getCommentcount()));
                        shoplookNumber.setText(String.valueOf(data.getGoodsvisitor()));
                        shoplikeNumber.setText(String.valueOf(data.getGoodslike()));
                        joinlookNumber.setText(String.valueOf(data.getBusinessvisitor()));
                    }
                });
    }
}
