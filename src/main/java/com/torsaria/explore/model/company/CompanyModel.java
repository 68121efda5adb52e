/*
 * Holds one company's profile: registration details, contact and identity-card data, display
 * assets such as logo, banner and VR entries, and integer counters and status values. It is the
 * type that LocallData keeps as its shared company and that CompanyFollowModel wraps as shop. It
 * implements Serializable, but serialization only succeeds with a non-null userSecurity if
 * UserEntity is Serializable too. Every String field stays null and every int stays 0 until a
 * setter runs, since only the default constructor exists.
 */
package com.torsaria.explore.model.company;

import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;

public class CompanyModel implements Serializable {

    private String code;
    private boolean isdel;
    /**
     * The three time values create_time, addftime and addtime are raw strings. Nothing here parses
     * them, so format checks and comparisons fall to the code that reads them.
     */
    private String create_time;
    private String addftime;
    private String addtime;
    private String companyname;
    /**
     * The registration values from unifiedcreditcode through businesslicense are plain text, with
     * no format or length check in this class.
     */
    private String unifiedcreditcode;
    private String companyaddress;
    private String businessscope;
    private String businesslicense;
    private String name;
    private String contactname;
    private String contactemail;
    private String contactphone;
    /**
     * The identity-card number and the two card-side values are plain Strings. They are included
     * in any serialized copy of the object, so they go wherever an instance is sent.
     */
    private String idcard;
    private String idcardpositive;
    private String idcardreverse;
    private String contactaddress;
    private String logo;
    /**
     * An int rather than a boolean, and this class places no limit on its range. Compare it
     * against the values the data actually uses instead of treating it as true or false.
     */
    private int ischoose;
    private String city;
    private String label;
    private String brandgroup;
    private String banner;
    private String company_show;
    private String introduce;
    /**
     * Null until set. This is the only field whose type must also be Serializable for this
     * object's serialization to succeed.
     */
    private UserEntity userSecurity;
    /**
     * status and seecount, like fanscount below, default to 0, so an unset value reads the same as
     * a real zero.
     */
    private int status;
    private int seecount;
    private int fanscount;  //粉丝
    /**
     * Held as a plain int with no bound checked here.
     */
    private int hat;    //认证等级
    /**
     * The three VR values are independent Strings, and any one can be set while the others stay
     * null, so check each before use.
     */
    private String vrweb;   //VR web地址
    private String vrtitle; //VR 标题
    private String vrimage; //VR 封面
    /**
     * bzj is a String while margin is an int. Adding or comparing them first needs bzj converted,
     * and a non-numeric bzj would make that conversion fail.
     */
    private String bzj; //保证金
    private int margin;    //历史保证金
    /**
     * Kept as a raw string, so any expiry check must parse it in the caller.
     */
    private String vipday;  //保证金到期时间
    /**
     * homeimg and homeimgh are separate Strings, and either may be null on its own.
     */
    private String homeimg; //展厅图
    private String homeimgh;    //展厅横幅
    private String slogan;  //标语描述


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIsdel() {
        return isdel;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAddftime() {
        return addftime;
    }

    public void setAddftime(String addftime) {
        this.addftime = addftime;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getUnifiedcreditcode() {
        return unifiedcreditcode;
    }

    public void setUnifiedcreditcode(String unifiedcreditcode) {
        this.unifiedcreditcode = unifiedcreditcode;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public void setCompanyaddress(String companyaddress) {
        this.companyaddress = companyaddress;
    }

    public String getBusinessscope() {
        return businessscope;
    }

    public void setBusinessscope(String businessscope) {
        this.businessscope = businessscope;
    }

    public String getBusinesslicense() {
        return businesslicense;
    }

    public void setBusinesslicense(String businesslicense) {
        this.businesslicense = businesslicense;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactname() {
        return contactname;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public String getContactemail() {
        return contactemail;
    }

    public void setContactemail(String contactemail) {
        this.contactemail = contactemail;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcardpositive() {
        return idcardpositive;
    }

    public void setIdcardpositive(String idcardpositive) {
        this.idcardpositive = idcardpositive;
    }

    public String getIdcardreverse() {
        return idcardreverse;
    }

    public void setIdcardreverse(String idcardreverse) {
        this.idcardreverse = idcardreverse;
    }

    public String getContactaddress() {
        return contactaddress;
    }

    public void setContactaddress(String contactaddress) {
        this.contactaddress = contactaddress;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIschoose() {
        return ischoose;
    }

    public void setIschoose(int ischoose) {
        this.ischoose = ischoose;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrandgroup() {
        return brandgroup;
    }

    public void setBrandgroup(String brandgroup) {
        this.brandgroup = brandgroup;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCompany_show() {
        return company_show;
    }

    public void setCompany_show(String company_show) {
        this.company_show = company_show;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }

    public void setUserSecurity(UserEntity userSecurity) {
        this.userSecurity = userSecurity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSeecount() {
        return seecount;
    }

    public void setSeecount(int seecount) {
        this.seecount = seecount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getHat() {
        return hat;
    }

    public void setHat(int hat) {
        this.hat = hat;
    }

    public String getVrweb() {
        return vrweb;
    }

    public void setVrweb(String vrweb) {
        this.vrweb = vrweb;
    }

    public String getVrtitle() {
        return vrtitle;
    }

    public void setVrtitle(String vrtitle) {
        this.vrtitle = vrtitle;
    }

    public String getVrimage() {
        return vrimage;
    }

    public void setVrimage(String vrimage) {
        this.vrimage = vrimage;
    }

    public String getBzj() {
        return bzj;
    }

    public void setBzj(String bzj) {
        this.bzj = bzj;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public String getVipday() {
        return vipday;
    }

    public void setVipday(String vipday) {
        this.vipday = vipday;
    }

    public String getHomeimg() {
        return homeimg;
    }

    public void setHomeimg(String homeimg) {
        this.homeimg = homeimg;
    }

    public String getHomeimgh() {
        return homeimgh;
    }

    public void setHomeimgh(String homeimgh) {
        this.homeimgh = homeimgh;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }
}
