/*
 * Parent of the fragments that load as soon as they are shown (unlike LazyFragment): inflates getResId(),
 * binds ButterKnife, then calls onRealLoaded(). mActivity is the host activity.
 */
package com.torsaria.explore.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends RxFragment {

    /**
     * Set in onAttach and null before it; toasts and views built from it need the fragment
     * attached.
     */
    protected Activity mActivity;
    private Unbinder unbinder;

    protected abstract int getResId();

    protected abstract void onRealLoaded();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getResId(), container, false);
        // Binding here, before onViewCreated, means every @BindView field is set when onRealLoaded
        // reads it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a fragment whose view is rebuilt loads its data again.
        onRealLoaded();
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if onCreateView never ran; after unbind the bound fields are null,
        // so no late callback may touch them.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    protected void showSuccessToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
