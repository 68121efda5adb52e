/*
 * Shows a four-column grid of brands for the code passed in the "send_obj" extra. init sets up the
 * refresh listener, the grid and its spacing, and an adapter, then calls loadData(true); a
 * pull-to-refresh calls loadData(false) through the same path.
 */
package com.torsaria.explore.activity.company;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.company.ComPanyBrandAllAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.view.divider.GridItemDecoration;

/**
 * <p>描述：旗下品牌</p>
 */
@ActivityInfo(layout = R.layout.activity_company_brand)
public class CompanyBrandActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private ComPanyBrandAllAdapter brandAdapter;
    /**
     * Read once in init from the "send_obj" string extra; it stays null when the extra is absent.
     */
    private String code;

    @Override
    protected void init() {
        setTitle("旗下品牌");
        code =getIntent().getStringExtra("send_obj");
        // Refresh passes false so loadData can tell a user refresh from the first load.
        refresh.setOnRefreshListener(() -> loadData(false));
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp25)
                .setVerticalSpan(R.dimen.dp17)
                .setColorResource(R.color.colorWhite)
                .build();
        recycler.addItemDecoration(decoration);
        brandAdapter = new ComPanyBrandAllAdapter(null);
        recycler.setAdapter(brandAdapter);
        // Runs after the adapter is attached, so loadData can hand results to brandAdapter.
        loadData(true);
    }

    private void loadData(boolean isInit) {
    }
}
