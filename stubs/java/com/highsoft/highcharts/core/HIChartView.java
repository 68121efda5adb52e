/* Stand-in for Highcharts Android's HIChartView (com.highsoft.highcharts, not served here): the
 * chart renderer is not rebuilt; the view keeps the options it is given (setOptions, update) and
 * hands them back (getOptions). */
package com.highsoft.highcharts.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

public class HIChartView extends View {

    private HIOptions options;

    public HIChartView(Context context) {
        super(context);
    }

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(HIOptions options) {
        this.options = options;
        invalidate();
    }

    public HIOptions getOptions() {
        return options;
    }

    public void update(HIOptions options) {
        setOptions(options);
    }
}
