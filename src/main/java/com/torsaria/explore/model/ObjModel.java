/*
 * Carries two text values, with caseUrl mapped by the Gson annotation to the JSON key "case",
 * because case is a Java keyword and cannot be used as a field name.
 */
package com.torsaria.explore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjModel implements Serializable{
    private String nativecontent;
    @SerializedName("case")
    private String caseUrl;

    public String getNativecontent() {
        return nativecontent;
    }

    public void setNativecontent(String nativecontent) {
        this.nativecontent = nativecontent;
    }

    public String getCaseUrl() {
        return caseUrl;
    }

    public void setCaseUrl(String caseUrl) {
        this.caseUrl = caseUrl;
    }
}
