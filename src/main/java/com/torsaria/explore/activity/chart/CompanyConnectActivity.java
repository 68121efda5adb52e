/*
 * Shows a paged list of who contacted a shop, filtered to a day, month, year or all time. init
 * reads the shop code from the intent, sets up the list and its load-more paging, builds the tab
 * strip and starts the first load. Tab changes and date-picker picks both rewrite the shared time
 * string and date label, then call loadData. loadData moves the shared page counter and requests
 * callmebytime with shopCode, time and page. The reply sets the total count, replaces or appends
 * rows, and ends paging when a page comes back short.
 */
package com.torsaria.explore.activity.chart;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.chart.ConnectAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.chart.CompanyConnectBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.PickerViewProvider;
import com.torsaria.explore.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;

@ActivityInfo(layout = R.layout.activity_company_connect)
public class CompanyConnectActivity extends BaseActivity {

    @BindView(R.id.data_show)
    TextView dataShow;
    @BindView(R.id.commonTab)
    CommonTabLayout commonTab;
    @BindView(R.id.selectDate)
    TextView selectDate;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.connectNumber)
    TextView connectNumber;
    @BindView(R.id.ll_connect_number)
    LinearLayout llConnectNumber;

    private ArrayList<CustomTabEntity> customTabEntities;
    /**
     * Today's date string, set once in initTab and never changed; picks are compared with it to
     * decide when to show the today label.
     */
    private String nowNyr;
    /**
     * Period sent with each request; a day, month or year string depending on the tab, or empty
     * for the all-time tab.
     */
    private String time;
    private TimePickerView timePickerView;
    private String shopCode;
    private ConnectAdapter connectAdapter;


    @Override
    protected void init() {
        setTitle("联系过我");
        shopCode = getIntent().getStringExtra("send_obj");
        // Without a shop code setup stops here: no adapter, tabs or picker are created and nothing
        // is loaded.
        if (TextUtils.isEmpty(shopCode)) return;
        recycler.setLayoutManager(new LinearLayoutManager(this));
        connectAdapter = new ConnectAdapter(this, null);
        recycler.setAdapter(connectAdapter);
        // Load-more asks for the next page without a blocking dialog.
        connectAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false, false));
        // Paging does not auto-trigger when the first page is too short to fill the screen.
        connectAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        initTab();
        loadData(true, true);
    }

    private void initTab() {
        dataShow.setText("今日");
        time = nowNyr = TimeUtils.getNowNyr();
        selectDate.setText(TimeUtils.getNyrStr(time));

        customTabEntities = new ArrayList<>();
        // Observable.just with no scheduler emits synchronously, so the list holds all four tabs
        // before setTabData runs; their order (day, month, year, total) matches the cases in
        // setSelector.
        Observable.just("日", "月", "年", "总")
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        customTabEntities.add(new CustomTabEntity() {
                            @Override
                            public String getTabTitle() {
                                return s;
                            }

                            @Override
                            public int getTabSelectedIcon() {
                                return 0;
                            }

                            @Override
                            public int getTabUnselectedIcon() {
                                return 0;
                            }
                        });
                    }
                });
        commonTab.setTabData(customTabEntities);
        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setSelector(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Only the initial day picker is built here; setSelector replaces it on every tab change.
        if (timePickerView == null) {
            timePickerView = PickerViewProvider.getDayTimePickerBefor(this, (date, v) -> {
                time = TimeUtils.dateToStr(date);
                selectDate.setText(TimeUtils.dateToStr2(date));
                // The comparison holds only if dateToStr and getNowNyr produce the same format;
                // picking today restores the today label.
                dataShow.setText(TextUtils.equals(nowNyr, time) ? "今日" : "日");
                loadData(true, true);
            }, new Date());
        }
    }

    private void setSelector(int position) {
        // Shown again on every switch because the all-time tab hides it.
        selectDate.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                dataShow.setText("今日");
                selectDate.setText(TimeUtils.getNyrStr(nowNyr));
                time = nowNyr;
                loadData(true, true);
                // The picker is rebuilt for each tab so tapping the date opens a day, month or
                // year picker to match.
                timePickerView = PickerViewProvider.getDayTimePickerBefor(this, (date, v) -> {
                    time = TimeUtils.dateToStr(date);
                    selectDate.setText(TimeUtils.dateToStr2(date));
                    dataShow.setText(TextUtils.equals(nowNyr, time) ? "今日" : "日");
                    loadData(true, true);
                }, new Date());
                break;
            case 1:
                dataShow.setText("月");
                selectDate.setText(TimeUtils.getNyStr());
                time = TimeUtils.getNy();
                loadData(true, true);
                timePickerView = PickerViewProvider.getDayMonthPickerBefor(this, (date, v) -> {
                    time = TimeUtils.getNy(date);
                    selectDate.setText(TimeUtils.getNyStr(date));
                    loadData(true, true);
                }, new Date());
                break;
            case 2:
                dataShow.setText("年");
                selectDate.setText(TimeUtils.getYearStr());
                time = TimeUtils.getYear();
                loadData(true, true);
                timePickerView = PickerViewProvider.getDayYearPickerBefor(this, (date, v) -> {
                    time = TimeUtils.getYear(date);
                    selectDate.setText(TimeUtils.getYearStr(date));
                    loadData(true, true);
                }, new Date());
                break;
            case 3:
                dataShow.setText("总");
                // No picker is rebuilt here; the previous one stays in timePickerView, but the
                // hidden date view cannot be tapped to open it.
                selectDate.setVisibility(View.GONE);
                time = "";
                loadData(true, true);
                break;
        }
    }

    @OnClick(R.id.selectDate)
    void selectDate() {
        // Opens whichever picker the current tab last installed.
        timePickerView.show();
    }

    /**
     * Zero-based page index shared by refresh and load-more; a failed load-more steps it back.
     */
    private int page;

    private void loadData(boolean refresh, boolean isDialog) {
        // Example: a refresh sets page to 0, two load-mores raise it to 2, and a failed third
        // load-more goes 3 then back to 2 so the retry asks for page 3 again.
        if (refresh) page = 0;
        else page++;
        HttpHeper.get().chartService().callmebytime(shopCode, time, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CompanyConnectBox>(isDialog, this) {
                    @Override
                    public void onCallBackSuccess(CompanyConnectBox response) {
                        // A null body leaves the list, count and paging state as they were.
                        if (response == null) return;
                        connectNumber.setText(String.valueOf(response.getCount()));
                        // The refresh flag captured from the call decides whether rows replace the
                        // list or are appended.
                        if (refresh)
                            connectAdapter.setList(response.getData());
                        else connectAdapter.addData(response.getData());
                        // A page shorter than PAGE_COUNT is taken as the last one; with a page
                        // size of 10, seven rows end paging while ten leave it open.
                        if (response.getData().size() < AppCode.PAGE_COUNT) connectAdapter.getLoadMoreModule().loadMoreEnd(false);
                        else connectAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onCallBackError() {
                        // A failed refresh leaves page at 0 and the list unchanged; only a
                        // load-more rolls back its page and marks paging failed.
                        if (!refresh) {
                            page--;
                            connectAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }
}
