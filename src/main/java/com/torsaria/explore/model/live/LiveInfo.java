/*
 * A live broadcast: its code, title, cover, start time, type, viewer count and host.
 */
package com.torsaria.explore.model.live;

import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;

public class LiveInfo implements Serializable {

    private String code;
    private String title;
    private String indeximg;
    private String starttime;
    private int type;
    private int seecount;
    private UserEntity userSecurity;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndeximg() {
        return indeximg;
    }

    public void setIndeximg(String indeximg) {
        this.indeximg = indeximg;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeecount() {
        return seecount;
    }

    public void setSeecount(int seecount) {
        this.seecount = seecount;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }

    public void setUserSecurity(UserEntity userSecurity) {
        this.userSecurity = userSecurity;
    }
}
