/*
 * The WeChat pay parameters the server returns for an order.
 */
package com.torsaria.explore.wxapi;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the fields from JSON keys of the same names. There are no setters, and a missing key
 * leaves its field null.
 */
public class PayModel {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field has another name and is mapped to the JSON key
     * "package" here.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    /**
     * The timestamp is kept as a string, exactly as the server sends it.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
