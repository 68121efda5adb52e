/*
 * Application subclass that sets up process-wide services when the app starts: AppConfig, the
 * crash handler, MobPush, the message helper and an RxJava error handler. It also stores static
 * references to itself for getContext and instance. Tencent IM and an activity lifecycle callback
 * are set up only in the main process. The callback counts started activities to detect moves to
 * the foreground and background, reports each move to IM, and while the app is in the background
 * turns each new IM message into a system notification.
 */
package com.torsaria.explore.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.message.MessageHelper;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.tim.util.ConfigHelper;
import com.torsaria.explore.util.MyCrashHandler;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tkk.api.RxEventProcessor;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

/**
 * app管理类
 */

public class JxApplication extends Application {

    // 腾讯云 IM SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    // 获取此类的 单例
    public static JxApplication instance() {
        return application;
    }

    private static Context context;
    private static JxApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Both statics are set before any other initialisation, so code started below can already
        // reach them.
        application = this;
        //初始化AppConfig类
        AppConfig.getInstance().init(this);
        //异常捕捉
        MyCrashHandler.getInstance().init(this);
        //初始化Mob
        initPush();
        // onCreate runs in every process of the app, so IM and the foreground tracking are limited
        // to the main process.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            //初始化IM
            initIM();
            registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
        }
        MessageHelper.getInstance().initilize(this);
        // 忽略 RxJava 未处理的异常
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
            }
        });
    }

    /**
     * 初始化推送
     */
    private void initPush() {
        MobSDK.init(this);
        String processName = getProcessName(this);
        // The receiver is registered only in the process named after the package. If
        // getProcessName returns null, equals is false and no receiver is added.
        if (getPackageName().equals(processName)) {
            MobPush.setShowBadge(true);
            MobPush.addPushReceiver(new MobPushReceiver() {
                public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                    Log.e("MobPush", "onCustomMessageReceive:" + message.toString());
                    // Only a custom message whose content is exactly "1" turns on the home red
                    // point and posts MESSAGE_TIP; any other content is only logged.
                    if (TextUtils.equals("1", message.getContent())) {
                        LocallData.getInstance().setShowHomeRedPoint(true);
                        RxEventProcessor.get().post(AppCode.MESSAGE_TIP);
                    }
                }

                public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
                    Log.e("MobPush", "onCustomMessageReceive:" + message.toString());
                }

                public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
                    System.out.println("MobPush onNotifyMessageOpenedReceive:" + message.toString());
                }

                public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                    System.out.println("onTagsCallback:" + operation + "  " + errorCode);
                }

                public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                    System.out.println("onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
                }
            });
        }
    }

    /**
     * 初始化IM功能
     */
    private void initIM() {
        //初始化 UI 组件
        TUIKit.init(this, SDK_APP_ID, new ConfigHelper().getConfigs());
        TIMFriendshipManager.getInstance().init();
        IMFunc.isBrandXiaoMi();
    }

    /**
     * 获取进程名
     *
     * @param context
     * @return
     */
    private String getProcessName(Context context) {
        // Finds this process by matching its pid against the running app processes. It returns
        // null if the list is null or has no named entry with that pid.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid() && processInfo.processName != null) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Registered only in the main process. It keeps no state except the counter and the
     * configuration flag below.
     */
    class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        /**
         * Goes up on every start and down on every stop, so it counts the activities currently
         * visible.
         */
        private int foregroundActivities = 0;
        /**
         * Set on each stop from isChangingConfigurations, so when an activity is recreated, for
         * example on rotation, its next start does not count as entering the foreground. The next
         * start always resets it.
         */
        private boolean isChangingConfiguration;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.e("TAG", "onActivityCreated bundle: " + savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            // Runs only on the step from zero to one visible activity, and only when that stop was
            // not caused by a configuration change.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                // 切到前台
                Log.e("TAG", "application enter foreground");
                //doForeground
                TIMManager.getInstance().doForeground(new TIMCallBack() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.e("TAG", "doForeground err = " + code + ", desc = " + msg);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("TAG", "doForeground success");
                    }
                });

                // Back in the foreground, new messages no longer produce system notifications.
                TUIKit.removeIMEventListener(mIMEventListener);
            }
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
            // The last visible activity has stopped, so the app is now in the background.
            if (foregroundActivities == 0) {
                // 切到后台
                Log.e("TAG", "application enter background");
                //doBackground
                int unReadCount = 0;
                // Adds up the unread counts of all conversations. For example, two conversations
                // with 3 and 4 unread give 7, which is reported as the C2C unread count.
                List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
                for (TIMConversation conversation : conversationList) {
                    unReadCount += conversation.getUnreadMessageNum();
                }
                TIMBackgroundParam param = new TIMBackgroundParam();
                param.setC2cUnread(unReadCount);
                TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.e("TAG", "doBackground err = " + code + ", desc = " + msg);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("TAG", "doBackground success");
                    }
                });

                // From now until the next foreground step, every new IM message raises a
                // notification through mIMEventListener.
                TUIKit.addIMEventListener(mIMEventListener);
            }
            // Recorded after the background check, so it only affects the start that follows.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        /**
         * Builds one offline-push notification per received message, shown with the launcher icon.
         */
        private IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage message : msgs) {
                    TIMOfflinePushNotification notification = new TIMOfflinePushNotification(JxApplication.this, message);
                    notification.doNotify(JxApplication.this, R.mipmap.ic_launcher);
                }
            }
        };
    }
}
