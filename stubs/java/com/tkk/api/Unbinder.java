/*
 * Stand-in for the com.tkk.api Rx event bus (not served here): ends a target's subscriptions.
 */
package com.tkk.api;

public interface Unbinder {
    void unBind();
}
