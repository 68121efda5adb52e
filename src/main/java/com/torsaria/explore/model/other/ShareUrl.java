/*
 * Holds share strings for nine kinds of content, among them brand, shop, community, case, native
 * content, goods, study and study info, plus a general share value. It is Serializable so it can
 * travel through Java serialization, and fields left unset remain null, so callers should fall
 * back when the string they need is absent.
 */
package com.torsaria.explore.model.other;

import java.io.Serializable;

public class ShareUrl implements Serializable {

  /**
   * share stands apart from the per-content strings, and no code here chooses between it and them.
   */
  private String share;
  private String brand;
  private String shop;
  private String community;
  private String caseinfo;
  private String nativecontent;
  private String goods;
  private String study;
  private String studyinfo;

  public String getStudy() {
    return study;
  }

  public void setStudy(String study) {
    this.study = study;
  }

  public String getStudyinfo() {
    return studyinfo;
  }

  public void setStudyinfo(String studyinfo) {
    this.studyinfo = studyinfo;
  }

  public String getShop() {
    return shop;
  }

  public void setShop(String shop) {
    this.shop = shop;
  }

  public String getNativecontent() {
    return nativecontent;
  }

  public void setNativecontent(String nativecontent) {
    this.nativecontent = nativecontent;
  }

  public String getGoods() {
    return goods;
  }

  public void setGoods(String goods) {
    this.goods = goods;
  }

  public String getBrand() {
    return brand;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public String getCommunity() {
    return community;
  }

  public void setCommunity(String community) {
    this.community = community;
  }

  public String getCaseinfo() {
    return caseinfo;
  }

  public void setCaseinfo(String caseinfo) {
    this.caseinfo = caseinfo;
  }

  public String getShare() {
    return share;
  }

  public void setShare(String share) {
    this.share = share;
  }
}
