/*
 * Pairs a CompanyModel under shop with a UserEntity under userSecurity. Both stay null until set,
 * so readers check each one before use.
 */
package com.torsaria.explore.model.company;

import com.torsaria.explore.model.UserEntity;

public class CompanyFollowModel {
    private CompanyModel shop;
    private UserEntity userSecurity;

    public CompanyModel getShop() {
        return shop;
    }

    public void setShop(CompanyModel shop) {
        this.shop = shop;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }

    public void setUserSecurity(UserEntity userSecurity) {
        this.userSecurity = userSecurity;
    }
}
