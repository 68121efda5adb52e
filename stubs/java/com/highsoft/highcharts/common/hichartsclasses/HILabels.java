/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): axis label settings,
 * kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HILabels {

    private HICSSObject style;
    private Number x;

    public void setStyle(HICSSObject style) {
        this.style = style;
    }

    public void setX(Number x) {
        this.x = x;
    }
}
