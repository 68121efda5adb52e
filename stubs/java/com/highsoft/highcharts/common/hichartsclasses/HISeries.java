/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): one data series (its
 * values and looks), kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

import java.util.ArrayList;

/**
 * Only data can be read back here; the library's series also has getters for its other settings.
 */
public class HISeries {

    private String name;
    private Number lineWidth;
    private Number pointStart;
    private HIColor color;
    private HIMarker marker;
    private HITooltip tooltip;
    private ArrayList data;

    public void setName(String name) {
        this.name = name;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setPointStart(Number pointStart) {
        this.pointStart = pointStart;
    }

    public void setColor(HIColor color) {
        this.color = color;
    }

    public void setMarker(HIMarker marker) {
        this.marker = marker;
    }

    public void setTooltip(HITooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void setData(ArrayList data) {
        this.data = data;
    }

    public ArrayList getData() {
        return data;
    }
}
