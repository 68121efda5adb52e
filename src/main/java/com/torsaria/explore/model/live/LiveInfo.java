/*
 * A live broadcast: its code, title, cover, start time, type, viewer count and host.
 */
package com.torsaria.explore.model.live;

import com.torsaria.explore.model.UserEntity;

import java.io.Serializable;

/**
 * Serializable, and its host is a UserEntity, which is Serializable too. It has no setters.
 */
public class LiveInfo implements Serializable {

    /**
     * code has no getter, so it cannot be read through this class.
     */
    private String code;
    private String title;
    private String indeximg;
    private String starttime;
    /**
     * type and seecount are plain ints that hold 0 when no value was set. starttime is kept as a
     * String and is not parsed here.
     */
    private int type;
    private int seecount;
    private UserEntity userSecurity;

    public String getTitle() {
        return title;
    }

    public String getIndeximg() {
        return indeximg;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getType() {
        return type;
    }

    public int getSeecount() {
        return seecount;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }
}
