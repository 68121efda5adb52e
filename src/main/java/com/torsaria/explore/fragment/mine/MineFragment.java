/*
 * Shows the user's personal centre: a child header fragment, four counters fetched from the user
 * service, and a horizontal strip of point-mall goods. Nothing loads until onRealLoaded runs. It
 * registers with the event processor, installs the header, requests the counters and the goods
 * list, and attaches the recycler. onResume repeats the counter request once the views are bound.
 * editSuccess asks the header to redraw, and onDestroy unregisters from the event processor.
 */
package com.torsaria.explore.fragment.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.mall.PointMallActivity;
import com.torsaria.explore.activity.mine.MineCaseActivity;
import com.torsaria.explore.activity.mine.MineCollectionActivity;
import com.torsaria.explore.activity.mine.MineOrderActivity;
import com.torsaria.explore.activity.mine.MineQuestionActivity;
import com.torsaria.explore.activity.mine.PersonSettingActivity;
import com.torsaria.explore.adapter.mall.JfHorizontalAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.LazyFragment;
import com.torsaria.explore.model.mall.PointGoodsModel;
import com.torsaria.explore.model.mine.CenterCountModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.StringUtils;
import com.tkk.api.RxEventProcessor;

import java.util.List;

public class MineFragment extends LazyFragment {
    @BindView(R.id.number_ing) TextView numberIng;
    @BindView(R.id.number_ed) TextView numberEd;
    @BindView(R.id.me_to) TextView meTo;
    @BindView(R.id.to_me) TextView toMe;
    @BindView(R.id.rl_jf) RelativeLayout rlJf;
    @BindView(R.id.jf_recycler) RecyclerView jfRecycler;

    /**
     * Holds the header installed by setHeadFragment. It stays null until onRealLoaded runs, and
     * editSuccess relies on that to ignore early calls.
     */
    BaseFragment fragment = null;

    private JfHorizontalAdapter jfHorizontalAdapter;

    @Override
    protected int getResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onRealLoaded() {
        // Registers this fragment with the event processor; the unBind in onDestroy releases it.
        RxEventProcessor.get().bind(this);

        setHeadFragment();

        // getThread and bindToLifecycle are applied before subscribe, so the callback runs under
        // the fragment's lifecycle. Only success is overridden, so a failed request leaves the
        // counters as laid out.
        HttpHeper.get().userService().getCenterData()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CenterCountModel>() {
                    @Override
                    public void onCallBackSuccess(CenterCountModel centerCountModel) {
                        numberIng.setText(StringUtils.getNumberTip(centerCountModel.getNeeding()));
                        numberEd.setText(StringUtils.getNumberTip(centerCountModel.getNeeded()));
                        meTo.setText(StringUtils.getNumberTip(centerCountModel.getMyneed()));
                        toMe.setText(StringUtils.getNumberTip(centerCountModel.getNeedme()));
                    }
                });

        // The recycler shows nothing without a layout manager; horizontal and not reversed gives
        // the side-scrolling goods strip.
        jfRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with a null list and is attached before loadJfData, so the result
        // only has to call setList.
        jfHorizontalAdapter = new JfHorizontalAdapter(getContext(), null);
        jfRecycler.setAdapter(jfHorizontalAdapter);
        loadJfData();
    }

    @OnClick(R.id.more_jf)
    void toMall(){
        startActivity(PointMallActivity.class);
    }

    private void loadJfData(){
        HttpHeper.get().mallService().getGoodsList(0)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<PointGoodsModel>>() {
                    @Override
                    public void onCallBackSuccess(List<PointGoodsModel> pointGoodsModels) {
                        // A null or empty list hides the whole rl_jf section rather than showing
                        // an empty strip.
                        if(pointGoodsModels == null || pointGoodsModels.size() == 0){
                            rlJf.setVisibility(View.GONE);
                        }else {
                            jfHorizontalAdapter.setList(pointGoodsModels);
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // Keeps the base error handling and also hides the goods section, so a
                        // failed request looks the same as an empty result.
                        super.onCallBackError();
                        rlJf.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        RxEventProcessor.get().post("auth_commit");
        // The bound views are null before binding and after unbind clears them, so the refresh is
        // skipped then. Otherwise the counters are requested and shown exactly as in onRealLoaded.
        if(numberIng != null){
            HttpHeper.get().userService().getCenterData()
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<CenterCountModel>() {
                        @Override
                        public void onCallBackSuccess(CenterCountModel centerCountModel) {
                            numberIng.setText(StringUtils.getNumberTip(centerCountModel.getNeeding()));
                            numberEd.setText(StringUtils.getNumberTip(centerCountModel.getNeeded()));
                            meTo.setText(StringUtils.getNumberTip(centerCountModel.getMyneed()));
                            toMe.setText(StringUtils.getNumberTip(centerCountModel.getNeedme()));
                        }
                    });
        }
    }

    /**
     * Replaces whatever sits in head_layout through the child fragment manager, so the header
     * follows this fragment's lifecycle. The commit is applied asynchronously, and a second call
     * would replace the header and reassign fragment.
     */
    private void setHeadFragment() {
        fragment = new PersonInfoFragment();
            /*开启Fragment事务*/
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.head_layout, fragment);
            transaction.commit();
        }

    @OnClick({R.id.ll_ing,R.id.ll_ed,R.id.ll_meto,R.id.ll_tome})
    void needs(View v){
        switch (v.getId()){
            case R.id.ll_ing:
                break;
            case R.id.ll_ed:
                break;
            case R.id.ll_meto:
                break;
            case R.id.ll_tome:
                break;
        }
    }

    @OnClick({R.id.my_collect,R.id.my_case,R.id.my_question,R.id.my_order})
    void toLook(View v){
        // One intent serves all four entries; the switch only sets its target class before the
        // single startActivity.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.my_collect:
                intent.setClass(getContext(),MineCollectionActivity.class);
                break;
            case R.id.my_case:
                intent.setClass(getContext(),MineCaseActivity.class);
                break;
            case R.id.my_order:
                intent.setClass(getContext(),MineOrderActivity.class);
                break;
            case R.id.my_question:
                intent.setClass(getContext(),MineQuestionActivity.class);
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.toEditInfo)
    void toEdit(){
        startActivity(PersonSettingActivity.class);
    }

    void editSuccess(){
        // The instanceof check guards the cast because the field is typed as BaseFragment.
        if(fragment == null){
            return;
        }
        if(fragment instanceof PersonInfoFragment){
            ((PersonInfoFragment)fragment).refreshView();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the event subscription before the base teardown, so no event reaches a
        // destroyed fragment.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
