/*
 * A delivery address.
 */
package com.torsaria.explore.model.mall;

import java.io.Serializable;

/**
 * A delivery address that the address screens can fill through the setters. It is Serializable, so
 * it can travel in an Intent or Bundle.
 */
public class AddressModel implements Serializable {

    /**
     * code has a getter but no setter, so an AddressModel made with new and filled through the
     * setters keeps code null.
     */
    private String code;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * isdef starts as false. Its accessors are named isIsdef and setIsdef, which is the name a
     * bean-style reader derives from the field.
     */
    private boolean isdef;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isIsdef() {
        return isdef;
    }

    public void setIsdef(boolean isdef) {
        this.isdef = isdef;
    }
}
