/*
 * An advert shown among community posts.
 */
package com.torsaria.explore.model.community;

/**
 * Has no setters, so every value is read-only here. Unlike most models here it is not
 * Serializable.
 */
public class AdverModel {

    private String title;
    private String name;
    private String logo;
    private String imgs;
    /**
     * relationtype and relationcode are plain strings; this class neither checks them nor links
     * them to anything.
     */
    private String relationtype;
    private String relationcode;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getImgs() {
        return imgs;
    }

    public String getRelationtype() {
        return relationtype;
    }

    public String getRelationcode() {
        return relationcode;
    }
}
