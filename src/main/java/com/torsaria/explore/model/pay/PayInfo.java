/*
 * Whether an item must still be paid (type) and, if so, its name (key), product code (value),
 * price and points price (shb).
 */
package com.torsaria.explore.model.pay;

import java.io.Serializable;

public class PayInfo implements Serializable {

    private int type;
    private String key;
    private String value;
    private int price;
    private int shb;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getShb() {
        return shb;
    }

    public void setShb(int shb) {
        this.shb = shb;
    }
}
