/*
 * The app update info; android holds the Android release.
 */
package com.torsaria.explore.model.other;

public class AppUpdate {

    private UpdateBean android;

    public UpdateBean getAndroid() {
        return android;
    }

    public void setAndroid(UpdateBean android) {
        this.android = android;
    }

    public static class UpdateBean {

        private String version;
        private String desc;
        private String url;
        private boolean isupdate;
        private boolean forceupdate;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isIsupdate() {
            return isupdate;
        }

        public void setIsupdate(boolean isupdate) {
            this.isupdate = isupdate;
        }

        public boolean isForceupdate() {
            return forceupdate;
        }

        public void setForceupdate(boolean forceupdate) {
            this.forceupdate = forceupdate;
        }
    }
}
