/*
 * Serializable bean carrying a listing's descriptive text, image references, figures and an
 * attached UserEntity. Sixteen of its nineteen fields are Strings, so amounts, counts and dates
 * are kept as text exactly as set, with no parsing or validation. The two int fields default to 0
 * and the String and UserEntity fields to null until their setters run.
 */
package com.torsaria.explore.model.homepage;

import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;

public class JoinModel implements Serializable {

    private String shopcode;
    private String companyname;
    private String brand;
    private String name;
    private String area;
    private String desc;
    private String label;
    private String content;
    private String address;
    private String logo;
    private String banner;
    /**
     * Held as text, so any arithmetic on the amount needs the caller to parse it first and handle
     * non-numeric values.
     */
    private String investmentamount;
    private String mj;
    private String showimg;
    private String shopcount;
    private String dateofestablishment;
    /**
     * Primitive ints, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int bzj;
    private int ischoose;
    /**
     * Kept by reference; setUser stores the given object without copying it.
     */
    private UserEntity user;
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }



    public String getInvestmentamount() {
        return investmentamount;
    }

    public void setInvestmentamount(String investmentamount) {
        this.investmentamount = investmentamount;
    }





    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }



    public int getIschoose() {
        return ischoose;
    }

    public void setIschoose(int ischoose) {
        this.ischoose = ischoose;
    }

    public String getShopcount() {
        return shopcount;
    }

    public void setShopcount(String shopcount) {
        this.shopcount = shopcount;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDateofestablishment() {
        return dateofestablishment;
    }

    public void setDateofestablishment(String dateofestablishment) {
        this.dateofestablishment = dateofestablishment;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMj() {
        return mj;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShopcode() {
        return shopcode;
    }

    public void setShopcode(String shopcode) {
        this.shopcode = shopcode;
    }



    public int getBzj() {
        return bzj;
    }

    public void setBzj(int bzj) {
        this.bzj = bzj;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getShowimg() {
        return showimg;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    /**
     * The accessor pair is named compamyname, so tools that read bean properties through getters
     * and setters see this value as compamyname, while tools that read fields directly see
     * companyname.
     */
    public String getCompamyname() {
        return companyname;
    }

    public void setCompamyname(String companyname) {
        this.companyname = companyname;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
