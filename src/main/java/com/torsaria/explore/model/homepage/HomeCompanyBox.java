/*
 * A company shown on the home page with its show pictures.
 */
package com.torsaria.explore.model.homepage;

import com.torsaria.explore.model.company.CompanyModel;

import java.io.Serializable;
import java.util.List;

public class HomeCompanyBox implements Serializable {

    private CompanyModel data;
    private List<String> img;

    public CompanyModel getData() {
        return data;
    }

    public List<String> getImg() {
        return img;
    }
}
