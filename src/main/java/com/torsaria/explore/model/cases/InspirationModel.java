/*
 * A gallery (inspiration) entry: pictures, tags and the company that posted it.
 */
package com.torsaria.explore.model.cases;

import com.torsaria.explore.model.company.CompanyModel;

import java.io.Serializable;

public class InspirationModel implements Serializable {

    private String code;
    private String title;
    private String subject;
    private String freesubject;
    private String label;
    private String imgs;
    private String firstimage;
    private int imgsize;
    private String fromv;
    private CompanyModel company;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFreesubject() {
        return freesubject;
    }

    public void setFreesubject(String freesubject) {
        this.freesubject = freesubject;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getFirstimage() {
        return firstimage;
    }

    public void setFirstimage(String firstimage) {
        this.firstimage = firstimage;
    }

    public int getImgsize() {
        return imgsize;
    }

    public void setImgsize(int imgsize) {
        this.imgsize = imgsize;
    }

    public String getFromv() {
        return fromv;
    }

    public void setFromv(String fromv) {
        this.fromv = fromv;
    }

    public CompanyModel getCompany() {
        return company;
    }

    public void setCompany(CompanyModel company) {
        this.company = company;
    }
}
