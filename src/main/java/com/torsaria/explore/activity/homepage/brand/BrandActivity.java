/*
 * Shows a list of companies filtered by either a type name or a style name from the launching
 * intent, under a header image whose drawable id also comes from the intent. init reads the
 * extras, sets the title, builds the adapter with its header and then makes the first request.
 * Pull-to-refresh repeats the same request. Both typeName and styleName are sent to
 * getProductShop, and only one of them is filled from send_obj on each launch.
 */
package com.torsaria.explore.activity.homepage.brand;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.product.CompanyShowAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.homepage.HomeCompanyBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_brand)
public class BrandActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private String styleName;
    private String typeName;
    private CompanyShowAdapter showAdapter;


    private int imgRes;

    @Override
    protected void init() {

        // An isType extra of 1 means send_obj holds a type name. Any other value, including a
        // missing extra (default 0), treats send_obj as a style name.
        int isTypeOrStyle = getIntent().getIntExtra("isType", 0);
        if (isTypeOrStyle == 1) {
            typeName = getIntent().getStringExtra("send_obj");
        } else {
            styleName = getIntent().getStringExtra("send_obj");
        }
        imgRes = getIntent().getIntExtra("send_obj_other", 0);
        // styleName is null when isType was 1, so the title and the userMark call use whichever
        // name was filled.
        if (styleName == null) {
            setTitle(typeName);
            userMark(10, typeName);
        } else {
            setTitle(styleName);
            userMark(10, styleName);
        }
        refresh.setOnRefreshListener(() -> {
            loadData(false);
        });

        showAdapter = new CompanyShowAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(showAdapter);
        View headImgView = LayoutInflater.from(this).inflate(R.layout.head_product_company_img, null, false);
        ImageView headImg = headImgView.findViewById(R.id.img);
        headImg.setImageResource(imgRes);

        showAdapter.addHeaderView(headImgView);
        // Keeps the header image shown even while the empty layout is displayed after an empty or
        // failed load.
        showAdapter.setHeaderWithEmptyEnable(true);
        loadData(true);
    }

    private void loadData(boolean isShowLoading) {
        HttpHeper.get().companyService().getProductShop(typeName, styleName)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<HomeCompanyBox>>(isShowLoading, this) {
                    @Override
                    public void onCallBackSuccess(List<HomeCompanyBox> body) {
                        // Both the success and the error path stop the spinner, so pull-to-refresh
                        // stops once a response or an error arrives.
                        refresh.setRefreshing(false);
                        // A null or empty body sets the empty layout and returns before setList,
                        // so rows from an earlier load are not replaced.
                        if (body == null || body.size() == 0) {
                            showAdapter.setEmptyView(R.layout.empty_dynamic_img_view);
                            return;
                        }
                        showAdapter.setList(body);

                    }

                    @Override
                    public void onCallBackError() {
                        super.onCallBackError();
                        refresh.setRefreshing(false);
                        showAdapter.setEmptyView(R.layout.empty_dynamic_img_view);
                    }
                });
    }
}
