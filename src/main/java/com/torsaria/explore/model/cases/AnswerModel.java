/*
 * An answer to a question, with its author, counts and whether the user starred it.
 */
package com.torsaria.explore.model.cases;

import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;

/**
 * Serializable, and its author is a UserEntity, which is Serializable too, so an answer serializes
 * together with its author.
 */
public class AnswerModel implements Serializable {

    private String code;
    private String content;
    private String images;
    private String qaacode;
    private String addftime;
    private int commentcount;
    /**
     * starscount and isstar have separate setters. Toggling a star means updating both, or the
     * count and the flag drift apart.
     */
    private int starscount;
    private boolean isstar;
    private UserEntity userSecurity;

    public String getCode() {
        return code;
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

    /**
     * qaacode has a setter but no getter, so through this class it can be written and not read.
     */
    public void setQaacode(String qaacode) {
        this.qaacode = qaacode;
    }

    public String getAddftime() {
        return addftime;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public int getStarscount() {
        return starscount;
    }

    public void setStarscount(int starscount) {
        this.starscount = starscount;
    }

    /**
     * The getter keeps the field name, so it is isIsstar rather than isStar.
     */
    public boolean isIsstar() {
        return isstar;
    }

    public void setIsstar(boolean isstar) {
        this.isstar = isstar;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }
}
