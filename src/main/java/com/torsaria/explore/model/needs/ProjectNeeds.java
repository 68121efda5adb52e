/*
 * A project need shown on the old home page.
 */
package com.torsaria.explore.model.needs;

import com.torsaria.explore.model.UserEntity;

/**
 * A read-only need row of four fields, all with getters and none with setters, so its values are
 * never changed through this class.
 */
public class ProjectNeeds {

    private String type;
    private String title;
    private String addftime;
    private UserEntity userSecurity;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAddftime() {
        return addftime;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }
}
