/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): a column series, with
 * its widest column, kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIColumn extends HISeries {

    private Number maxPointWidth;

    public void setMaxPointWidth(Number maxPointWidth) {
        this.maxPointWidth = maxPointWidth;
    }
}
