/*
 * A company's sub-brand: name, logo, style label and introduction.
 */
package com.torsaria.explore.model.company;

import java.io.Serializable;

/**
 * Serializable and has no setters. Its description is called introduce, while BrandModel uses
 * intro for the same kind of text.
 */
public class BrandSubModel implements Serializable {

    private String code;
    private String name;
    private String logo;
    private String label;
    private String introduce;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLabel() {
        return label;
    }

    public String getIntroduce() {
        return introduce;
    }
}
