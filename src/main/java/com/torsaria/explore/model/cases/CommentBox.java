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

    public List<CommentModel> getData() {
        return data;
    }
}
