/*
 * Collects the results of one search as separate typed lists, one per content category such as
 * needs, companies, goods, questions, courses, course groups, cases, inspiration items, dynamic
 * models and zcp entries. Each list is filled independently, so any of them may be null when its
 * category is absent, and callers must check each before use. Nothing here merges, counts or
 * orders results across categories.
 */
package com.torsaria.explore.model.other;

import com.google.gson.annotations.SerializedName;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.cases.QuestionModel;
import com.torsaria.explore.model.community.DynamicModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.course.CourseModel;
import com.torsaria.explore.model.homepage.GoodsModel;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.model.needs.ProjectNeeds;

import java.util.List;

public class SearchBox {

  private List<ProjectNeeds> needs;
  private List<CompanyModel> company;
  private List<GoodsModel> goods;
  private List<QuestionModel> qaaInfo;
  private List<CourseModel> study;
  private List<CourseGroup> studygroup;
  /**
   * The JSON key is case, a Java keyword, so Gson maps it onto caseInfo through this annotation;
   * renaming the field keeps working, but removing the annotation would leave it unfilled.
   */
  @SerializedName("case")
  private List<CaseInfoModel> caseInfo;
  /**
   * lg and tk share the InspirationModel element type but are separate lists, so mixing them up
   * would not be caught by the compiler.
   */
  private List<InspirationModel> lg;
  private List<InspirationModel> tk;
  private List<DynamicModel> sq;
  private List<NeedModel> zcp;

  public List<ProjectNeeds> getNeeds() {
    return needs;
  }

  public void setNeeds(List<ProjectNeeds> needs) {
    this.needs = needs;
  }

  public List<CompanyModel> getCompany() {
    return company;
  }

  public void setCompany(List<CompanyModel> company) {
    this.company = company;
  }

  public List<GoodsModel> getGoods() {
    return goods;
  }

  public void setGoods(List<GoodsModel> goods) {
    this.goods = goods;
  }

  public List<QuestionModel> getQaaInfo() {
    return qaaInfo;
  }

  public void setQaaInfo(List<QuestionModel> qaaInfo) {
    this.qaaInfo = qaaInfo;
  }

  public List<CourseModel> getStudy() {
    return study;
  }

  public void setStudy(List<CourseModel> study) {
    this.study = study;
  }

  public List<CaseInfoModel> getCaseInfo() {
    return caseInfo;
  }

  public void setCaseInfo(List<CaseInfoModel> caseInfo) {
    this.caseInfo = caseInfo;
  }

  public List<InspirationModel> getLg() {
    return lg;
  }

  public void setLg(List<InspirationModel> lg) {
    this.lg = lg;
  }

  public List<InspirationModel> getTk() {
    return tk;
  }

  public void setTk(List<InspirationModel> tk) {
    this.tk = tk;
  }

  public List<DynamicModel> getSq() {
    return sq;
  }

  public void setSq(List<DynamicModel> sq) {
    this.sq = sq;
  }

  public List<NeedModel> getZcp() {
    return zcp;
  }

  public void setZcp(List<NeedModel> zcp) {
    this.zcp = zcp;
  }

  public List<CourseGroup> getStudygroup() {
    return studygroup;
  }

  public void setStudygroup(List<CourseGroup> studygroup) {
    this.studygroup = studygroup;
  }
}
