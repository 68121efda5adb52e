/*
 * One page of people who contacted a company, plus the total.
 */
package com.torsaria.explore.model.chart;

import java.util.List;

/**
 * count is the overall total and data is one page, so count can be larger than data.size().
 */
public class CompanyConnectBox {

    private int count;
    private List<CompanyConnectBean> data;

    public int getCount() {
        return count;
    }

    public List<CompanyConnectBean> getData() {
        return data;
    }

    /**
     * A static nested class with no setters. It is not Serializable, and every field, type
     * included, is a String.
     */
    public static class CompanyConnectBean {

        private String usercode;
        private String username;
        private String usertype;
        private String userhredimg;
        private String addftime;
        private String type;

        public String getUsercode() {
            return usercode;
        }

        public String getUsername() {
            return username;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getUserhredimg() {
            return userhredimg;
        }

        public String getAddftime() {
            return addftime;
        }

        public String getType() {
            return type;
        }
    }
}
