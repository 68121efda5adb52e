/* Stand-in for Highcharts Android (com.highsoft.highcharts, not served here): a curved-line series. */
package com.highsoft.highcharts.common.hichartsclasses;

public class HISpline extends HISeries {
}
