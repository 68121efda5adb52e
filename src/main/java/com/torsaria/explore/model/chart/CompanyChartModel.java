/*
 * Stores a company's statistics as eight integer counts plus chart data in one SplineModel and a
 * list of strings, with no logic beyond getters and setters. Each count defaults to 0 when not
 * set, so reading a getter cannot tell a missing value from a real zero.
 */
package com.torsaria.explore.model.chart;

import java.util.List;

public class CompanyChartModel {

    /**
     * commentcount     评论统计
     * callmecount      致电统计
     * newfans          新增粉丝
     * businessvisitor  私信访客
     * goodsvisitor     产品访客
     * goodslike        产品收藏
     * brandvisitor     品牌访客
     * shopvisitor      店铺访客
     */

    private int commentcount;
    private int callmecount;
    private int newfans;
    private int businessvisitor;
    private int goodsvisitor;
    private int goodslike;
    private int brandvisitor;
    private int shopvisitor;
    /**
     * Unlike the int counts, callinfo and callme are objects and stay null when not set, so check
     * both before use.
     */
    private SplineModel callinfo;
    /**
     * A plain list of strings with no size or order enforced here; its size need not match
     * callmecount.
     */
    private List<String> callme;

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getCallmecount() {
        return callmecount;
    }

    public void setCallmecount(int callmecount) {
        this.callmecount = callmecount;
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

    public SplineModel getCallinfo() {
        return callinfo;
    }

    public void setCallinfo(SplineModel callinfo) {
        this.callinfo = callinfo;
    }

    public List<String> getCallme() {
        return callme;
    }

    public void setCallme(List<String> callme) {
        this.callme = callme;
    }
}
