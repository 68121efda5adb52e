/*
 * Bottom dialog for a two-step choice of province, then city. bindView fills the province list
 * from getArea("-1"). Tapping a province stores its name, loads that province's cities by its id
 * and switches the dialog to the city list. Tapping a city reports the city's name and id to the
 * SelectAreaListener and closes the dialog. The province tab brings back the province list and
 * disables the city tab, and both lists use AreaAdapter to show each model's district name.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectCityDialog extends BaseBottomDialog {

    @BindView(R.id.province)
    LinearLayout province;
    @BindView(R.id.city)
    LinearLayout city;

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.province_recycler)
    RecyclerView provinceRecycler;
    @BindView(R.id.city_recycler)
    RecyclerView cityRecycler;

    /**
     * Created in bindView with no data; setList replaces their contents when each request
     * succeeds.
     */
    private AreaAdapter provinceAdapter;
    private AreaAdapter cityAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_city;
    }

    /**
     * Optional; with no listener a city tap only dismisses the dialog.
     */
    private SelectAreaListener selectAreaListener;

    public void setSelectAreaListener(SelectAreaListener selectAreaListener) {
        this.selectAreaListener = selectAreaListener;
    }

    /**
     * Hold the names of the last tapped province and city; only the city name is passed to the
     * listener.
     */
    private String selectProvince = "";
    private String selectCity = "";

    @Override
    public void bindView() {
        ivCancel.setOnClickListener(v -> dismiss());

        provinceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        cityRecycler.setLayoutManager(new LinearLayoutManager(getContext()));


        provinceAdapter = new AreaAdapter(null);
        provinceRecycler.setAdapter(provinceAdapter);
        cityAdapter = new AreaAdapter(null);
        cityRecycler.setAdapter(cityAdapter);

        // The tapped province's numeric id is turned into a string and becomes the parent id of
        // the city request, e.g. id 12 leads to getArea("12").
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaModel model = (AreaModel) adapter.getData().get(position);
            int id = model.getId();
            selectProvince = model.getDistrict_name();
            loadCityData(String.valueOf(id));

        });

        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaModel model = (AreaModel) adapter.getData().get(position);
            int id = model.getId();
            selectCity = model.getDistrict_name();
            if (selectAreaListener != null) {
                selectAreaListener.select(selectCity, id);
            }
            dismiss();
        });

        // The city tab starts unselected and disabled until a province's cities have loaded.
        city.setSelected(false);
        city.setEnabled(false);


        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the adapter and view updates happen.
        HttpHeper.get().mallService().getArea("-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<AreaModel>>(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(List<AreaModel> data) {
                        provinceAdapter.setList(data);
                        province.setSelected(true);
                    }
                });


    }

    /**
     * Fetches the children of the given parent id. On success it shows them, enables and selects
     * the city tab, and swaps the visible list from provinces to cities.
     */
    private void loadCityData(String id) {

        HttpHeper.get().mallService().getArea(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<AreaModel>>(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(List<AreaModel> data) {
                        cityAdapter.setList(data);
                        city.setSelected(true);
                        city.setEnabled(true);

                        cityRecycler.setVisibility(View.VISIBLE);
                        provinceRecycler.setVisibility(View.GONE);
                    }
                });

    }


    /**
     * Bound to the province tab. Shows the province list again and disables the city tab, leaving
     * the city adapter's old rows in place until another province is tapped.
     */
    @OnClick(R.id.province)
    void selectProvince() {
        city.setSelected(false);
        city.setEnabled(false);

        cityRecycler.setVisibility(View.GONE);
        provinceRecycler.setVisibility(View.VISIBLE);
    }


    /**
     * Binds one AreaModel per row with item_area_text, writing the district name into the name
     * view.
     */
    class AreaAdapter extends BaseQuickAdapter<AreaModel, BaseViewHolder> {

        public AreaAdapter(List<AreaModel> data) {
            super(R.layout.item_area_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaModel item) {
            helper.setText(R.id.name, item.getDistrict_name());
        }
    }

    /**
     * Receives the chosen city's name and id.
     */
    public interface SelectAreaListener {
        public void select(String name, int id);
    }
}
