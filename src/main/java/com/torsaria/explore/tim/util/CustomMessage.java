/*
 * The JSON body of the chat's custom messages (phone exchange): type 1 asks to exchange phone numbers
 * and carries the asker's phone, 2 agrees and carries the agreeing user's phone, 100 follows 2 and
 * carries the asker's phone back, 3 refuses.
 */
package com.torsaria.explore.tim.util;

public class CustomMessage {

    private int type;
    private String phone;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
