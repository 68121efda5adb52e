/*
 * A user account as the server sends it: code, phone, type, shop code, level, basic profile and
 * real-name auth.
 */
package com.torsaria.explore.model;

import java.io.Serializable;

/**
 * Serializable, and so are both nested beans. Setters exist only for code and phonenumber; every
 * other value can only be read through this class.
 */
public class UserEntity implements Serializable {

    private String code;
    private String phonenumber;
    /**
     * Plain ints such as type and qaalevel hold 0 when no value was set, which looks the same as
     * an explicit 0.
     */
    private int type;
    private String shopcode;
    private int qaalevel;
    private UserBasicBean userBasic;
    private UserAuthBean userAuth;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public int getType() {
        return type;
    }

    public String getShopcode() {
        return shopcode;
    }

    public int getQaalevel() {
        return qaalevel;
    }

    public UserBasicBean getUserBasic() {
        return userBasic;
    }

    public UserAuthBean getUserAuth() {
        return userAuth;
    }

    /**
     * It must be Serializable too, because serializing a UserEntity also writes this non-transient
     * field. A non-serializable type here would make that throw NotSerializableException whenever
     * userBasic is non-null.
     */
    public static class UserBasicBean implements Serializable {

        private String nikename;
        private String headportrait;
        private String city;

        public String getNikename() {
            return nikename;
        }

        /**
         * Only nikename and headportrait can be changed through this class; city is read-only.
         */
        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        public String getHeadportrait() {
            return headportrait;
        }

        public void setHeadportrait(String headportrait) {
            this.headportrait = headportrait;
        }

        public String getCity() {
            return city;
        }
    }

    /**
     * Serializable for the same reason as UserBasicBean. It has no setters, so status, name and
     * idcard can only be read here.
     */
    public static class UserAuthBean implements Serializable {

        /**
         * An int with no defined values in this class; it holds 0 if never set.
         */
        private int status;
        private String name;
        private String idcard;

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
