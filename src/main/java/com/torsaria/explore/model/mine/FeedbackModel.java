/*
 * A feedback sent by the user from AdviseActivity: what they wrote and, if they gave one, how to
 * reach them.
 */
package com.torsaria.explore.model.mine;

public class FeedbackModel {

    private String content;
    private String contact;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
