/*
 * Serializable container for home page sections: case, inspiration, shop, course and need lists
 * plus one LiveInfo entry. Fields are filled only through setters and read back as the same
 * references, so a list changed after set or get also changes what this object holds.
 */
package com.torsaria.explore.model.homepage;

import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.live.LiveInfo;
import com.torsaria.explore.model.needs.NeedModel;

import java.io.Serializable;
import java.util.List;

public class HomeBox implements Serializable {

    private List<CaseInfoModel> cases; //热门工装方案
    private List<InspirationModel> nativeContents; // 看点
    private List<HomeCompanyBox> shops; //同城好店
    private List<CourseGroup> studyGroups; // 推荐课程
    private List<NeedModel> products; // 需求宝典
    /**
     * A single live entry rather than a list; it stays null unless setLive is called.
     */
    private LiveInfo live;

    /**
     * Returns the stored list itself, not a copy, or null if setCases was never called.
     */
    public List<CaseInfoModel> getCases() {
        return cases;
    }

    public void setCases(List<CaseInfoModel> cases) {
        this.cases = cases;
    }

    public List<InspirationModel> getNativeContents() {
        return nativeContents;
    }

    public void setNativeContents(List<InspirationModel> nativeContents) {
        this.nativeContents = nativeContents;
    }

    public List<HomeCompanyBox> getShops() {
        return shops;
    }

    public void setShops(List<HomeCompanyBox> shops) {
        this.shops = shops;
    }

    public List<CourseGroup> getStudyGroups() {
        return studyGroups;
    }

    public void setStudyGroups(List<CourseGroup> studyGroups) {
        this.studyGroups = studyGroups;
    }

    public List<NeedModel> getProducts() {
        return products;
    }

    public void setProducts(List<NeedModel> products) {
        this.products = products;
    }

    public LiveInfo getLive() {
        return live;
    }

    public void setLive(LiveInfo live) {
        this.live = live;
    }
}
