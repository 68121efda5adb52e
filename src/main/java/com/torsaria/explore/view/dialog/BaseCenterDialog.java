/*
 * Base class of the dialogs shown in the middle of the screen (85% of its width): a DialogFragment
 * that inflates getLayoutRes(), binds it with ButterKnife and then calls bindView(). Subclasses
 * may change the height (getHeight), the dim behind it and whether a touch outside closes it;
 * show(FragmentManager) shows it under getFragmentTag().
 */
package com.torsaria.explore.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torsaria.explore.R;

public abstract class BaseCenterDialog extends DialogFragment {
    private final static String TAG = "base_center_dialog";
    protected float DEFAULT_DIM = 0.2f;

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.tipDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        View view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        bindView();
        return view;
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = getDimAmount();
        attributes.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        attributes.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public int getHeight() {
        return 0;
    }

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    public void show(FragmentManager manager) {
        show(manager, getFragmentTag());
    }

    public String getFragmentTag() {
        return TAG;
    }

    public boolean getCancelOutside() {
        return true;
    }

    public abstract int getLayoutRes();

    public abstract void bindView();
}
