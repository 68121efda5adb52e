/* Stand-in for Matisse's ImageEngine (com.zhihu.android:matisse, not served here): the thumbnail
 * loader Matisse's gallery used. The system picker draws its own thumbnails, so nothing is asked of it. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
