/*
 * One identity type offered at sign-up: its label and picture URL.
 */
package com.torsaria.explore.model;

public class IdentityModel {

    private String text;
    private String img;

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }
}
