/*
 * The answer to a login: the token, its type and the user.
 */
package com.torsaria.explore.model.login;

import com.torsaria.explore.model.UserEntity;

public class SmsCodeModel {

    private String access_token;
    private String token_type;
    private UserEntity userinfo;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public UserEntity getUserinfo() {
        return userinfo;
    }
}
