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

    public String getDistrict_name() {
        return district_name;
    }
}
