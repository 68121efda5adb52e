/*
 * One lesson of a course group. A deleted lesson (isdel) shows as the empty row of a collection
 * list.
 */
package com.torsaria.explore.model.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Serializable, and serializing a lesson also writes its CourseGroup, which is Serializable too.
 * It has no setters.
 */
public class CourseModel implements MultiItemEntity, Serializable {

    private String code;
    private boolean isdel;
    private String title;
    private String indeximgurl;
    private String videourl;
    private String pricetype;
    /**
     * istry is read through isIstry, which keeps the field name.
     */
    private boolean istry;
    private int seecount;
    private CourseGroup studyGroup;

    @Override
    public int getItemType() {
        // A deleted lesson gives 1 and any other gives 0, so the adapter needs a layout registered
        // for both values.
        return isdel ? 1 : 0;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getIndeximgurl() {
        return indeximgurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getPricetype() {
        return pricetype;
    }

    public boolean isIstry() {
        return istry;
    }

    public int getSeecount() {
        return seecount;
    }

    public CourseGroup getStudyGroup() {
        return studyGroup;
    }
}
