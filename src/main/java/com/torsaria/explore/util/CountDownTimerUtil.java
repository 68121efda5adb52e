/*
 * Runs a countdown that disables and greys a button on each tick while a second TextView shows the
 * remaining whole seconds. When time runs out it re-enables the button, restores its color and
 * clears the countdown text.
 */
package com.torsaria.explore.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtil extends CountDownTimer {

    //计时过程显示
    private TextView mTextTimeView;
    //点击按钮
    private TextView mTextView;

    public CountDownTimerUtil(TextView btnSure,TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = btnSure;
        this.mTextTimeView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        mTextView.setTextColor(Color.parseColor("#BBBDC7"));  //设置按钮文字颜色
        // Integer division truncates, so 59800 ms remaining shows as "59s".
        mTextTimeView.setText(millisUntilFinished/1000+"s");  //设置倒计时时间
    }

    @Override
    public void onFinish() {

        mTextView.setClickable(true);//重新获得点击
        mTextView.setTextColor(Color.parseColor("#2A2D3D"));
        mTextTimeView.setText("");
    }

}
