/*
 * The app update info; android holds the Android release.
 */
package com.torsaria.explore.model.other;

/**
 * Update info for the app. The Android entry is a nested UpdateBean reached through getAndroid,
 * which returns null when it is absent.
 */
public class AppUpdate {

    private UpdateBean android;

    public UpdateBean getAndroid() {
        return android;
    }

    /**
     * The version string, description, download url and two flags. Both flags default to false and
     * are read through isIsupdate and isForceupdate.
     */
    public static class UpdateBean {

        private String version;
        private String desc;
        private String url;
        private boolean isupdate;
        private boolean forceupdate;

        public String getVersion() {
            return version;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIsupdate() {
            return isupdate;
        }

        public boolean isForceupdate() {
            return forceupdate;
        }
    }
}
