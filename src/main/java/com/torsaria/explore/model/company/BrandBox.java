/*
 * Pairs one BrandModel with a list of InspirationModel entries under cp. Because it is
 * Serializable, Java serialization of a filled instance also requires both contained types to be
 * Serializable.
 */
package com.torsaria.explore.model.company;

import com.torsaria.explore.model.cases.InspirationModel;

import java.io.Serializable;
import java.util.List;

public class BrandBox implements Serializable {
    private BrandModel data;
    private List<InspirationModel> cp;

    public BrandModel getData() {
        return data;
    }

    public void setData(BrandModel data) {
        this.data = data;
    }

    public List<InspirationModel> getCp() {
        return cp;
    }

    public void setCp(List<InspirationModel> cp) {
        this.cp = cp;
    }
}
