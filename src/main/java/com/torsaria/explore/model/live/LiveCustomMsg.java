/*
 * A custom live-room message (a link card): its type, picture, title and URL.
 */
package com.torsaria.explore.model.live;

public class LiveCustomMsg {

    private int type;
    private String img;
    private String title;
    private String url;

    public LiveCustomMsg(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
