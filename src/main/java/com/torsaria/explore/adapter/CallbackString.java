/*
 * Single-method callback that hands one string to its implementer.
 */
package com.torsaria.explore.adapter;

public interface CallbackString {
    void action(String string);
}
