/*
 * Shows a shop's statistics for a chosen day, month, year or all time: a grid of seven metric
 * counts, an area chart of contacts over time and a strip of people who made contact. init builds
 * the tabs, date picker, grid and a chart of zeros. loadData then requests figures for the shop
 * and a time key, and its callback refills the grid, writes new points and labels into the kept
 * series and axis objects, and shows or hides the contact section. The selected tab decides which
 * time key and picker are active. Tapping a grid cell opens ChartFragmentActivity on that metric
 * with the current key and labels.
 */
package com.torsaria.explore.activity.chart;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIAreaspline;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.other.HeadStringAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.chart.CompanyChartModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.PickerViewProvider;
import com.torsaria.explore.util.TimeUtils;
import com.torsaria.explore.view.divider.GridItemDecoration;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_company_chart)
public class CompanyChartActivity extends BaseActivity {

    @BindView(R.id.data_show)
    TextView dataShow;
    @BindView(R.id.commonTab)
    CommonTabLayout commonTab;
    @BindView(R.id.selectDate)
    TextView selectDate;
    @BindView(R.id.toLook)
    TextView toLook;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.hchart)
    HIChartView hiChartView;
    @BindView(R.id.ll_connect_number)
    LinearLayout llConnectNumber;
    @BindView(R.id.ll_connect_user)
    LinearLayout llConnectUser;
    @BindView(R.id.headRecycler)
    RecyclerView headRecycler;
    @BindView(R.id.tv_noConnect)
    TextView tvNoConnect;
    @BindView(R.id.connectNumber)
    TextView connectNumber;

    /**
     * Filled by initTab before it is given to the tab strip.
     */
    private ArrayList<CustomTabEntity> customTabEntities;
    /**
     * Current date picker; setSelector replaces it on the day, month or year tab, so its
     * granularity follows the last of those tabs chosen.
     */
    private TimePickerView timePickerView;

    /**
     * Today's key, set once in initTab; day-mode loads and the today label compare against it.
     */
    private String nowNyr;
    /**
     * Key of the latest request, set before its response arrives; it is passed on when a grid cell
     * is tapped.
     */
    private String selectTime;
    private ShopCountAdapter shopCountAdapter;
    private String shopCode;

    /**
     * Created once in initHiChart, then written with new data by each response and set back into
     * the chart options.
     */
    private HIAreaspline series;
    private HIXAxis axis;


    @Override
    protected void init() {
        setTitle("数据管理");
        shopCode=getIntent().getStringExtra("send_obj");
        // The contact avatar strip scrolls sideways, filled from the start.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setStackFromEnd(false);
        headRecycler.setLayoutManager(linearLayoutManager);
        // initTab must run first because it sets nowNyr, which initHiChart and loadData use.
        initTab();

        initData();
        // The chart starts with six zero points labelled 1 to 6; the first response replaces them.
        List<Integer> list= Arrays.asList(0,0,0,0,0,0);
        ArrayList<Integer> integers = new ArrayList<>(list);
        List<String> strings= Arrays.asList("1","2","3","4","5","6");

        ArrayList<String> strings1 = new ArrayList<>(strings);
        initHiChart(integers,strings1);


        loadData(nowNyr);
    }

    private void initTab() {
        dataShow.setText("今日");
        nowNyr= TimeUtils.getNowNyr();
        selectDate.setText(TimeUtils.getNyrStr(nowNyr));
        customTabEntities = new ArrayList<>();

        // Observable.just with no scheduler emits the day, month, year and total titles
        // synchronously inside subscribe, so the list is complete before setTabData runs.
        Observable.just("日","月","年","总").subscribe(new Consumer<String>() {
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
                // Reselecting the current tab does nothing; only a change of tab reloads.
                setSelector(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        if(timePickerView==null){
            // The first picker works by day, matching the today label and date set above.
            timePickerView=PickerViewProvider.getDayTimePickerBefor(this, (date, v) -> {
                String s = TimeUtils.dateToStr(date);
                selectDate.setText(TimeUtils.dateToStr2(date));
                // If the picked day's key equals nowNyr the label reads today, otherwise it reads
                // day.
                dataShow.setText(TextUtils.equals(nowNyr,s)?"今日":"日");
                loadData(s);
            }, new Date());
        }

    }


    /**
     * Switches the time scale. Each case sets the label and date text, loads the current period's
     * key at once and builds a picker of matching granularity whose choice triggers a new load.
     * The date label is made visible first so that leaving the total tab restores it.
     */
    private void setSelector(int position){
        selectDate.setVisibility(View.VISIBLE);
        switch (position){
            case 0:
                //日
                dataShow.setText("今日");
                selectDate.setText(TimeUtils.getNyrStr(nowNyr));
                loadData(nowNyr);
                timePickerView=PickerViewProvider.getDayTimePickerBefor(this, (date, v) -> {
                    String s = TimeUtils.dateToStr(date);
                    selectDate.setText(TimeUtils.dateToStr2(date));
                    dataShow.setText(TextUtils.equals(nowNyr,s)?"今日":"日");
                    loadData(s);
                }, new Date());

                break;
            case 1:
                //月
                dataShow.setText("月");
                selectDate.setText(TimeUtils.getNyStr());
                // Month mode opens on the current month; its picker leaves the dataShow label as
                // set here.
                loadData(TimeUtils.getNy());

                timePickerView=PickerViewProvider.getDayMonthPickerBefor(this, (date,v) -> {
                    String ny = TimeUtils.getNy(date);
                    selectDate.setText(TimeUtils.getNyStr(date));

                    loadData(ny);
                }, new Date());
                break;
            case 2:
                //年
                dataShow.setText("年");
                selectDate.setText(TimeUtils.getYearStr());
                loadData(TimeUtils.getYear());

                timePickerView=PickerViewProvider.getDayYearPickerBefor(this, (date, v) -> {
                    String year = TimeUtils.getYear(date);
                    selectDate.setText(TimeUtils.getYearStr(date));
                    loadData(year);
                }, new Date());
                break;
            case 3:
                //总
                dataShow.setText("总");
                // Total mode hides the date label so no picker can be opened, and requests with an
                // empty time key; the previous tab's picker is kept but cannot be reached.
                selectDate.setVisibility(View.GONE);
                loadData("");
                break;
        }
    }

    /**
     * Builds the chart options once: an area chart with credits, exporting, legend and title
     * turned off, one area-spline series and one x and one y axis. series and axis stay in fields
     * because loadData's callback writes new data and categories into them. Ends by requesting
     * today's data.
     */
    private void initHiChart(List<Integer> data,List<String> categories1){
        HIChartView chartView = hiChartView;

        HIOptions options = new HIOptions();
        HIChart chart = new HIChart();
        chart.setType("area");
        options.setChart(chart);

        HICredits credits=new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        series = new HIAreaspline();
        series.setName("");
        //曲线颜色
        HIColor lineColor = HIColor.initWithHexValue("3C68FF");
        //曲线覆盖颜色
        HIColor fillColor = HIColor.initWithRGBA(60, 104, 255, 0.1);
        series.setLineColor(lineColor);
        series.setLineWidth(1);
        series.setFillColor(fillColor);
        // Points are placed from index 0, so each value lines up with the category label at the
        // same position.
        series.setPointStart(0);

        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        marker.setSymbol("circle");
        marker.setRadius(2);
        series.setMarker(marker);

        HITooltip tooltip=new HITooltip();
        tooltip.setHeaderShape("");
        // The tooltip puts these words before and after each point's value.
        tooltip.setValuePrefix("联系");
        tooltip.setValueSuffix("人");
        series.setTooltip(tooltip);
        series.setData(new ArrayList<Integer>(data));

        options.setSeries(new ArrayList<HISeries>(Collections.singletonList(series)));

        axis = new HIXAxis();
        // Transparent tick and line colours hide the x axis itself while its grid lines still
        // show.
        axis.setTickColor(HIColor.initWithRGBA(255,255,255,0.0));
        axis.setLineColor(HIColor.initWithRGBA(255,255,255,0.0));
        axis.setGridLineWidth(0.5);
        axis.setGridLineColor(HIColor.initWithHexValue("f3f3f3"));
        HILabels labels=new HILabels();
        HICSSObject background = new HICSSObject();
        background.setColor("rgb(51, 51, 51)");
        background.setTextOutline("10px Arial");
        labels.setStyle(background);

        axis.setLabels(labels);
        axis.setCategories(new ArrayList<>(categories1));
        options.setXAxis(new ArrayList<>(Collections.singletonList(axis)));

        HIYAxis yAxis = new HIYAxis();
        yAxis.setLineColor(HIColor.initWithRGBA(255,255,255,0.0));
        yAxis.setLineWidth(1);
        yAxis.setGridLineWidth(0.5);
        yAxis.setGridLineColor(HIColor.initWithHexValue("d2d2d2"));
        HILabels yAxisLabels=new HILabels();
        HICSSObject yAxisBackground = new HICSSObject();
        yAxisBackground.setColor("rgb(153, 153, 153)");
        yAxisBackground.setTextOutline("10px Arial");
        yAxisLabels.setStyle(yAxisBackground);
        yAxisLabels.setX(-5);
        HITitle yAxisTitle=new HITitle();
        yAxisTitle.setText("");
        yAxis.setTitle(yAxisTitle);
        // The y axis starts at 0, spans at least 10 units and uses whole-number ticks, so all-zero
        // data such as the starting chart still draws a 0 to 10 scale.
        yAxis.setMin(0);
        yAxis.setMinRange(10);
        yAxis.setAllowDecimals(false);
        options.setYAxis(new ArrayList<HIYAxis>(Collections.singletonList(yAxis)));

        chartView.setOptions(options);
        loadData(nowNyr);
    }


    /**
     *  设置数据指标
     */
    private void initData() {
        // Nested scrolling is off so the grid moves with its parent rather than scrolling on its
        // own.
        recycler.setNestedScrollingEnabled(false);
        // Two columns, so the seven metrics fill four rows, the last holding one cell.
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp15)
                .setVerticalSpan(R.dimen.dp10)
                .setColorResource(R.color.colorF5F7F8).build();
        recycler.addItemDecoration(decoration);

        // Starts with no items; loadData's callback fills it through setList.
        shopCountAdapter = new ShopCountAdapter(null);
        recycler.setAdapter(shopCountAdapter);

        // The tapped position becomes ChartFragmentActivity's opening page, since both lists share
        // one order. selectTime and the two label texts pass on the period now shown.
        shopCountAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ChartFragmentActivity.class);
            intent.putExtra("send_obj",position);
            intent.putExtra("send_obj_other",selectTime);
            intent.putExtra("showStr",dataShow.getText().toString());
            intent.putExtra("timeStr",selectDate.getText().toString());
            intent.putExtra("shopCode",shopCode);
            startActivity(intent);
        });

    }

    /**
     * Title and count for one grid cell.
     */
    class ShopCount {
        String title;
        int count;

        ShopCount(String title,int count){
            this.title=title;
            this.count=count;
        }
    }

    class ShopCountAdapter extends BaseQuickAdapter<ShopCount, BaseViewHolder> {
        public ShopCountAdapter(List<ShopCount> data) {
            super(R.layout.item_chart_chop_count, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCount item) {
            // The count is turned into a string so setText treats it as text and not as a string
            // resource id.
            helper.setText(R.id.title, item.title).setText(R.id.count, item.count + "");
        }
    }

    @OnClick(R.id.selectDate)
    void selectDate() {
        // Not null here: initTab creates a picker, and setSelector only replaces it.
        timePickerView.show();
    }

    @OnClick(R.id.toLook)
    void toLook() {
        Intent intent = new Intent(this, CompanyConnectActivity.class);
        intent.putExtra("send_obj",shopCode);
        startActivity(intent);
    }

    /**
     * Requests chart data for the shop and a time key: a day, month or year key from the tabs or
     * pickers, or an empty string for all time.
     */
    private void loadData(String timeS){
        selectTime=timeS;
        HttpHeper.get().chartService()
                .getChartData(shopCode,timeS)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CompanyChartModel>(true,CompanyChartActivity.this) {
                    @Override
                    public void onCallBackSuccess(CompanyChartModel o) {
                        // A null model leaves every view as it was.
                        if(o==null){
                            return;
                        }
                        // These seven entries must keep the order of the titles in
                        // ChartFragmentActivity, because a tapped position is used there as the
                        // page index.
                        List<ShopCount> shopCounts = new ArrayList<>();
                        shopCounts.add(new ShopCount("主页访问量",o.getShopvisitor()));
                        shopCounts.add(new ShopCount("子品牌访问量",o.getBrandvisitor()));
                        shopCounts.add(new ShopCount("企业收藏数",o.getNewfans()));
                        shopCounts.add(new ShopCount("新增评论数",o.getCommentcount()));
                        shopCounts.add(new ShopCount("特价仓浏览量",o.getGoodsvisitor()));
                        shopCounts.add(new ShopCount("特价仓感兴趣",o.getGoodslike()));
                        shopCounts.add(new ShopCount("新品招商浏览量",o.getBusinessvisitor()));
                        shopCountAdapter.setList(shopCounts);

                        // Reuses the options held by the view and the kept series and axis
                        // objects; the new points and time labels replace the previous ones, and
                        // update redraws the chart.
                        HIOptions options = hiChartView.getOptions();
                        series.setData(new ArrayList<>(o.getCallinfo().getData()));
                        options.setSeries(new ArrayList<HISeries>(Collections.singletonList(series)));

                        axis.setCategories(new ArrayList<>(o.getCallinfo().getTime()));
                        options.setXAxis(new ArrayList<>(Collections.singletonList(axis)));

                        hiChartView.update(options);

                        // With contacts present, the avatar strip, count and link to the full list
                        // are shown and the empty message is hidden. Otherwise the reverse
                        // happens, and the old adapter stays on the hidden strip.
                        if (EmptyUtils.isNotEmpty(o.getCallme())){
                            List<String> callme= o.getCallme();
                            headRecycler.setVisibility(View.VISIBLE);
                            llConnectNumber.setVisibility(View.VISIBLE);
                            toLook.setVisibility(View.VISIBLE);
                            tvNoConnect.setVisibility(View.GONE);
                            connectNumber.setText(String.valueOf(o.getCallmecount()));
                            headRecycler.setAdapter(new HeadStringAdapter(CompanyChartActivity.this, callme));
                        }else {
                            headRecycler.setVisibility(View.GONE);
                            llConnectNumber.setVisibility(View.GONE);
                            toLook.setVisibility(View.GONE);
                            tvNoConnect.setVisibility(View.VISIBLE);

                        }
                    }
                });

    }
}
