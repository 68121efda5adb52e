/*
 * A product: title, pictures, prices, counts and the company selling it. A deleted product (isdel)
 * shows as the empty row of a collection list.
 */
package com.torsaria.explore.model.homepage;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torsaria.explore.model.company.CompanyModel;

import java.io.Serializable;

/**
 * Implements MultiItemEntity for multi-type list adapters and is Serializable. Serializing it also
 * writes company, so that succeeds only if CompanyModel is Serializable or company is null.
 */
public class GoodsModel implements MultiItemEntity, Serializable {

    private String code;
    private boolean isdel;
    private String title;
    private String content;
    private String imgs;
    private String lable;
    /**
     * price, maxprice and pricetype are plain ints, and no unit or rounding is applied here. lable
     * keeps its spelling.
     */
    private int price;
    private int maxprice;
    private int pricetype;
    private int status;
    private int browses;
    private int likes;
    private CompanyModel company;

    @Override
    public int getItemType() {
        // A deleted product gives 1 and any other gives 0. For example, isdel false gives 0, the
        // normal product row.
        return isdel ? 1 : 0;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }

    public String getLable() {
        return lable;
    }

    public int getPrice() {
        return price;
    }

    public int getMaxprice() {
        return maxprice;
    }

    public int getPricetype() {
        return pricetype;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is the only field with a setter; every other value is read-only here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getBrowses() {
        return browses;
    }

    public int getLikes() {
        return likes;
    }

    public CompanyModel getCompany() {
        return company;
    }
}
