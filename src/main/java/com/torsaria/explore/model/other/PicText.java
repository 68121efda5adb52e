/*
 * A picture path with the text written for it.
 */
package com.torsaria.explore.model.other;

public class PicText {

    private String url;
    private String txt;

    public PicText(String url, String txt) {
        this.url = url;
        this.txt = txt;
    }

    public String getUrl() {
        return url;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
