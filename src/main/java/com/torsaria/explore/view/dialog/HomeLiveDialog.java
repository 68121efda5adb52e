/*
 * Shows a top dialog with the live user's avatar, drawn circular, and nickname, and dismisses
 * itself three seconds after show. setLiveInfo must be called before the view is created, because
 * bindView skips all setup when no LiveInfo is set. The timer started in show is disposed in
 * onDestroyView, so it cannot fire after the view is gone.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.live.LiveInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HomeLiveDialog extends BaseTopDialog {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.main)
    View main;

    private LiveInfo liveInfo;

    Disposable disposable;

    @Override
    public void bindView() {
        if (liveInfo == null) return;
        GlideApp.with(this)
                .load(liveInfo.getUserSecurity().getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);
        name.setText(liveInfo.getUserSecurity().getUserBasic().getNikename());
        main.setOnClickListener(v -> {

        });
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    @Override
    public boolean getCancelOutside() {
        // Outside touches do not cancel this dialog; it relies on the timer in show to close.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_home_live;
    }

    @Override
    public void show(@NonNull FragmentManager manager) {
        super.show(manager);
        // Dismiss automatically after three seconds.
        disposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    // The state-loss variant lets the dismissal go ahead even if the host has
                    // already saved its state by the time the timer fires.
                    dismissAllowingStateLoss();
                })
                .subscribe();
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView, which unbinds the views, stops a pending timer
        // from dismissing a dialog that is already being torn down.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
