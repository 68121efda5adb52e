/*
 * Loads the shops returned for a code passed under the send_obj argument and shows them in a
 * three-column grid. The container ll_main stays hidden until a non-null list arrives, so a
 * missing code or a null result leaves the whole section invisible.
 */
package com.torsaria.explore.fragment.cases;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.GalleryCompanyAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

public class GalleryCompanyFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    private GalleryCompanyAdapter adapter;


    @Override
    protected void onRealLoaded() {
        // ll_main is hidden before the null check. With no shop code, the method returns before
        // the recycler is configured, leaving adapter null and making no request.
        String shop = getArguments().getString("send_obj");
        llMain.setVisibility(View.GONE);
        if (shop == null) {
            return;
        }
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new GalleryCompanyAdapter();
        recycler.setAdapter(adapter);
        HttpHeper.get().caseService().getShops(shop)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CompanyModel>>() {
                    @Override
                    public void onCallBackSuccess(List<CompanyModel> data) {
                        // A null list keeps ll_main hidden, while an empty non-null list still
                        // makes it visible.
                        if (data == null) {
                            return;
                        }
                        adapter.setList(data);
                        llMain.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_gallery_company;
    }


}
