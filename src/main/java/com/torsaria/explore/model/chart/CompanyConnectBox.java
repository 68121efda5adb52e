/*
 * One page of people who contacted a company, plus the total.
 */
package com.torsaria.explore.model.chart;

import java.util.List;

public class CompanyConnectBox {

    private int count;
    private List<CompanyConnectBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CompanyConnectBean> getData() {
        return data;
    }

    public void setData(List<CompanyConnectBean> data) {
        this.data = data;
    }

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

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getUserhredimg() {
            return userhredimg;
        }

        public void setUserhredimg(String userhredimg) {
            this.userhredimg = userhredimg;
        }

        public String getAddftime() {
            return addftime;
        }

        public void setAddftime(String addftime) {
            this.addftime = addftime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
