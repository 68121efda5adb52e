/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): whether the legend
 * shows, kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HILegend {

    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
