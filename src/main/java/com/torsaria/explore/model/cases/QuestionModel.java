/*
 * A question: title, content, pictures, tags, counts and author.
 */
package com.torsaria.explore.model.cases;

import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;

/**
 * Unlike CaseInfoModel it does not implement MultiItemEntity, so isdel is read directly through
 * isIsdel instead of turning into an item type.
 */
public class QuestionModel implements Serializable {

    private String code;
    private boolean isdel;
    private String title;
    private String content;
    private String images;
    /**
     * qaacode has neither a getter nor a setter in this class.
     */
    private String qaacode;
    private String label;
    private String addftime;
    private int answercount;
    private int starcount;
    private UserEntity userSecurity;

    public String getCode() {
        return code;
    }

    public boolean isIsdel() {
        return isdel;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only title, content, images and label have setters; code, isdel, the time, both counts and
     * the author are read-only here.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAddftime() {
        return addftime;
    }

    /**
     * answercount and starcount are plain ints that hold 0 when no value was set.
     */
    public int getAnswercount() {
        return answercount;
    }

    public int getStarcount() {
        return starcount;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }
}
