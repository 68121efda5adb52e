/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): x axis settings and
 * categories, kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

import java.util.ArrayList;

/**
 * Only categories can be read back here; the library's axis also has getters for the other
 * settings.
 */
public class HIXAxis {

    private HIColor tickColor;
    private HIColor lineColor;
    private Number gridLineWidth;
    private HIColor gridLineColor;
    private HILabels labels;
    private ArrayList<String> categories;
    private String tickmarkPlacement;

    public void setTickColor(HIColor tickColor) {
        this.tickColor = tickColor;
    }

    public void setLineColor(HIColor lineColor) {
        this.lineColor = lineColor;
    }

    public void setGridLineWidth(Number gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public void setGridLineColor(HIColor gridLineColor) {
        this.gridLineColor = gridLineColor;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setTickmarkPlacement(String tickmarkPlacement) {
        this.tickmarkPlacement = tickmarkPlacement;
    }
}
