/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): y axis settings, kept
 * as given. */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

/**
 * No setting can be read back here, unlike the library's axis, which has a getter for each.
 */
public class HIYAxis {

    private HIColor lineColor;
    private Number lineWidth;
    private Number gridLineWidth;
    private HIColor gridLineColor;
    private HILabels labels;
    private HITitle title;
    private Number min;
    private Number minRange;
    private Boolean allowDecimals;

    public void setLineColor(HIColor lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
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

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public void setMin(Number min) {
        this.min = min;
    }

    public void setMinRange(Number minRange) {
        this.minRange = minRange;
    }

    public void setAllowDecimals(Boolean allowDecimals) {
        this.allowDecimals = allowDecimals;
    }
}
