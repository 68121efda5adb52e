/*
 * Follow and fan counts of a person.
 */
package com.torsaria.explore.model.mine;

public class PersonCountModel {

    private int follow;
    private int fans;

    public int getFollow() {
        return follow;
    }

    public int getFans() {
        return fans;
    }
}
