/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): an area series with a
 * curved line. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIAreaspline extends HIArea {
}
