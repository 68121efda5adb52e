/*
 * A feedback sent by the user from AdviseActivity: what they wrote and, if they gave one, how to
 * reach them.
 */
package com.torsaria.explore.model.mine;

public class FeedbackModel {

    private String content;
    private String contact;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
