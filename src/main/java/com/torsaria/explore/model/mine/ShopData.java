/*
 * Holds nine integer shop statistics, among them visitor counts for the business, goods, brand and
 * shop, plus comment, case, new-fan, like and hyd figures. Every field is a primitive int with a
 * bare getter and setter, so unset values read as 0 and no totals, rates or bounds are computed
 * here.
 */
package com.torsaria.explore.model.mine;

public class ShopData {

    private int hyd;
    private int commentcount;
    private int newfans;
    /**
     * The four visitor counters are stored separately and never summed here; any total must be
     * built by the caller, which should allow for int overflow on very large values.
     */
    private int businessvisitor;
    private int goodsvisitor;
    private int goodslike;
    private int casecount;
    private int brandvisitor;
    private int shopvisitor;

    public int getHyd() {
        return hyd;
    }

    public void setHyd(int hyd) {
        this.hyd = hyd;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getNewfans() {
        return newfans;
    }

    public void setNewfans(int newfans) {
        this.newfans = newfans;
    }

    public int getBusinessvisitor() {
        return businessvisitor;
    }

    public void setBusinessvisitor(int businessvisitor) {
        this.businessvisitor = businessvisitor;
    }

    public int getGoodsvisitor() {
        return goodsvisitor;
    }

    public void setGoodsvisitor(int goodsvisitor) {
        this.goodsvisitor = goodsvisitor;
    }

    public int getGoodslike() {
        return goodslike;
    }

    public void setGoodslike(int goodslike) {
        this.goodslike = goodslike;
    }

    public int getCasecount() {
        return casecount;
    }

    public void setCasecount(int casecount) {
        this.casecount = casecount;
    }

    public int getBrandvisitor() {
        return brandvisitor;
    }

    public void setBrandvisitor(int brandvisitor) {
        this.brandvisitor = brandvisitor;
    }

    public int getShopvisitor() {
        return shopvisitor;
    }

    public void setShopvisitor(int shopvisitor) {
        this.shopvisitor = shopvisitor;
    }

}
