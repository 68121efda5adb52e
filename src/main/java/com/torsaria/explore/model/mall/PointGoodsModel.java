/*
 * A goods item of the points mall.
 */
package com.torsaria.explore.model.mall;

import java.io.Serializable;

/**
 * A read-only goods item: every field has a getter and none has a setter. It is Serializable, so
 * it can be passed in an Intent or Bundle.
 */
public class PointGoodsModel implements Serializable {

    private String code;
    private String title;
    private String lable;
    private String imgs;
    private String content;
    /**
     * price is a whole int with no fractional part.
     */
    private int price;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getLable() {
        return lable;
    }

    public String getImgs() {
        return imgs;
    }

    public String getContent() {
        return content;
    }

    public int getPrice() {
        return price;
    }
}
