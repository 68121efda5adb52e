/*
 * Loads the brand sub-class list for the code passed as "send_obj" and shows it in a vertical
 * list. The list sits in a container that stays hidden until at least one entry arrives. One
 * request runs on load, and toBrandList opens CompanyBrandActivity with the same code.
 */
package com.torsaria.explore.fragment.company;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyBrandActivity;
import com.torsaria.explore.adapter.company.ComPanyBrandAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.company.BrandBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

/**
 * 品牌商品
 */
public class CompanyBrandFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ComPanyBrandAdapter brandAdapter;
    private String code;
    @BindView(R.id.main)
    View main;

    @Override
    protected int getResId() {
        return R.layout.fragment_company_brand;
    }

    @Override
    protected void onRealLoaded() {
        code = getArguments().getString("send_obj");
        // Hidden from the start, so an empty or failed load shows nothing.
        main.setVisibility(View.GONE);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        brandAdapter = new ComPanyBrandAdapter(null);
        recycler.setAdapter(brandAdapter);
        loadData(code);
    }

    private void loadData(String classCode) {
        HttpHeper.get().companyService().getSubClassList(classCode).compose(this.getThread()).compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<List<BrandBox>>() {
                    @Override
                    public void onCallBackSuccess(List<BrandBox> list) {
                        // A null or empty result keeps the section hidden and the adapter empty;
                        // only a non-empty list is shown.
                        if (list == null || list.size() == 0) main.setVisibility(View.GONE);
                        else {
                            brandAdapter.setList(list);
                            main.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * code is set in onRealLoaded; before that, the extra passed to CompanyBrandActivity would be
     * null.
     */
    void toBrandList() {
        Intent intent = new Intent(mActivity, CompanyBrandActivity.class);
        intent.putExtra("send_obj",code);
        startActivity(intent);
    }
}
