/*
 * A brand: names, logo, banner, style label and introduction.
 */
package com.torsaria.explore.model.company;

import java.io.Serializable;

/**
 * Serializable, and name is the only field with a setter.
 */
public class BrandModel implements Serializable {

    private String code;
    private String name;
    /**
     * name_en keeps its underscore and is separate from name; this class does not fall back from
     * one to the other.
     */
    private String name_en;
    private String logo;
    private String banner;
    private String label;
    private String intro;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public String getLabel() {
        return label;
    }

    public String getIntro() {
        return intro;
    }
}
