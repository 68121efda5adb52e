/*
 * Groups nine HomeCompanyBox lists, one per category field, as plain bean properties with matching
 * getters and setters. Unlike the other home models it does not implement Serializable, so Java
 * serialization rejects it when it is written on its own.
 */
package com.torsaria.explore.model.homepage;

import java.util.List;

/**
 * 首页各品类推荐的商家列表
 */
public class HomeProductBox {
    /**
     * Each field starts as null and holds whatever list reference the matching setter last
     * received; no field depends on another.
     */
    private List<HomeCompanyBox> jj;
    private List<HomeCompanyBox> qs;
    private List<HomeCompanyBox> zs;
    private List<HomeCompanyBox> ms;
    private List<HomeCompanyBox> os;
    private List<HomeCompanyBox> dz;
    private List<HomeCompanyBox> jf;
    private List<HomeCompanyBox> sp;
    private List<HomeCompanyBox> dj;

    /**
     * Getters hand back the stored list itself, so callers that modify it change this object's
     * data too.
     */
    public List<HomeCompanyBox> getJj() {
        return jj;
    }

    public void setJj(List<HomeCompanyBox> jj) {
        this.jj = jj;
    }

    public List<HomeCompanyBox> getQs() {
        return qs;
    }

    public void setQs(List<HomeCompanyBox> qs) {
        this.qs = qs;
    }

    public List<HomeCompanyBox> getZs() {
        return zs;
    }

    public void setZs(List<HomeCompanyBox> zs) {
        this.zs = zs;
    }

    public List<HomeCompanyBox> getMs() {
        return ms;
    }

    public void setMs(List<HomeCompanyBox> ms) {
        this.ms = ms;
    }

    public List<HomeCompanyBox> getOs() {
        return os;
    }

    public void setOs(List<HomeCompanyBox> os) {
        this.os = os;
    }

    public List<HomeCompanyBox> getDz() {
        return dz;
    }

    public void setDz(List<HomeCompanyBox> dz) {
        this.dz = dz;
    }

    public List<HomeCompanyBox> getJf() {
        return jf;
    }

    public void setJf(List<HomeCompanyBox> jf) {
        this.jf = jf;
    }

    public List<HomeCompanyBox> getSp() {
        return sp;
    }

    public void setSp(List<HomeCompanyBox> sp) {
        this.sp = sp;
    }

    public List<HomeCompanyBox> getDj() {
        return dj;
    }

    public void setDj(List<HomeCompanyBox> dj) {
        this.dj = dj;
    }
}
