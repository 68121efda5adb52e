/*
 * A gallery (inspiration) entry: pictures, tags and the company that posted it.
 */
package com.torsaria.explore.model.cases;

import com.torsaria.explore.model.company.CompanyModel;

import java.io.Serializable;

/**
 * Has no setters, so every value is read-only through this class. Serializing it succeeds only if
 * CompanyModel is also Serializable, or company is null; otherwise it throws
 * NotSerializableException.
 */
public class InspirationModel implements Serializable {

    private String code;
    private String title;
    private String subject;
    private String freesubject;
    private String label;
    private String imgs;
    private String firstimage;
    /**
     * imgsize is stored on its own and is not worked out from imgs in this class.
     */
    private int imgsize;
    private String fromv;
    private CompanyModel company;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * subject and freesubject are separate strings with separate getters.
     */
    public String getFreesubject() {
        return freesubject;
    }

    public String getLabel() {
        return label;
    }

    public String getImgs() {
        return imgs;
    }

    public String getFirstimage() {
        return firstimage;
    }

    public int getImgsize() {
        return imgsize;
    }

    public String getFromv() {
        return fromv;
    }

    public CompanyModel getCompany() {
        return company;
    }
}
