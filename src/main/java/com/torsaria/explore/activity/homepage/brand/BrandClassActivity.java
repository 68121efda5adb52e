/*
 * Shows the companies of one brand, passed in as a BrandModel, with a right-hand drawer for
 * filtering them by style. init loads the brand banner, sets up the company list and the drawer,
 * then requests the unfiltered company list. The drawer's grid is filled separately from
 * getBrandClassList. The drawer's reset and confirm buttons reload the list with a style name or
 * null, update the select1 label and close the drawer. brandName is set once in init and is sent
 * with every company request.
 */
package com.torsaria.explore.activity.homepage.brand;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.homepage.BrandAdapter;
import com.torsaria.explore.adapter.homepage.BrandTabAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.BrandModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.divider.GridItemDecoration;
import com.torsaria.explore.view.text.CustomStateText;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_brand_class_list)
public class BrandClassActivity extends BaseActivity {


    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.select_1)
    CustomStateText select1;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.right_style)
    TextView rightStyle;
    @BindView(R.id.styleRecycler)
    RecyclerView styleRecycler;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private BrandModel brandModel;
    private String brandName;
    private BrandAdapter brandAdapter;
    private BrandTabAdapter brandTabAdapter;


    @Override
    protected void init() {
        brandModel = (BrandModel) getIntent().getSerializableExtra("send_obj");
        // Without a BrandModel extra, init returns before any view setup or request is made.
        if (brandModel == null) {
            return;
        }
        brandName = brandModel.getName();
        setTitle(brandName);
        GlideApp.with(this)
                .load(brandModel.getBanner())
                .into(coverImg);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new BrandAdapter(this, null);
        recycler.setAdapter(brandAdapter);
        initDrawer();
        loadData(null);
    }

    @OnClick(R.id.tv_select)
    void select() {
        drawerLayout.openDrawer(Gravity.END);
    }

    @OnClick(R.id.cancel)
    void hideDrawer() {
        drawerLayout.closeDrawers();
    }

    private void initDrawer() {
        // Locking the drawer closed keeps swipe gestures from opening it. It opens only through
        // openDrawer when tvSelect is tapped.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp8)
                .setVerticalSpan(R.dimen.dp12)
                .setColorResource(R.color.colorF5F7F8)
                .build();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        styleRecycler.setLayoutManager(layoutManager);
        styleRecycler.addItemDecoration(decoration);
        brandTabAdapter = new BrandTabAdapter(null);
        styleRecycler.setAdapter(brandTabAdapter);
        HttpHeper.get().companyService().getBrandClassList()
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BrandModel>>() {
                    @Override
                    public void onCallBackSuccess(List<BrandModel> body) {
                        if (body == null) {
                            return;
                        }
                        // A placeholder BrandModel named "全部风格" (all styles) is put at position 0
                        // so the grid offers an unfiltered choice. selectSure maps that name back
                        // to a null filter.
                        BrandModel brandModel = new BrandModel();
                        brandModel.setName("全部风格");
                        body.add(0, brandModel);
                        brandTabAdapter.setList(body);

                    }
                });
    }

    /**
     * name is the style filter sent along with brandName to getBrandSubClass. init, reset and the
     * all-styles choice all pass null for the unfiltered list.
     */
    private void loadData(String name) {
        HttpHeper.get().companyService().getBrandSubClass(brandName, name)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CompanyModel>>(true, this) {
                    @Override
                    public void onCallBackSuccess(List<CompanyModel> body) {
                        if (body == null) {
                            return;
                        }
                        brandAdapter.setList(body);

                    }
                });
    }

    @OnClick(R.id.reset)
    void reset() {
        // Sets the tab adapter's selection to -1 before the unfiltered reload, so the label and
        // the list return to the all-styles state together.
        brandTabAdapter.setSelectPosition(-1);
        select1.setText("全部风格");
        loadData(null);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.sure)
    void selectSure() {
        // getSelectStr can be null when no tab was picked. That case and an explicit pick of the
        // placeholder both reload with a null filter. For example, choosing "全部风格" sets the label
        // to it and calls loadData(null), while any other name is sent unchanged.
        String selectTab = brandTabAdapter.getSelectStr();
        if (selectTab == null) {
            selectTab = "全部风格";
        }
        select1.setText(selectTab);
        loadData(TextUtils.equals("全部风格", selectTab) ? null : selectTab);
        drawerLayout.closeDrawers();
    }


}
