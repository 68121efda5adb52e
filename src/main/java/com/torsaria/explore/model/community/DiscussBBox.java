/*
 * One page of discussion threads plus the total count.
 */
package com.torsaria.explore.model.community;

import java.util.List;

public class DiscussBBox {

    private int size;
    private List<DiscussBox> data;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<DiscussBox> getData() {
        return data;
    }

    public void setData(List<DiscussBox> data) {
        this.data = data;
    }
}
