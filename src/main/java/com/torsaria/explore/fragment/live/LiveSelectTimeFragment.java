/*
 * Shows two choices, start now or later, marks the tapped one with its check image and reports it
 * to an optional listener as 0 for the now option or 1 for the later one.
 */
package com.torsaria.explore.fragment.live;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.BaseFragment;

public class LiveSelectTimeFragment extends BaseFragment {

    @BindView(R.id.iv_select_now)
    ImageView ivSelectNow;
    @BindView(R.id.iv_select_after)
    ImageView ivSelectAfter;

    /**
     * May stay null; taps then only change the check images.
     */
    private SelectListener listener;

    public void setListener(SelectListener listener){
        this.listener = listener;
    }

    /**
     * Nothing is loaded; the screen stays static until a choice is tapped.
     */
    @Override
    protected void onRealLoaded() {
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_select_live_time;
    }

    @OnClick({R.id.select_after, R.id.select_now})
    public void onViewClicked(View view) {
        // Showing one check and hiding the other leaves exactly one marked after any tap; before
        // the first tap, the layout's own visibility applies.
        switch (view.getId()){
            case R.id.select_now:
                ivSelectNow.setVisibility(View.VISIBLE);
                ivSelectAfter.setVisibility(View.GONE);
                if (listener != null){
                    listener.onSelect(0);
                }
                break;
            case R.id.select_after:
                ivSelectNow.setVisibility(View.GONE);
                ivSelectAfter.setVisibility(View.VISIBLE);
                if (listener != null){
                    listener.onSelect(1);
                }
                break;
        }
    }

    public interface SelectListener{
        void onSelect(int time);
    }
}
