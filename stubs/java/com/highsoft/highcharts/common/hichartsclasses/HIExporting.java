/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): whether the export
 * menu shows, kept as given. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIExporting {

    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
