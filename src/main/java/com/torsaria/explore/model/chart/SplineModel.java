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

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }

    public List<String> getAreaname() {
        return areaname;
    }

    public void setAreaname(List<String> areaname) {
        this.areaname = areaname;
    }

    public List<Integer> getAreacount() {
        return areacount;
    }

    public void setAreacount(List<Integer> areacount) {
        this.areacount = areacount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
