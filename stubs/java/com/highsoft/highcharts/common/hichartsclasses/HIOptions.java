/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): all options of one
 * chart, kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/**
 * Only series and x axes can be read back here; the library also offers getters for the other
 * options.
 */
public class HIOptions {

    private HIChart chart;
    private HICredits credits;
    private HITitle title;
    private HIExporting exporting;
    private HILegend legend;
    private ArrayList<HISeries> series;
    private ArrayList<HIXAxis> xAxis;
    private ArrayList<HIYAxis> yAxis;

    public void setChart(HIChart chart) {
        this.chart = chart;
    }

    public void setCredits(HICredits credits) {
        this.credits = credits;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public void setExporting(HIExporting exporting) {
        this.exporting = exporting;
    }

    public void setLegend(HILegend legend) {
        this.legend = legend;
    }

    public void setSeries(ArrayList<HISeries> series) {
        this.series = series;
    }

    public ArrayList<HISeries> getSeries() {
        return series;
    }

    public void setXAxis(ArrayList<HIXAxis> xAxis) {
        this.xAxis = xAxis;
    }

    public ArrayList<HIXAxis> getXAxis() {
        return xAxis;
    }

    public void setYAxis(ArrayList<HIYAxis> yAxis) {
        this.yAxis = yAxis;
    }
}
