/* Stand-in for Matisse's IncapableCause (com.zhihu.android:matisse, not served here): why a filter
 * refuses an item. */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
