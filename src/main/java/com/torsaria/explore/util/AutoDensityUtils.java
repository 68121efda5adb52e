/*
 * Rescales the app-wide and activity display metrics so the screen width equals 360 dp, keeping
 * dp-based layouts the same relative size on any device. On the first call it stores the device's
 * original density and font-scaled density in static fields and registers a callback that tracks
 * font-scale changes. Each call then derives density, scaledDensity and densityDpi from the pixel
 * width and writes them into both metrics objects.
 */
package com.torsaria.explore.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class AutoDensityUtils {

    /**
     * Zero means the original metrics have not been captured yet, which also ensures the callback
     * is registered only once.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;
    private static int DESIGN_WIDTH_DP = 360;

    public static void setCustomDensity(Activity activity) {
        final Application application = activity.getApplication();
        final DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();

        if (sNoncompatDensity == 0) {
            sNoncompatDensity = displayMetrics.density;
            sNoncompatScaledDensity = displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Example: a 1080-pixel-wide screen gives 1080 / 360 = 3.0, so 360 dp spans the full
        // width.
        final float targetDensity = (float) displayMetrics.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the user's font-scale ratio: originals of 2.75 and 3.1625 (ratio 1.15) with a
        // target density of 3.0 give 3.45.
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);

        displayMetrics.density = targetDensity;
        displayMetrics.scaledDensity = targetScaledDensity;
        displayMetrics.densityDpi = targetDensityDpi;

        // The activity's Resources hold their own DisplayMetrics, so they are updated separately
        // from the application's.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
