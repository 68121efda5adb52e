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

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getPrice() {
        return price;
    }

    public int getShb() {
        return shb;
    }
}
