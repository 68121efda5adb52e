/*
 * A course notice (announcement): title, picture, time, place, description and type.
 */
package com.torsaria.explore.model.course;

import java.io.Serializable;

/**
 * Serializable and has no setters, so every value is read-only through this class.
 */
public class CourseNoticeModel implements Serializable {

    private String title;
    private String img;
    private String time;
    private String address;
    private String desc;
    /**
     * type is a plain int that holds 0 when no value was set. time is kept as a String and is not
     * parsed here.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
