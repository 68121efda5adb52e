/*
 * A question: title, content, pictures, tags, counts and author.
 */
package com.torsaria.explore.model.cases;

import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;

public class QuestionModel implements Serializable {

    private String code;
    private boolean isdel;
    private String title;
    private String content;
    private String images;
    private String qaacode;
    private String label;
    private String addftime;
    private int answercount;
    private int starcount;
    private UserEntity userSecurity;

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

    public String getQaacode() {
        return qaacode;
    }

    public void setQaacode(String qaacode) {
        this.qaacode = qaacode;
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

    public void setAddftime(String addftime) {
        this.addftime = addftime;
    }

    public int getAnswercount() {
        return answercount;
    }

    public void setAnswercount(int answercount) {
        this.answercount = answercount;
    }

    public int getStarcount() {
        return starcount;
    }

    public void setStarcount(int starcount) {
        this.starcount = starcount;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }

    public void setUserSecurity(UserEntity userSecurity) {
        this.userSecurity = userSecurity;
    }
}
