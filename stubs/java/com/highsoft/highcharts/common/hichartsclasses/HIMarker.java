/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): point marker
 * settings, kept as given (the line colour as the app passes it, a colour string). */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIMarker {

    private Boolean enabled;
    private String symbol;
    private Number radius;
    private HIColor fillColor;
    private Number lineWidth;
    private String lineColor;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setRadius(Number radius) {
        this.radius = radius;
    }

    public void setFillColor(HIColor fillColor) {
        this.fillColor = fillColor;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }
}
