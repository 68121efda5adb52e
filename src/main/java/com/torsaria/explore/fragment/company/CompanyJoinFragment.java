/*
 * Shows a company's investment terms, fetched by seeJoin with the string in argument "send_obj",
 * and opens CompanyJoinActivity for more detail. The main panel stays hidden until a non-null
 * result arrives. It then fills the location, amount and area fields, each with "--" when empty,
 * and keeps the model for the button click.
 */
package com.torsaria.explore.fragment.company;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyJoinActivity;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.homepage.JoinModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

/**
 * 企业招商Fragment
 */
public class CompanyJoinFragment extends BaseFragment {
    @BindView(R.id.main)
    View main;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_area)
    TextView tvArea;

    /**
     * Set only on a successful non-null response; until then it is null, and that is what toJoin
     * puts into the intent.
     */
    private JoinModel joinModel;

    @Override
    protected void onRealLoaded() {
        String parm = getArguments().getString("send_obj");
        // Hidden before the request, so nothing shows while loading or after a failure.
        main.setVisibility(View.GONE);

        HttpHeper.get().companyService().seeJoin(parm).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<JoinModel>() {
            @Override
            public void onCallBackSuccess(JoinModel model) {
                if (model==null){
                    main.setVisibility(View.GONE);
                    return;
                }
                joinModel = model;
                main.setVisibility(View.VISIBLE);

                // TextUtils.isEmpty counts both null and "" as empty, so either one shows "--".
                if (TextUtils.isEmpty(model.getArea())) {
                    tvLocation.setText("--");
                } else {
                    tvLocation.setText(model.getArea());
                }

                if (TextUtils.isEmpty(model.getInvestmentamount())) {
                    tvMoney.setText("--");
                } else {
                    tvMoney.setText(model.getInvestmentamount());
                }

                if (TextUtils.isEmpty(model.getMj())) {
                    tvArea.setText("--");
                } else {
                    tvArea.setText(model.getMj());
                }
            }

            @Override
            public void onCallBackError() {
                super.onCallBackError();
                main.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.more_join)
    void toJoin(){
        Intent intent = new Intent(mActivity,CompanyJoinActivity.class);
        // Passes the whole model under "send_obj"; for putExtra to accept it, JoinModel must be
        // Serializable or Parcelable.
        intent.putExtra("send_obj",joinModel);
        startActivity(intent);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_company_join;
    }
}
