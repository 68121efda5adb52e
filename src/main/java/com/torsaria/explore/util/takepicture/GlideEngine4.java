/*
 * The image engine handed to Matisse for its picks. Matisse draws thumbnails through its engine
 * only in its own gallery; the picker used here draws its own, so nothing is asked of this one.
 */
package com.torsaria.explore.util.takepicture;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine4 implements ImageEngine {
}
