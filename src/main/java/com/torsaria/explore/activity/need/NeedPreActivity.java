/*
 * Shows the NeedModel built by NeedInfoActivity in a NeedInfoFragment and publishes it when the
 * text button is tapped. Publishing first uploads the local picture paths and swaps in the
 * returned paths when any come back. It then sends the model through the need service. After
 * success it waits about a second and returns to MainActivity with the "to_needs_list" action.
 */
package com.torsaria.explore.activity.need;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.fragment.need.NeedInfoFragment;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.net.callback.CommonResult;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.UpdataFileUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 生成预览页面
 */

@ActivityInfo(layout = R.layout.activity_need_preview)
public class NeedPreActivity extends BaseActivity {
    private NeedModel needModel;

    @Override
    protected void init() {
        setTitle("生成预览");
        // The model is passed on to the fragment under the same "send_obj" key.
        needModel = (NeedModel) getIntent().getSerializableExtra("send_obj");
        NeedInfoFragment fragment = new NeedInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("send_obj", needModel);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_need, fragment).commit();
    }

    @OnClick(R.id.text_button)
    void buttonClick() {
        // The stored image string is split back into a list of local paths for the upload.
        Observable<CommonResult<List<String>>> resultObservable = UpdataFileUtil.upLoadObservable("", EmptyUtils.stringsToList(needModel.getImgs()));

        resultObservable
                .flatMap(listCommonResult -> {
                    // If the upload returns no paths, the model keeps its local paths and is still
                    // submitted.
                    if (EmptyUtils.isNotEmpty(listCommonResult.getData())) {
                        List<String> paths = listCommonResult.getData();
                        needModel.setImgs(EmptyUtils.listToString(paths));
                    }
                    // The need request is built only after the upload emits, so it carries the
                    // uploaded paths whenever there are some.
                    return HttpHeper.get().needService().addNeed(needModel);
                })
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>(true, this) {
                    @Override
                    public void onCallBackSuccess(Object data) {
                        showSuccessToast("已发布");
                        // The success toast appears first and navigation follows after 1001 ms.
                        // CLEAR_TOP and finish then remove this screen and any form screens above
                        // MainActivity in the task.
                        Observable.timer(1001, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnComplete(() -> {
                                    Intent home = new Intent(NeedPreActivity.this, MainActivity.class);
                                    home.setAction("to_needs_list");
                                    home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//销毁目标Activity和它之上的所有Activity
                                    startActivity(home);
                                    finish();
                                }).subscribe();
                    }
                });
    }
}
