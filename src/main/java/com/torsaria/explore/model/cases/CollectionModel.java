/*
 * Describes one collection record. The constructor takes only collectionType and relation, and
 * setters fill the remaining values later.
 */
package com.torsaria.explore.model.cases;

/**
 * <p>描述：收藏模型
 */

public class CollectionModel {
    private String code;
    private String collectionType;
    private String create_time;
    private boolean isdel;
    private String relation;

    /**
     * Leaves code and create_time null and isdel false. There is no no-argument constructor, so
     * any code that creates an instance must pass both strings.
     */
    public CollectionModel(String collectionType, String relation) {
        this.collectionType = collectionType;
        this.relation = relation;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isIsdel() {
        return isdel;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
