/*
 * Holds app-wide values in one shared instance that every caller reaches through getInstance, so a
 * value set in one place is read back from the same object elsewhere. The instance lives in a
 * nested holder class, which the JVM initializes on the first getInstance call. The private
 * constructor keeps other code from creating a second copy.
 */
package com.torsaria.explore.model;

import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.other.BasicInfo;
import com.torsaria.explore.model.other.ShareUrl;

public class LocallData {
    /**
     * Starts as an empty string rather than null, as openid does, so a read before any set returns
     * a non-null value.
     */
    private String detailType = "";
    private String openid = "";
    private boolean showHomeRedPoint = false;
    /**
     * Stays null until setCompanyModel runs, as basicInfo, shareUrl and liveCode do, so code that
     * reads it early must handle null.
     */
    private CompanyModel companyModel = null;
    private BasicInfo basicInfo = null;
    private ShareUrl shareUrl = null;
    private String liveCode = null;

    private LocallData() {
    }

    public static LocallData getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static LocallData instance = new LocallData();
    }

    public CompanyModel getCompanyModel() {
        return companyModel;
    }

    public void setCompanyModel(CompanyModel companyModel) {
        this.companyModel = companyModel;
    }

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public ShareUrl getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(ShareUrl shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public boolean isShowHomeRedPoint() {
        return showHomeRedPoint;
    }

    public void setShowHomeRedPoint(boolean showHomeRedPoint) {
        this.showHomeRedPoint = showHomeRedPoint;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }
}
