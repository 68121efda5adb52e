/*
 * A comment or reply in a discussion: text, pictures, stars, author and who it replies to.
 */
package com.torsaria.explore.model.community;

import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;

/**
 * Serializable with two UserEntity fields: discussUserSecurity is the author and replyUserSecurity
 * is the person being replied to. Only the reply target can be changed through a setter.
 */
public class DiscussModel implements Serializable {

    private String code;
    private String communityCode;
    private String content;
    private String imgs;
    private String addftime;
    /**
     * star and isstar have separate setters, so a star toggle has to update both to keep the count
     * and the flag matching.
     */
    private int star;
    private boolean isstar;
    private UserEntity discussUserSecurity;
    private UserEntity replyUserSecurity;

    public String getCode() {
        return code;
    }

    public String getCommunityCode() {
        return communityCode;
    }

    /**
     * communityCode, content and imgs can be set, so a new comment can be filled in through this
     * class. code and addftime have no setters.
     */
    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public boolean isIsstar() {
        return isstar;
    }

    public void setIsstar(boolean isstar) {
        this.isstar = isstar;
    }

    public UserEntity getDiscussUserSecurity() {
        return discussUserSecurity;
    }

    public UserEntity getReplyUserSecurity() {
        return replyUserSecurity;
    }

    /**
     * This is the only UserEntity field with a setter; the author can only be read.
     */
    public void setReplyUserSecurity(UserEntity replyUserSecurity) {
        this.replyUserSecurity = replyUserSecurity;
    }
}
