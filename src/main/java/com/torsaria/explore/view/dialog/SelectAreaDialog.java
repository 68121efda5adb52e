/*
 * Bottom dialog that picks a province, then one of its cities, then one of its districts, from the
 * server's area list (base/area: id -1 gives the provinces, a province's or city's id gives its
 * children). The step row at the top shows what has been picked; tapping the province or city step
 * goes back to that list. Picking a district (or a city that has no districts) hands the three
 * names to the listener and closes the dialog.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.model.mall.AreaModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectAreaDialog extends BaseBottomDialog {

    @BindView(R.id.province)
    LinearLayout province;
    @BindView(R.id.city)
    LinearLayout city;
    @BindView(R.id.area)
    LinearLayout area;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.province_recycler)
    RecyclerView provinceRecycler;
    @BindView(R.id.city_recycler)
    RecyclerView cityRecycler;
    @BindView(R.id.area_recycler)
    RecyclerView areaRecycler;

    /**
     * Each step uses its own AreaAdapter and list, so going back to an earlier step still shows
     * the list loaded for it.
     */
    private AreaAdapter provinceAdapter;
    private AreaAdapter cityAdapter;
    private AreaAdapter areaAdapter;

    /**
     * These hold the names picked so far and are what finishSelect reports. The district name is
     * never stored; it is passed straight to finishSelect.
     */
    private String selectProvince = "";
    private String selectCity = "";

    private SelectAreaListener selectAreaListener;

    /**
     * With no listener set, a completed pick just closes the dialog.
     */
    public void setSelectAreaListener(SelectAreaListener selectAreaListener) {
        this.selectAreaListener = selectAreaListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_area;
    }

    @Override
    public int getHeight() {
        // The fixed height is 420 dp converted to pixels for this screen.
        return DisplayUtil.dip2px(getContext(), 420);
    }

    @Override
    public void bindView() {
        ivCancel.setOnClickListener(v -> dismiss());

        provinceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        cityRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        areaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        provinceAdapter = new AreaAdapter();
        provinceRecycler.setAdapter(provinceAdapter);
        cityAdapter = new AreaAdapter();
        cityRecycler.setAdapter(cityAdapter);
        areaAdapter = new AreaAdapter();
        areaRecycler.setAdapter(areaAdapter);

        provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaModel model = provinceAdapter.getData().get(position);
            selectProvince = model.getDistrict_name();
            // Clearing the city means a city picked under a previous province is never reported
            // with the new one.
            selectCity = "";
            setStepName(province, R.id.province_name, selectProvince);
            // The city list only appears once this request succeeds. Until then the province list
            // stays shown, and the province step already carries the new name.
            loadCity(String.valueOf(model.getId()));
        });

        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaModel model = cityAdapter.getData().get(position);
            selectCity = model.getDistrict_name();
            setStepName(city, R.id.city_name, selectCity);
            // As with provinces, the district list or the finish only happens when the answer
            // arrives.
            loadArea(String.valueOf(model.getId()));
        });

        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaModel model = areaAdapter.getData().get(position);
            finishSelect(model.getDistrict_name());
        });

        // The dialog starts on the province list, with the city and district steps invisible.
        showStep(0);

        // The id "-1" asks for the top level, the provinces.
        HttpHeper.get().mallService().getArea("-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<AreaModel>>(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(List<AreaModel> data) {
                        provinceAdapter.setList(data);
                    }
                });
    }

    private void loadCity(String provinceId) {
        HttpHeper.get().mallService().getArea(provinceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<AreaModel>>(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(List<AreaModel> data) {
                        // setList replaces the cities of any earlier province. The city step label
                        // is then reset to its placeholder, because no city of this province is
                        // picked yet.
                        cityAdapter.setList(data);
                        setStepName(city, R.id.city_name, "城市");
                        showStep(1);
                    }
                });
    }

    private void loadArea(String cityId) {
        HttpHeper.get().mallService().getArea(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<AreaModel>>(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(List<AreaModel> data) {
                        // a city without districts ends the choice here
                        if (data == null || data.isEmpty()) {
                            finishSelect("");
                            return;
                        }
                        areaAdapter.setList(data);
                        showStep(2);
                    }
                });
    }

    private void finishSelect(String areaName) {
        if (selectAreaListener != null) {
            // Province and city come from the fields, and the district is the argument, either a
            // tapped district name or "".
            selectAreaListener.select(selectProvince, selectCity, areaName);
        }
        dismiss();
    }

    /**
     * Shows the list of one step (0 province, 1 city, 2 district): the steps up to it are shown and
     * enabled, the current one is selected.
     */
    private void showStep(int step) {
        // Only the list of the current step is visible at any time.
        provinceRecycler.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        cityRecycler.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        areaRecycler.setVisibility(step == 2 ? View.VISIBLE : View.GONE);

        province.setSelected(step == 0);
        city.setSelected(step == 1);
        area.setSelected(step == 2);

        // Later steps use INVISIBLE rather than GONE, so they keep their room in the step row and
        // the earlier steps do not shift. Only the city step has its enabled state set here.
        city.setEnabled(step >= 1);
        city.setVisibility(step >= 1 ? View.VISIBLE : View.INVISIBLE);
        area.setVisibility(step >= 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void setStepName(LinearLayout step, int nameId, String name) {
        TextView nameView = step.findViewById(nameId);
        nameView.setText(name);
    }

    @OnClick(R.id.province)
    void selectProvince() {
        // Going back to the provinces resets the label, but selectProvince keeps the old name
        // until a new province is tapped. The city and district steps become invisible.
        setStepName(province, R.id.province_name, "省份");
        showStep(0);
    }

    @OnClick(R.id.city)
    void selectCity() {
        // Going back to the cities keeps the loaded list. selectCity keeps the old name until
        // another city is tapped.
        setStepName(city, R.id.city_name, "城市");
        showStep(1);
    }

    class AreaAdapter extends BaseQuickAdapter<AreaModel, BaseViewHolder> {

        AreaAdapter() {
            super(R.layout.item_area_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaModel item) {
            // Each row shows only the area's district_name.
            helper.setText(R.id.name, item.getDistrict_name());
        }
    }

    /**
     * area is "" when the chosen city has no districts.
     */
    public interface SelectAreaListener {
        void select(String province, String city, String area);
    }
}
