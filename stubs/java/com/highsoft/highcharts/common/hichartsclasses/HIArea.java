/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): an area series, with
 * its line and fill colours and point placement, kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIArea extends HISeries {

    private HIColor lineColor;
    private HIColor fillColor;
    private String pointPlacement;

    public void setLineColor(HIColor lineColor) {
        this.lineColor = lineColor;
    }

    public void setFillColor(HIColor fillColor) {
        this.fillColor = fillColor;
    }

    public void setPointPlacement(String pointPlacement) {
        this.pointPlacement = pointPlacement;
    }
}
