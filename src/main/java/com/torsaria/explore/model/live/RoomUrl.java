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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
