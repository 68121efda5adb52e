/*
 * Confirmation screen shown after a successful exchange. Its only button goes back, the same as
 * the back key.
 */
package com.torsaria.explore.activity.mall;

import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;

/**
 * 兑换成功
 */
@ActivityInfo(layout = R.layout.activity_buy_success)
public class BuySuccessActivity extends BaseActivity {


    @Override
    protected void init() {
        setTitle("兑换成功");
    }

    @OnClick(R.id.sure)
    void sure() {
        onBackPressed();
    }

}
