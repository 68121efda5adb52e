/*
 * Serializable holder for a study home screen's data: three CourseGroup lists, one text value and
 * a list of CourseNoticeModel notices. Each getter returns the stored reference and each setter
 * replaces it, with no copying, defaults or null checks, so an unset field reads as null.
 */
package com.torsaria.explore.model.course;

import java.io.Serializable;
import java.util.List;

public class StudyHomeBox implements Serializable {

    private List<CourseGroup> sga;

    private List<CourseGroup> sgb;

    private List<CourseGroup> sgc;

    private String zn;
    private List<CourseNoticeModel> notice;
    public List<CourseGroup> getSga() {
        return sga;
    }

    public void setSga(List<CourseGroup> sga) {
        this.sga = sga;
    }

    public List<CourseGroup> getSgb() {
        return sgb;
    }

    public void setSgb(List<CourseGroup> sgb) {
        this.sgb = sgb;
    }

    public List<CourseGroup> getSgc() {
        return sgc;
    }

    public void setSgc(List<CourseGroup> sgc) {
        this.sgc = sgc;
    }

    public String getZn() {
        return zn;
    }

    public void setZn(String zn) {
        this.zn = zn;
    }

    public List<CourseNoticeModel> getNotice() {
        return notice;
    }

    public void setNotice(List<CourseNoticeModel> notice) {
        this.notice = notice;
    }
}
