/*
 * A province, city or district for the address picker.
 */
package com.torsaria.explore.model.mall;

public class AreaModel {

    private int id;
    private String district_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}
