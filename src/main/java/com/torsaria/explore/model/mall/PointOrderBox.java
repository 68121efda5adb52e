/*
 * Pairs a point-goods record with a kdd string; both stay null until set, so either may be absent.
 */
package com.torsaria.explore.model.mall;

public class PointOrderBox {

  private PointGoodsModel integralGoods;
  private String kdd;


  public PointGoodsModel getIntegralGoods() {
    return integralGoods;
  }

  public void setIntegralGoods(PointGoodsModel integralGoods) {
    this.integralGoods = integralGoods;
  }

  public String getKdd() {
    return kdd;
  }

  public void setKdd(String kdd) {
    this.kdd = kdd;
  }
}
