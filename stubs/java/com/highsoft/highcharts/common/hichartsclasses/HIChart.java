/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): the chart's kind and
 * orientation, kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIChart {

    private String type;
    private Boolean polar;
    private Boolean inverted;

    public void setType(String type) {
        this.type = type;
    }

    public void setPolar(Boolean polar) {
        this.polar = polar;
    }

    public void setInverted(Boolean inverted) {
        this.inverted = inverted;
    }
}
