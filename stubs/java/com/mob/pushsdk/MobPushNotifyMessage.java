/* Stand-in for MobPush (com.mob.pushsdk, not served here): a notification push message. The stand-in
 * server (MobPush.deliver) sends only custom messages, so none is ever made. */
package com.mob.pushsdk;

public class MobPushNotifyMessage {
}
