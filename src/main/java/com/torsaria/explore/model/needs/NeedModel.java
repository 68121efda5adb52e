/*
 * A need (demand) post: type, text, tags, pictures, counts, author and company.
 */
package com.torsaria.explore.model.needs;

import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.company.CompanyModel;

import java.io.Serializable;

/**
 * A need post that the posting screens can fill through the setters. It is Serializable, so it can
 * be passed between screens in an Intent or Bundle.
 */
public class NeedModel implements Serializable {

    /**
     * code has no setter, so a NeedModel built with new keeps it null.
     */
    private String code;
    private int type;
    private String word;
    private String subject;
    private String label;
    private String city;
    private String imgs;
    private String addftime;
    /**
     * starcount and isstar both have setters, so a caller that toggles the star can update the
     * flag and the count together on the same object.
     */
    private int starcount;
    private boolean isstar;
    /**
     * commentcount and userSecurity have getters only; locally built objects keep 0 and null here.
     */
    private int commentcount;
    private UserEntity userSecurity;
    /**
     * company, unlike userSecurity, can be replaced through setCompany.
     */
    private CompanyModel company;

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getAddftime() {
        return addftime;
    }

    public void setAddftime(String addftime) {
        this.addftime = addftime;
    }

    public int getStarcount() {
        return starcount;
    }

    public void setStarcount(int starcount) {
        this.starcount = starcount;
    }

    public boolean isIsstar() {
        return isstar;
    }

    public void setIsstar(boolean isstar) {
        this.isstar = isstar;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }

    public CompanyModel getCompany() {
        return company;
    }

    public void setCompany(CompanyModel company) {
        this.company = company;
    }
}
