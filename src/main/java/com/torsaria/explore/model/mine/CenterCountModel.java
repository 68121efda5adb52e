/*
 * Groups nine integer counters that are read together, each exposed through a plain getter and
 * setter with no checks or derived values. All are primitives, so a counter left unset reads as 0
 * rather than null, and negative or very large values are stored exactly as given.
 */
package com.torsaria.explore.model.mine;

public class CenterCountModel {
    /**
     * needed and needing are separate counters, as are needme and myneed; swapping a getter or
     * setter among these similar names would silently mix their values.
     */
    private int needed;
    private int star;
    private int needing;
    private int follow;
    private int shb;
    private int needme;
    private int myneed;
    private int fans;
    private int communitycount;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getNeeded() {
        return needed;
    }

    public void setNeeded(int needed) {
        this.needed = needed;
    }

    public int getNeeding() {
        return needing;
    }

    public void setNeeding(int needing) {
        this.needing = needing;
    }

    public int getShb() {
        return shb;
    }

    public void setShb(int shb) {
        this.shb = shb;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getNeedme() {
        return needme;
    }

    public void setNeedme(int needme) {
        this.needme = needme;
    }

    public int getMyneed() {
        return myneed;
    }

    public void setMyneed(int myneed) {
        this.myneed = myneed;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getCommunitycount() {
        return communitycount;
    }

    public void setCommunitycount(int communitycount) {
        this.communitycount = communitycount;
    }

}
