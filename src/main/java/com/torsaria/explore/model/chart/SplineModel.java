/*
 * Chart data: a time series (time/data), an area series (areaname/areacount) or one user-type
 * count (type/count).
 */
package com.torsaria.explore.model.chart;

import java.util.List;

public class SplineModel {

    private List<String> time;
    private List<Integer> data;
    private List<String> areaname;
    private List<Integer> areacount;
    private int type;
    private int count;

    public List<String> getTime() {
        return time;
    }

    public List<Integer> getData() {
        return data;
    }

    public List<String> getAreaname() {
        return areaname;
    }

    public List<Integer> getAreacount() {
        return areacount;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
