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

    public List<DiscussBox> getData() {
        return data;
    }
}
