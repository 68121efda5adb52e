/*
 * Pairs one CaseInfoModel with three boolean flags and an integer count. The boolean getters add
 * an is prefix to field names that already start with is, which gives names such as isIsstar.
 */
package com.torsaria.explore.model.cases;

public class CaseDetailModel {

    /**
     * Null until set.
     */
    private CaseInfoModel data;
    private boolean iscollection;
    private boolean isstar;
    private boolean isfollow;
    /**
     * The flags default to false and the count to 0 when not set, so a reader cannot tell them
     * apart from values set to false or 0.
     */
    private int collectioncount;

    public CaseInfoModel getData() {
        return data;
    }

    public void setData(CaseInfoModel data) {
        this.data = data;
    }

    public boolean isIscollection() {
        return iscollection;
    }

    public void setIscollection(boolean iscollection) {
        this.iscollection = iscollection;
    }

    public boolean isIsstar() {
        return isstar;
    }

    public void setIsstar(boolean isstar) {
        this.isstar = isstar;
    }

    public boolean isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public int getCollectioncount() {
        return collectioncount;
    }

    public void setCollectioncount(int collectioncount) {
        this.collectioncount = collectioncount;
    }
}
