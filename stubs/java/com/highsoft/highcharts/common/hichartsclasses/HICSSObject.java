/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): a text style, kept as
 * given. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HICSSObject {

    private String color;
    private String textOutline;

    public void setColor(String color) {
        this.color = color;
    }

    public void setTextOutline(String textOutline) {
        this.textOutline = textOutline;
    }
}
