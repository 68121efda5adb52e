/*
 * Carries a list of DiscussModel entries and a single DiscussModel side by side. Whichever one is
 * not set stays null.
 */
package com.torsaria.explore.model.community;

import java.util.List;

/**
 * <p>描述：响应模型
 */

public class DiscussBox {
    private List<DiscussModel> discusses;
    private DiscussModel discuss;

    public List<DiscussModel> getDiscusses() {
        return discusses;
    }

    public void setDiscusses(List<DiscussModel> discusses) {
        this.discusses = discusses;
    }

    public DiscussModel getDiscuss() {
        return discuss;
    }

    public void setDiscuss(DiscussModel discuss) {
        this.discuss = discuss;
    }
}
