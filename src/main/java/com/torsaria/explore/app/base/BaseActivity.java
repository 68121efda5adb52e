/*
 * Parent of every screen: shows the layout named by @ActivityInfo, binds ButterKnife and calls init().
 * It carries RxLifecycle's bindToLifecycle, the IO/main-thread transformer for server calls, toasts, and the
 * shared title bar (layout/title_bar.xml) for the screens whose layout includes it.
 */
package com.torsaria.explore.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torsaria.explore.R;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity extends RxAppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInfo info = getClass().getAnnotation(ActivityInfo.class);
        if (info != null) {
            setContentView(info.layout());
        }
        View back = findViewById(R.id.ibtn_title_bar_left);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        unbinder = ButterKnife.bind(this);
        init();
    }

    protected abstract void init();

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Starts the screen for a result: its answer comes back to onActivityResult with this code.
     */
    public void startActivity(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends this screen, the way the user's back press would.
     */
    public void clearFinish() {
        finish();
    }

    /**
     * Ends this screen and hands the result code to the screen that started it.
     */
    public void clearFinishForResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    /**
     * Tells the server what the user looked at (type of page, code of the thing shown).
     */
    public void userMark(int type, String code) {
        HttpHeper.get().userService().userMark(type, code)
                .compose(getThread())
                .subscribe(new CommonCallBack() {
                    @Override
                    public void onCallBackSuccess(Object data) {
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                    }
                });
    }

    public TextView setTitle(String title) {
        TextView titleView = findViewById(R.id.tv_title_bar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        return titleView;
    }

    public TextView setRightTitle(String text) {
        TextView right = findViewById(R.id.btn_title_bar_right);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
        return right;
    }

    public ImageButton setRightButton() {
        ImageButton right = findViewById(R.id.ib_title_bar_right);
        right.setVisibility(View.VISIBLE);
        return right;
    }
}
