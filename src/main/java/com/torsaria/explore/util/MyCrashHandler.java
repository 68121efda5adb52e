/*
 * Records that the app crashed (AppConfig crashHappen) before the default handler ends the process.
 */
package com.torsaria.explore.util;

import android.content.Context;
import android.util.Log;

import com.torsaria.explore.app.AppConfig;

/**
 * Installed as the process-wide default handler. It logs the crash, sets the flag, then passes the
 * same thread and exception to the handler that was installed before it, if there was one.
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final MyCrashHandler INSTANCE = new MyCrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static MyCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when this instance is already installed keeps a second init from storing itself
        // as defaultHandler, which would make uncaughtException call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("MyCrashHandler", "crash", e);
        // The flag is set before handing over, because the handler called next may end the
        // process.
        AppConfig.getInstance().setCrashHappen(true);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
