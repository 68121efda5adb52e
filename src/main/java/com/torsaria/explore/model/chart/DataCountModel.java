/*
 * Groups one visitor total with chart series: a SplineModel for visitors, one for area, and a list
 * of SplineModel entries under typecount.
 */
package com.torsaria.explore.model.chart;

import java.util.List;

public class DataCountModel {

    /**
     * Defaults to 0 when not set.
     */
    private int visitorcount;
    private SplineModel visitor;
    private SplineModel area;
    /**
     * Null until set, not an empty list, so code that iterates it needs a null check.
     */
    private List<SplineModel> typecount;

    public int getVisitorcount() {
        return visitorcount;
    }

    public void setVisitorcount(int visitorcount) {
        this.visitorcount = visitorcount;
    }

    public SplineModel getVisitor() {
        return visitor;
    }

    public void setVisitor(SplineModel visitor) {
        this.visitor = visitor;
    }

    public SplineModel getArea() {
        return area;
    }

    public void setArea(SplineModel area) {
        this.area = area;
    }

    public List<SplineModel> getTypecount() {
        return typecount;
    }

    public void setTypecount(List<SplineModel> typecount) {
        this.typecount = typecount;
    }
}
