/* Stand-in for MobPush (com.mob.pushsdk, not served here): the push client. It keeps the device's alias,
 * tags, receivers and stopped state, answers alias and tag changes through the receivers, and
 * deliver(target, message) plays the push server: a custom message for a running client whose alias or
 * one of whose tags is the target (any client when target is null) reaches every receiver on the main
 * thread. */
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MobPush {

    /** operation reported to onAliasCallback / onTagsCallback for a change */
    private static final int OPERATION_SET = 1;

    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static String alias;
    private static String[] tags = new String[0];
    private static boolean stopped;

    /** A new process's client: no alias, tags or receivers, running. Called by MobSDK.init. */
    public static void reset() {
        receivers.clear();
        alias = null;
        tags = new String[0];
        stopped = false;
    }

    /** Plays the push server; returns whether the message was handed to this device. */
    public static boolean deliver(String target, MobPushCustomMessage message) {
        if (stopped || (target != null && !target.equals(alias) && !Arrays.asList(tags).contains(target))) {
            return false;
        }
        runOnMain(() -> {
            for (MobPushReceiver receiver : new ArrayList<>(receivers)) {
                receiver.onCustomMessageReceive(MobSDK.getContext(), message);
            }
        });
        return true;
    }

    /** No launcher badge here. */
    public static void setShowBadge(boolean show) {
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static boolean isPushStopped() {
        return stopped;
    }

    public static void stopPush() {
        stopped = true;
    }

    public static void restartPush() {
        stopped = false;
    }

    public static void setAlias(String alias) {
        MobPush.alias = alias;
        runOnMain(() -> {
            for (MobPushReceiver receiver : new ArrayList<>(receivers)) {
                receiver.onAliasCallback(MobSDK.getContext(), alias, OPERATION_SET, 0);
            }
        });
    }

    public static void replaceTags(String[] tags) {
        MobPush.tags = tags.clone();
        runOnMain(() -> {
            for (MobPushReceiver receiver : new ArrayList<>(receivers)) {
                receiver.onTagsCallback(MobSDK.getContext(), tags, OPERATION_SET, 0);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
