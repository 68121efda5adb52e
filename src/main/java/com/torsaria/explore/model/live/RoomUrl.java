/*
 * A link shown in a live room: title, picture and URL.
 */
package com.torsaria.explore.model.live;

public class RoomUrl {

    private String title;
    private String imgurl;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }
}
