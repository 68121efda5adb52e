/*
 * Shows one shop's statistics for a chosen period as a total count and three Highcharts views: a
 * spline over time, a horizontal column chart per area, and a four-axis polar area chart of counts
 * per category. onRealLoaded reads the creation arguments, builds the tabs and picker, draws all
 * three charts with zero placeholder data, then requests real data after a delay. The series and
 * x-axis objects made by the init methods are kept in fields; loadChartData changes them in place
 * and pushes them back through getOptions()/update(), so the init methods must run before any
 * response arrives. The fields time, type and shopCode form each request; tab changes and picker
 * choices rewrite time and reload.
 */
package com.torsaria.explore.activity.chart;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIArea;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISpline;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.chart.DataCountModel;
import com.torsaria.explore.model.chart.SplineModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.PickerViewProvider;
import com.torsaria.explore.util.TimeUtils;
import com.tkk.api.RxEventProcessor;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChartFragment extends BaseFragment {
    @BindView(R.id.spline_chart)
    HIChartView splineChart;
    @BindView(R.id.polar_chart)
    HIChartView polarChart;
    /**
     * The view with id map_chart holds the horizontal column chart of per-area counts, not a map.
     */
    @BindView(R.id.map_chart)
    HIChartView columnChart;
    @BindView(R.id.commonTab)
    CommonTabLayout commonTab;
    @BindView(R.id.selectDate)
    TextView selectDate;
    @BindView(R.id.allCount)
    TextView allCount;
    @BindView(R.id.data_show)
    TextView dataShow;
    /**
     * The four tab entries, in the order "日", "月", "年", "总"; setSelector's case index relies on
     * this order.
     */
    private ArrayList<CustomTabEntity> customTabEntities;
    /**
     * The picker opened by the date label. setSelector replaces it with a day, month or year
     * picker to match the tab, and keeps the previous one for the "总" tab, where the label is
     * hidden.
     */
    private TimePickerView timePickerView;
    /**
     * Today's date string, captured once in initTab; a picked day equal to it switches the label
     * to "今日".
     */
    private String nowNyr;
    /**
     * Period parameter sent with every request; it is the empty string for the "总" view.
     */
    private String time;
    /**
     * Statistic selector from the arguments; it is sent to the server and mapped by getTypeStr to
     * the spline tooltip prefix.
     */
    private int type;
    private String shopCode;
    /**
     * Initial text for the period label; the value "总" also hides the date selector and clears
     * time in initTab.
     */
    private String showStr;
    private String timeStr;

    /**
     * Packs the creation values into the argument Bundle; the keys must match those read back in
     * onRealLoaded, where "send_obj" holds type and "send_obj_other" holds time.
     */
    public static ChartFragment getInstance(int type, String shopCode, String time, String showStr, String timeStr) {
        ChartFragment chartFragment = new ChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("send_obj", type);
        bundle.putString("shopCode", shopCode);
        bundle.putString("send_obj_other", time);
        bundle.putString("showStr", showStr);
        bundle.putString("timeStr", timeStr);
        chartFragment.setArguments(bundle);
        return chartFragment;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_data_chart;
    }

    /**
     * Chart parts kept so that loadChartData can replace data and categories without rebuilding
     * the whole options. They are null until initSpline, initPolar and initColumn run.
     */
    private HISpline splineSeries;
    private HIXAxis splineAxis;
    private HIArea polarSeries;
    private HIColumn columnSeries;
    private HIXAxis columnAxis;

    /**
     * The order matters: the arguments must be read before initTab, which uses showStr and
     * timeStr. initSpline uses type for its tooltip. The charts must exist before loadChartData
     * touches their fields.
     */
    @Override
    protected void onRealLoaded() {
        // Registers with the event processor; onDestroy removes the registration.
        RxEventProcessor.get().bind(this);
        // type falls back to 0 if the argument is missing.
        type = getArguments().getInt("send_obj", 0);
        time = getArguments().getString("send_obj_other");
        shopCode = getArguments().getString("shopCode");
        showStr = getArguments().getString("showStr");
        timeStr = getArguments().getString("timeStr");
        initTab();
        // Six zero points labelled "1" to "6". These are the same placeholders that loadChartData
        // restores when the server sends no visitor series.
        initSpline(new ArrayList<>(Arrays.asList(0, 0, 0, 0, 0, 0)), new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6")));
        initColumn(new ArrayList<>(Arrays.asList(0, 0, 0, 0)), new ArrayList<>(Arrays.asList("暂无", "暂无", "暂无", "暂无")));
        initPolar(new ArrayList<>(Arrays.asList(0, 0, 0, 0)));
        // Defers the first request by 500 ms on the creating thread's looper. The placeholder
        // charts are shown until the response arrives.
        new Handler().postDelayed(this::loadChartData, 500L);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, pairing with the bind in onRealLoaded.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }

    /**
     * Builds the spline chart with credits, title, export menu and legend turned off. spline
     * supplies the values and splench the x labels, matched by index, so both should be the same
     * length. The y axis starts at 0, spans at least 10 and shows whole numbers only. Because of
     * this, an all-zero series still draws a 0–10 scale instead of a collapsed axis.
     */
    private void initSpline(List spline, List splench) {
        HIOptions splineChartOptions = new HIOptions();
        HIChart hiChart = new HIChart();
        hiChart.setType("spline");
        splineChartOptions.setChart(hiChart);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        splineChartOptions.setCredits(credits);

        HITitle title = new HITitle();
        title.setText("");
        splineChartOptions.setTitle(title);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        splineChartOptions.setExporting(exporting);

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        splineChartOptions.setLegend(legend);

        splineSeries = new HISpline();
        splineSeries.setName("");
        splineSeries.setLineWidth(1);
        splineSeries.setPointStart(0);
        // Stores the series in splineSeries so that later responses can change its data.
        splineSeries.setColor(HIColor.initWithHexValue("3C68FF"));

        HIMarker marker = new HIMarker();
        // Point markers are hidden; the symbol and radius only apply if markers are turned back
        // on.
        marker.setEnabled(false);
        marker.setSymbol("circle");
        marker.setRadius(2);
        splineSeries.setMarker(marker);

        HITooltip tt2 = new HITooltip();
        // The tooltip prefix depends on type. For example, type 2 gives "收藏数", and an unknown type
        // gives an empty prefix.
        tt2.setValuePrefix(getTypeStr(type));
        tt2.setValueSuffix("人");
        splineSeries.setTooltip(tt2);
        // The lists are copied into new ArrayLists before they are handed to the chart.
        splineSeries.setData(new ArrayList<>(spline));
        splineChartOptions.setSeries(new ArrayList<>(Collections.singletonList(splineSeries)));
        splineAxis = new HIXAxis();
        // A zero alpha hides the tick marks and the axis line, and a zero width hides the vertical
        // grid lines. Only the category labels remain.
        splineAxis.setTickColor(HIColor.initWithRGBA(255, 255, 255, 0.0));
        splineAxis.setLineColor(HIColor.initWithRGBA(255, 255, 255, 0.0));
        splineAxis.setGridLineWidth(0);
        splineAxis.setGridLineColor(HIColor.initWithHexValue("f3f3f3"));
        HICSSObject cssObject = new HICSSObject();
        cssObject.setColor("rgb(51, 51, 51)");
        cssObject.setTextOutline("10px Arial");
        HILabels labels = new HILabels();
        labels.setStyle(cssObject);
        splineAxis.setLabels(labels);
        splineAxis.setCategories(new ArrayList<>(splench));
        splineChartOptions.setXAxis(new ArrayList<>(Collections.singletonList(splineAxis)));
        HIYAxis yAxis = new HIYAxis();
        yAxis.setLineColor(HIColor.initWithRGBA(255, 255, 255, 0.0));
        yAxis.setLineWidth(1);
        yAxis.setGridLineWidth(0.5);
        yAxis.setGridLineColor(HIColor.initWithHexValue("d2d2d2"));
        labels = new HILabels();
        cssObject = new HICSSObject();
        cssObject.setColor("rgb(153, 153, 153)");
        cssObject.setTextOutline("10px Arial");
        labels.setStyle(cssObject);
        // Moves the y labels 5 px left of their default position.
        labels.setX(-5);
        yAxis.setLabels(labels);
        title = new HITitle();
        title.setText("");
        yAxis.setTitle(title);
        yAxis.setMin(0);
        yAxis.setMinRange(10);
        yAxis.setAllowDecimals(false);
        splineChartOptions.setYAxis(new ArrayList<>(Collections.singletonList(yAxis)));
        splineChart.setOptions(splineChartOptions);
    }

    /**
     * Builds a polar area chart with four fixed categories. polar must hold four values in the
     * same order as those categories, and loadChartData builds its array in that order. The "on"
     * point and tickmark placement put each value on a category spoke rather than between spokes.
     * The y axis starts at 0 with a minimum range of 1 and integer labels.
     */
    private void initPolar(List polar) {
        HIOptions polarChartOptions = new HIOptions();
        HIChart hiChart = new HIChart();
        hiChart.setType("area");
        hiChart.setPolar(true);
        polarChartOptions.setChart(hiChart);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        polarChartOptions.setCredits(credits);

        HITitle title = new HITitle();
        title.setText("");
        polarChartOptions.setTitle(title);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        polarChartOptions.setExporting(exporting);

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        polarChartOptions.setLegend(legend);

        polarSeries = new HIArea();
        polarSeries.setName("");
        polarSeries.setPointPlacement("on");
        HIColor lineColor = HIColor.initWithHexValue("3C68FF");
        // The fill uses the same blue as the line at 10 % opacity, so the grid stays visible under
        // the area.
        HIColor fillColor = HIColor.initWithRGBA(2, 99, 255, 0.1);
        polarSeries.setLineColor(lineColor);
        polarSeries.setLineWidth(1);
        polarSeries.setFillColor(fillColor);
        polarSeries.setPointStart(0);

        HIMarker marker = new HIMarker();
        marker.setRadius(2);
        marker.setFillColor(HIColor.initWithHexValue("ffffff"));
        marker.setLineWidth(1);
        marker.setLineColor("#3C68FF");
        polarSeries.setMarker(marker);

        HITooltip tt = new HITooltip();
        tt.setHeaderShape("");
        tt.setValuePrefix("");
        tt.setValueSuffix("人");
        polarSeries.setTooltip(tt);
        polarSeries.setData(new ArrayList<>(polar));
        polarChartOptions.setSeries(new ArrayList<>(Collections.singletonList(polarSeries)));
        HIXAxis xAxis = new HIXAxis();
        xAxis.setTickmarkPlacement("on");
        xAxis.setTickColor(HIColor.initWithRGBA(255, 255, 255, 0.0));
        xAxis.setLineColor(HIColor.initWithRGBA(243, 243, 243, 1.0));
        xAxis.setGridLineWidth(0.5);
        xAxis.setGridLineColor(HIColor.initWithHexValue("c0c0c0"));
        HICSSObject cssObject = new HICSSObject();
        cssObject.setColor("rgb(51, 51, 51)");
        cssObject.setTextOutline("10px Arial");
        HILabels labels = new HILabels();
        labels.setStyle(cssObject);
        xAxis.setLabels(labels);
        // The index order here is the type order 0–3 that loadChartData uses when it counts
        // typecount entries.
        xAxis.setCategories(new ArrayList<>(Arrays.asList("设计师", "经销商", "企业", "设计公司")));
        polarChartOptions.setXAxis(new ArrayList<>(Collections.singletonList(xAxis)));
        HIYAxis yAxis = new HIYAxis();
        yAxis.setGridLineWidth(0.5);
        yAxis.setGridLineColor(HIColor.initWithHexValue("f3f3f3"));
        HILabels yLabels = new HILabels();
        HICSSObject yCssObject = new HICSSObject();
        yCssObject.setColor("rgb(153, 153, 153)");
        yCssObject.setTextOutline("10px Arial");
        yLabels.setStyle(yCssObject);
        yLabels.setX(-5);
        title = new HITitle();
        title.setText("");
        yAxis.setTitle(title);
        yAxis.setMin(0);
        yAxis.setMinRange(1);
        yAxis.setLabels(yLabels);
        yAxis.setAllowDecimals(false);
        polarChartOptions.setYAxis(new ArrayList<>(Collections.singletonList(yAxis)));
        polarChart.setOptions(polarChartOptions);
    }

    /**
     * Builds the per-area bar chart. A "column" chart with inverted set draws the bars
     * horizontally, with the area names down the side. map gives the counts and maplench gives the
     * names, matched by index. The y axis starts at 0 and shows whole numbers, but it has no
     * minimum range. maxPointWidth caps each bar at 20 px, so a few areas do not become very thick
     * bars.
     */
    private void initColumn(List map, List maplench) {
        HIOptions barChartOptions = new HIOptions();
        HIChart hiChart = new HIChart();
        hiChart.setType("column");
        hiChart.setInverted(true);
        barChartOptions.setChart(hiChart);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        barChartOptions.setCredits(credits);

        HITitle title = new HITitle();
        title.setText("");
        barChartOptions.setTitle(title);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        barChartOptions.setExporting(exporting);

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        barChartOptions.setLegend(legend);

        columnSeries = new HIColumn();
        columnSeries.setName("");
        HITooltip tooltip = new HITooltip();
        tooltip.setValuePrefix("");
        tooltip.setValueSuffix("人");
        columnSeries.setTooltip(tooltip);

        columnSeries.setMaxPointWidth(20);
        columnSeries.setColor(HIColor.initWithHexValue("3C68FF"));
        columnSeries.setData(new ArrayList<>(map));
        barChartOptions.setSeries(new ArrayList<>(Collections.singletonList(columnSeries)));
        columnAxis = new HIXAxis();
        columnAxis.setTickColor(HIColor.initWithRGBA(255, 255, 255, 0.0));
        columnAxis.setLineColor(HIColor.initWithRGBA(255, 255, 255, 0.0));
        columnAxis.setGridLineWidth(0);
        columnAxis.setGridLineColor(HIColor.initWithHexValue("f3f3f3"));
        HICSSObject cssObject = new HICSSObject();
        cssObject.setColor("rgb(51, 51, 51)");
        cssObject.setTextOutline("10px Arial");
        HILabels labels = new HILabels();
        labels.setStyle(cssObject);
        columnAxis.setLabels(labels);
        columnAxis.setCategories(new ArrayList<>(maplench));
        barChartOptions.setXAxis(new ArrayList<>(Collections.singletonList(columnAxis)));
        HIYAxis yAxis = new HIYAxis();
        yAxis.setLineColor(HIColor.initWithRGBA(255, 255, 255, 0.0));
        yAxis.setLineWidth(1);
        yAxis.setGridLineWidth(0.5);
        yAxis.setGridLineColor(HIColor.initWithHexValue("d2d2d2"));
        HILabels yLabels = new HILabels();
        HICSSObject yCssObject = new HICSSObject();
        yCssObject.setColor("rgb(153, 153, 153)");
        yCssObject.setTextOutline("10px Arial");
        yLabels.setStyle(yCssObject);
        yLabels.setX(-5);
        title = new HITitle();
        title.setText("");
        yAxis.setTitle(title);
        yAxis.setMin(0);
        yAxis.setAllowDecimals(false);
        yAxis.setLabels(yLabels);
        barChartOptions.setYAxis(new ArrayList<>(Collections.singletonList(yAxis)));
        columnChart.setOptions(barChartOptions);
    }

    /**
     * Opens whichever picker is current; initTab creates one if none exists yet.
     */
    @OnClick(R.id.selectDate)
    void selectDate() {
        timePickerView.show();
    }

    /**
     * Fetches the counts for the current shopCode, time and type. The thread and lifecycle
     * transformers are applied to the call. Each chart is then updated from the response or reset
     * to its placeholder. The chart fields are changed in place, set back into the view's current
     * options and applied with update().
     */
    private void loadChartData() {
        HttpHeper.get().chartService().dataCount(shopCode, time, type)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<DataCountModel>(true, mActivity) {
                    @Override
                    public void onCallBackSuccess(DataCountModel dataCountModel) {
                        // A null body leaves the total and all three charts as they were.
                        if (dataCountModel == null) return;
                        allCount.setText(String.valueOf(dataCountModel.getVisitorcount()));
                        SplineModel visitor = dataCountModel.getVisitor();
                        // Both lists must be non-empty. Otherwise the chart is reset to the
                        // six-zero placeholder, so values from an earlier period are not left on
                        // screen.
                        if (visitor != null && EmptyUtils.isNotEmpty(visitor.getData()) && EmptyUtils.isNotEmpty(visitor.getTime())) {
                            HIOptions splineChartOptions = splineChart.getOptions();
                            // The series list and x-axis list are set again after the field
                            // changes, and update() applies the whole options object.
                            splineSeries.setData(new ArrayList<>(visitor.getData()));
                            splineChartOptions.setSeries(new ArrayList<>(Collections.singletonList(splineSeries)));
                            splineAxis.setCategories(new ArrayList<>(visitor.getTime()));
                            splineChartOptions.setXAxis(new ArrayList<>(Collections.singletonList(splineAxis)));
                            splineChart.update(splineChartOptions);
                        } else {
                            HIOptions splineChartOptions = splineChart.getOptions();
                            splineSeries.setData(new ArrayList<>(Arrays.asList(0, 0, 0, 0, 0, 0)));
                            splineChartOptions.setSeries(new ArrayList<>(Collections.singletonList(splineSeries)));
                            splineAxis.setCategories(new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6")));
                            splineChartOptions.setXAxis(new ArrayList<>(Collections.singletonList(splineAxis)));
                            splineChart.update(splineChartOptions);
                        }
                        SplineModel area = dataCountModel.getArea();
                        // Area names become the categories and area counts become the bar values,
                        // matched by index.
                        if (area != null && EmptyUtils.isNotEmpty(area.getAreaname()) && EmptyUtils.isNotEmpty(area.getAreacount())) {
                            HIOptions barChartOptions = columnChart.getOptions();
                            columnSeries.setData(new ArrayList<>(area.getAreacount()));
                            barChartOptions.setSeries(new ArrayList<>(Collections.singletonList(columnSeries)));
                            columnAxis.setCategories(new ArrayList<>(area.getAreaname()));
                            barChartOptions.setXAxis(new ArrayList<>(Collections.singletonList(columnAxis)));
                            columnChart.update(barChartOptions);
                        } else {
                            HIOptions barChartOptions = columnChart.getOptions();
                            columnSeries.setData(new ArrayList<>(Arrays.asList(0, 0, 0, 0)));
                            barChartOptions.setSeries(new ArrayList<>(Collections.singletonList(columnSeries)));
                            columnAxis.setCategories(new ArrayList<>(Arrays.asList("暂无", "暂无", "暂无", "暂无")));
                            barChartOptions.setXAxis(new ArrayList<>(Collections.singletonList(columnAxis)));
                            columnChart.update(barChartOptions);
                        }
                        // Each counter starts at 0, so a category missing from the response is
                        // drawn as zero.
                        int designer = 0; //设计师
                        int distributorctrl = 0;//经销商
                        int enterprisectrl = 0;//企业
                        int designercompanyctrl = 0;//设计公司
                        List<SplineModel> typecount = dataCountModel.getTypecount();
                        if (EmptyUtils.isNotEmpty(typecount)) {
                            for (SplineModel splineModel : typecount) {
                                // Types 0–3 fill the four counters in the polar category order,
                                // and other types are ignored. If a type appears twice, the last
                                // count wins. For example, [{type 1, count 5}, {type 3, count 2}]
                                // gives the data [0, 5, 0, 2].
                                switch (splineModel.getType()) {
                                    case 0:
                                        designer = splineModel.getCount();
                                        break;
                                    case 1:
                                        distributorctrl = splineModel.getCount();
                                        break;
                                    case 2:
                                        enterprisectrl = splineModel.getCount();
                                        break;
                                    case 3:
                                        designercompanyctrl = splineModel.getCount();
                                        break;
                                }
                            }
                        }
                        // The polar chart is updated on every non-null response. It has no empty
                        // branch because the counters already default to zero.
                        HIOptions polarChartOptions = polarChart.getOptions();
                        polarSeries.setData(new ArrayList<>(Arrays.asList(designer, distributorctrl, enterprisectrl, designercompanyctrl)));
                        polarChartOptions.setSeries(new ArrayList<>(Collections.singletonList(polarSeries)));
                        polarChart.update(polarChartOptions);
                    }
                });
    }

    /**
     * Sets up the period label, tab titles, tab listener and initial day picker. If showStr is
     * "总", the date label is hidden and time is cleared, so requests cover the whole range
     * regardless of the time argument.
     */
    private void initTab() {
        dataShow.setText(showStr);
        if (TextUtils.equals("总", showStr)) {
            selectDate.setVisibility(View.INVISIBLE);
            time = "";
        }
        selectDate.setText(timeStr);
        nowNyr = TimeUtils.getNowNyr();
        customTabEntities = new ArrayList<>();
        // Observable.just with no scheduler emits synchronously while subscribing. All four
        // entries are therefore in the list before setTabData on the next line.
        Observable.just("日", "月", "年", "总").subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                customTabEntities.add(new CustomTabEntity() {
                    @Override
                    public String getTabTitle() {
                        return s;
                    }

                    @Override
                    public int getTabSelectedIcon() {
                        // Both icon ids return 0, and only the title text is supplied for each
                        // tab.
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
        // Selecting a tab switches the period and reloads. Reselecting the current tab does
        // nothing.
        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setSelector(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The first picker picks a day. Its callback formats the chosen date twice: once for the
        // request (time) and once for display (selectDate). It shows "今日" if the date equals
        // nowNyr, then reloads.
        if (timePickerView == null)
            timePickerView = PickerViewProvider.getDayTimePickerBefor(mActivity, (date, view) -> {
                time = TimeUtils.dateToStr(date);
                selectDate.setText(TimeUtils.dateToStr2(date));
                dataShow.setText(TextUtils.equals(nowNyr, time) ? "今日" : "日");
                loadChartData();
            }, new Date());
    }


    /**
     * Switches the period for tab index i, which follows the tab order built in initTab. Cases 0–2
     * set the label and time to the current day, month or year, reload at once and then install a
     * picker of matching granularity. Case 3 hides the date label again and requests with an empty
     * time.
     */
    private void setSelector(int i) {
        selectDate.setVisibility(View.VISIBLE);
        switch (i) {
            case 0://日
                dataShow.setText("今日");
                selectDate.setText(TimeUtils.getNyrStr(nowNyr));
                time = nowNyr;
                loadChartData();
                // The day picker is rebuilt on each selection of this tab, replacing whatever
                // picker was current.
                timePickerView = PickerViewProvider.getDayTimePickerBefor(mActivity, (date, view) -> {
                    time = TimeUtils.dateToStr(date);
                    selectDate.setText(TimeUtils.dateToStr2(date));
                    dataShow.setText(TextUtils.equals(nowNyr, time) ? "今日" : "日");
                    loadChartData();
                }, new Date());
                break;
            case 1://月
                dataShow.setText("月");
                selectDate.setText(TimeUtils.getNyStr());
                time = TimeUtils.getNy();
                loadChartData();
                // A month pick sets time in the month format from TimeUtils.getNy and reloads,
                // without changing the "月" label.
                timePickerView = PickerViewProvider.getDayMonthPickerBefor(mActivity, (date, view) -> {
                    time = TimeUtils.getNy(date);
                    selectDate.setText(TimeUtils.getNyStr(date));
                    loadChartData();
                }, new Date());
                break;
            case 2://年
                dataShow.setText("年");
                selectDate.setText(TimeUtils.getYearStr());
                time = TimeUtils.getYear();
                loadChartData();
                // A year pick sets time in the year format and reloads.
                timePickerView = PickerViewProvider.getDayYearPickerBefor(mActivity, (date, view) -> {
                    time = TimeUtils.getYear(date);
                    selectDate.setText(TimeUtils.getYearStr(date));
                    loadChartData();
                }, new Date());
                break;
            case 3://总
                dataShow.setText("总");
                // This undoes the visibility set at the top of the method, because the "总" view
                // has no date to pick.
                selectDate.setVisibility(View.INVISIBLE);
                time = "";
                loadChartData();
                break;
        }
    }

    /**
     * Maps type to the spline tooltip prefix. Types 0 and 1 share one label, and so do 4 and 6.
     * Any other value, including negative ones, returns the empty string, so the tooltip shows
     * only the number and "人".
     */
    private String getTypeStr(int type) {
        String name = "";
        switch (type) {
            case 0:
            case 1:
                name = "访问量";
                break;
            case 2:
                name = "收藏数";
                break;
            case 3:
                name = "评论数";
                break;
            case 4:
            case 6:
                name = "浏览量";
                break;
            case 5:
                name = "感兴趣";
                break;
        }
        return name;
    }
}
