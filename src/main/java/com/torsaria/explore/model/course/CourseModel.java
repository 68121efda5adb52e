/*
 * One lesson of a course group. A deleted lesson (isdel) shows as the empty row of a collection
 * list.
 */
package com.torsaria.explore.model.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CourseModel implements MultiItemEntity, Serializable {

    private String code;
    private boolean isdel;
    private String title;
    private String indeximgurl;
    private String videourl;
    private String pricetype;
    private boolean istry;
    private int seecount;
    private CourseGroup studyGroup;

    @Override
    public int getItemType() {
        return isdel ? 1 : 0;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIsdel() {
        return isdel;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndeximgurl() {
        return indeximgurl;
    }

    public void setIndeximgurl(String indeximgurl) {
        this.indeximgurl = indeximgurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public boolean isIstry() {
        return istry;
    }

    public void setIstry(boolean istry) {
        this.istry = istry;
    }

    public int getSeecount() {
        return seecount;
    }

    public void setSeecount(int seecount) {
        this.seecount = seecount;
    }

    public CourseGroup getStudyGroup() {
        return studyGroup;
    }

    public void setStudyGroup(CourseGroup studyGroup) {
        this.studyGroup = studyGroup;
    }
}
