/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): the chat UI kit over
 * the IM SDK stand-in. init starts a fresh IM session for this process; it links the SDK's change and
 * message announcements to the conversation list (ConversationManagerKit) and to the IM event listeners
 * the app adds. */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {

    private static Context appContext;
    private static final List<IMEventListener> listeners = new ArrayList<>();

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        listeners.clear();
        ConversationManagerKit.getInstance().init();
        TIMManager manager = TIMManager.getInstance();
        manager.init();
        manager.setRefreshListener(() -> ConversationManagerKit.getInstance().refresh());
        manager.addMessageListener(msgs -> {
            for (IMEventListener listener : new ArrayList<>(listeners)) {
                listener.onNewMessages(msgs);
            }
            return false;
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }
}
