/*
 * A comment on a case: what it belongs to (comentType, relation), its text, author and reply
 * count.
 */
package com.torsaria.explore.model.cases;

import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;

/**
 * Serializable, and its author is a UserEntity, which is Serializable too.
 */
public class CommentModel implements Serializable {

    private String code;
    private String comentType;
    private String relation;
    private String content;
    private String addftime;
    private int count;
    private UserEntity userSecurity;

    public String getCode() {
        return code;
    }

    /**
     * comentType and relation have setters but no getters here, so they can be written and not
     * read back through this class. comentType keeps its spelling.
     */
    public void setComentType(String comentType) {
        this.comentType = comentType;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddftime() {
        return addftime;
    }

    /**
     * count is a plain int with no setter; it is 0 when no value was set.
     */
    public int getCount() {
        return count;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }
}
