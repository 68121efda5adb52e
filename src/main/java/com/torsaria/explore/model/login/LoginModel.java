/*
 * Registration data collected over the sign-up screens.
 */
package com.torsaria.explore.model.login;

import java.io.Serializable;

/**
 * Holds the sign-up form's values as the screens fill them in. It is Serializable, so one instance
 * can be put in an Intent or Bundle and handed from screen to screen.
 */
public class LoginModel implements Serializable {

    /**
     * Only username and sms have getters; the other six fields are set here and read by no method
     * of this class.
     */
    private String username;
    private String password;
    private String sms;
    private int type;
    private String ip;
    private String likes;
    private String openid;
    private String opentype;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }
}
