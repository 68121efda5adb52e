/*
 * Holds three integer counters for one profile: comments, star and cases. Being primitives, any
 * counter never set reads as 0, so absent and zero look the same.
 */
package com.torsaria.explore.model.mine;

public class CaseCount {
    private int commentcount;
    private int star;
    private int casecount;

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getCasecount() {
        return casecount;
    }

    public void setCasecount(int casecount) {
        this.casecount = casecount;
    }

}
