/*
 * An advert shown among community posts.
 */
package com.torsaria.explore.model.community;

public class AdverModel {

    private String title;
    private String name;
    private String logo;
    private String imgs;
    private String relationtype;
    private String relationcode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getRelationtype() {
        return relationtype;
    }

    public void setRelationtype(String relationtype) {
        this.relationtype = relationtype;
    }

    public String getRelationcode() {
        return relationcode;
    }

    public void setRelationcode(String relationcode) {
        this.relationcode = relationcode;
    }
}
