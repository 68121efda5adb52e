/* Stand-in for Matisse's Item (com.zhihu.android:matisse, not served here): a media item as a filter
 * sees it (duration in milliseconds). */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {

    public final Uri uri;
    public final String mimeType;
    public final long size;
    public final long duration;

    public Item(Uri uri, String mimeType, long size, long duration) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }
}
