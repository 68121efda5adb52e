/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): tooltip settings,
 * kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HITooltip {

    private String valuePrefix;
    private String valueSuffix;
    private String headerShape;

    public void setValuePrefix(String valuePrefix) {
        this.valuePrefix = valuePrefix;
    }

    public void setValueSuffix(String valueSuffix) {
        this.valueSuffix = valueSuffix;
    }

    public void setHeaderShape(String headerShape) {
        this.headerShape = headerShape;
    }
}
