/*
 * One page of answers to a question plus the total answer count.
 */
package com.torsaria.explore.model.cases;

import java.util.List;

public class AnswerBox {

    private int count;
    private List<AnswerModel> data;

    public int getCount() {
        return count;
    }

    public List<AnswerModel> getData() {
        return data;
    }
}
