/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): a system
 * notification for a message that arrives while the app is in the background. */
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

public class TIMOfflinePushNotification {

    private static final String CHANNEL = "im_message";

    private final String title;
    private final String content;

    public TIMOfflinePushNotification(Context context, TIMMessage message) {
        title = TextUtils.isEmpty(message.getSenderNickname()) ? message.getSender() : message.getSenderNickname();
        content = message.isCustom() ? "[自定义消息]" : message.getText();
    }

    public void doNotify(Context context, int iconResId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(iconResId).setContentTitle(title).setContentText(content).setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }
        manager.notify(title.hashCode(), builder.build());
    }
}
