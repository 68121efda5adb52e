/*
 * A course group: title, cover, teacher, price type, counts and its description (HTML).
 */
package com.torsaria.explore.model.course;

import java.io.Serializable;

/**
 * Serializable and has no setters. type and pricetype are Strings here, while GoodsModel keeps
 * pricetype as an int.
 */
public class CourseGroup implements Serializable {

    private String code;
    private String title;
    private String type;
    private String indeximgurl;
    private String teachername;
    private String teacherheadurl;
    private String teacherslogan;
    private String pricetype;
    /**
     * seecount and kscount hold 0 when no value was set.
     */
    private int seecount;
    private int kscount;
    /**
     * create_time is kept as the raw String and is not parsed in this class.
     */
    private String create_time;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getIndeximgurl() {
        return indeximgurl;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getTeacherheadurl() {
        return teacherheadurl;
    }

    public String getTeacherslogan() {
        return teacherslogan;
    }

    public String getPricetype() {
        return pricetype;
    }

    public int getSeecount() {
        return seecount;
    }

    public int getKscount() {
        return kscount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }
}
