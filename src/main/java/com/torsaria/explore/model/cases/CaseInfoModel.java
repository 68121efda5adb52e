/*
 * A design case: title, content, pictures, tags and author. A deleted case (isdel) shows as the
 * empty row of a collection list.
 */
package com.torsaria.explore.model.cases;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;

/**
 * Implementing MultiItemEntity lets a multi-type BaseQuickAdapter pick a row layout from
 * getItemType, while Serializable lets the whole case, author included, be serialized.
 */
public class CaseInfoModel implements MultiItemEntity, Serializable {

    private String code;
    /**
     * isdel has no getter or setter, so outside this class it shows only through getItemType.
     */
    private boolean isdel;
    private String title;
    private String content;
    private String name;
    private String subject;
    private String label;
    private String city;
    private String company;
    private String team;
    private String area;
    private String address;
    private String indexurl;
    private String urls;
    private String words;
    private String addtime;
    private String addftime;
    private int commentcount;
    private int starcount;
    private UserEntity userSecurity;

    @Override
    public int getItemType() {
        // A deleted case gives 1 and any other gives 0. For example, isdel true gives 1, and the
        // adapter then uses the layout registered for type 1. Both 0 and 1 need a registered
        // layout.
        return isdel ? 1 : 0;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The editable fields are title, content, name, subject, label, company, team, area, address,
     * indexurl, urls and words. Code, city, both time strings, the two counts and the author have
     * getters only.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndexurl() {
        return indexurl;
    }

    public void setIndexurl(String indexurl) {
        this.indexurl = indexurl;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    /**
     * words has a setter but no getter here, so it can be written and not read back through this
     * class.
     */
    public void setWords(String words) {
        this.words = words;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAddftime() {
        return addftime;
    }

    /**
     * commentcount and starcount have no setters, so this class never changes them.
     */
    public int getCommentcount() {
        return commentcount;
    }

    public int getStarcount() {
        return starcount;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }
}
