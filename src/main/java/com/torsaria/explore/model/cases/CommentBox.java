/*
 * One page of comments plus the total comment count.
 */
package com.torsaria.explore.model.cases;

import java.util.List;

public class CommentBox {

    private int count;
    private List<CommentModel> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommentModel> getData() {
        return data;
    }

    public void setData(List<CommentModel> data) {
        this.data = data;
    }
}
