/*
 * A third-party account bound to the user: its type (qq, wechat) and openid.
 */
package com.torsaria.explore.model.login;

public class LoginBindModel {

    private String opentype;
    private String openid;

    public String getOpentype() {
        return opentype;
    }

    public String getOpenid() {
        return openid;
    }
}
