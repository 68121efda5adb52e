/*
 * A course group: title, cover, teacher, price type, counts and its description (HTML).
 */
package com.torsaria.explore.model.course;

import java.io.Serializable;

public class CourseGroup implements Serializable {

    private String code;
    private String title;
    private String type;
    private String indeximgurl;
    private String teachername;
    private String teacherheadurl;
    private String teacherslogan;
    private String pricetype;
    private int seecount;
    private int kscount;
    private String create_time;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndeximgurl() {
        return indeximgurl;
    }

    public void setIndeximgurl(String indeximgurl) {
        this.indeximgurl = indeximgurl;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTeacherheadurl() {
        return teacherheadurl;
    }

    public void setTeacherheadurl(String teacherheadurl) {
        this.teacherheadurl = teacherheadurl;
    }

    public String getTeacherslogan() {
        return teacherslogan;
    }

    public void setTeacherslogan(String teacherslogan) {
        this.teacherslogan = teacherslogan;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public int getSeecount() {
        return seecount;
    }

    public void setSeecount(int seecount) {
        this.seecount = seecount;
    }

    public int getKscount() {
        return kscount;
    }

    public void setKscount(int kscount) {
        this.kscount = kscount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
