/*
 * Stand-in for the com.tkk.api Rx event bus (not served here): one posted event, a tag and its data.
 */
package com.tkk.api.entity;

public class Event {

    private final String tag;
    private final Object[] data;

    public Event(String tag, Object[] data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public Object[] getData() {
        return data;
    }
}
