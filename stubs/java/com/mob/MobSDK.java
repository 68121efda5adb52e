/* Stand-in for MobSDK (com.mob, not served here): the Mob services' entry point; init keeps the app
 * context and starts a fresh push client for this process (MobPush). */
package com.mob;

import android.content.Context;

import com.mob.pushsdk.MobPush;

public class MobSDK {

    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
        MobPush.reset();
    }

    public static Context getContext() {
        return context;
    }
}
