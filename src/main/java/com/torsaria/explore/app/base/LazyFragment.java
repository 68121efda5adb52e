/*
 * Defers inflating a tab fragment's real layout until the tab is visible to the user and its view
 * has been created. onCreateView returns only a FrameLayout holding a ViewStubCompat for the
 * layout from getResId. setUserVisibleHint and onCreateView each check the other's flag, and
 * whichever runs last calls realLoad. realLoad inflates the stub, binds ButterKnife fields, then
 * calls InitView and onRealLoaded in that order. Both entry points are final, so subclasses cannot
 * break this handshake.
 */
package com.torsaria.explore.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ViewStubCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Tab 对应的父类 Fragment
 */
public abstract class LazyFragment extends RxFragment {
    /**
     * Set only in onCreateView and cleared in onDestroyView; a visibility hint that arrives before
     * the view exists just records mUserVisible.
     */
    private boolean mViewCreated = false;
    private boolean mUserVisible = false;
    /**
     * Once true, realLoad returns early until onDestroyView clears it; a ViewStubCompat can be inflated only
     * once because it removes itself from its parent.
     */
    private boolean mLoaded = false;
    private ViewStubCompat mViewStub;
    Unbinder unbinder;


    /**
     * 设置布局资源id
     *
     * @return 根布局资源id
     */
    protected abstract int getResId();

    /**
     * 初始化View
     *
     * @param root 根布局资源
     */
    protected void InitView(View root) {

    }

    /**
     * Fragment 切换的方法
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mUserVisible = isVisibleToUser;
        if (mUserVisible && mViewCreated) {
            // Covers a view that already exists when the tab becomes visible later.
            realLoad();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {

        Context context = inflater.getContext();

        FrameLayout root = new FrameLayout(context);
        // The stub stands in for the real layout, so creating the view stays cheap for tabs the
        // user never opens.
        mViewStub = new ViewStubCompat(context, null);
        mViewStub.setLayoutResource(getResId());
        root.addView(mViewStub, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT));


        mViewCreated = true;

        // Covers a visibility hint that arrived before the view was created.
        if (mUserVisible) {
            realLoad();
        }
        return root;
    }

    private void realLoad() {
        // 检测是否已经加载过，保证只会加载一次
        if (mLoaded) return;

        // The flag is set before inflating, so a re-entrant call from InitView or onRealLoaded
        // cannot inflate a second time.
        mLoaded = true;
        View view = mViewStub.inflate();
        // Binding must follow inflation because the bound views exist only in the inflated layout;
        // unbinder stays null until then, which onDestroyView checks.
        unbinder = ButterKnife.bind(this, view);
        InitView(view);
        onRealLoaded();
    }

    /**
     * 所有初始化已经完成
     */
    protected abstract void onRealLoaded();

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        mLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class classs) {
        Intent intent = new Intent(getContext(), classs);
        super.startActivity(intent);
    }

    @Override
    public <T> ObservableTransformer<T, T> getThread() {
        // Subscription work runs on the IO scheduler and results arrive on the main thread, so
        // observers can touch views directly.
        return observable ->
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

}
