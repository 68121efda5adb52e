/* Stand-in for Highcharts Android's HIColor (com.highsoft.highcharts, not served here): a colour as
 * the chart's CSS text ("#3C68FF", "rgba(255,255,255,0.0)"). */
package com.highsoft.highcharts.common;

public class HIColor {

    private final String value;

    private HIColor(String value) {
        this.value = value;
    }

    /** hex without the leading '#'. */
    public static HIColor initWithHexValue(String hex) {
        return new HIColor("#" + hex);
    }

    public static HIColor initWithRGBA(int red, int green, int blue, double alpha) {
        return new HIColor("rgba(" + red + "," + green + "," + blue + "," + alpha + ")");
    }

    @Override
    public String toString() {
        return value;
    }
}
