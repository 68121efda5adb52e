/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): a chart or axis
 * title, kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HITitle {

    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
