/*
 * A company's sub-brand: name, logo, style label and introduction.
 */
package com.torsaria.explore.model.company;

import java.io.Serializable;

public class BrandSubModel implements Serializable {

    private String code;
    private String name;
    private String logo;
    private String label;
    private String introduce;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
