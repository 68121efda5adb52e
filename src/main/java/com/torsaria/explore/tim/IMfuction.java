/*
 * The app's IM entry points: logs the user into the IM service with the sig from im/sig and out again,
 * and opens a one-to-one chat (ChatActivity) with another user.
 */
package com.torsaria.explore.tim;

import android.content.Intent;
import android.util.Log;

import com.torsaria.explore.app.JxApplication;
import com.torsaria.explore.model.needs.ProjectNeeds;
import com.torsaria.explore.tim.view.ChatActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * Holds the app's calls into the IM kit. The static getInstance shares one object. Login and
 * logout are asynchronous and only log their outcome. The two tochat overloads build a one-to-one
 * ChatInfo and start ChatActivity; the four-argument one can send a text first.
 */
public class IMfuction {

    private static final String TAG = "IMfuction";

    /**
     * Created lazily on the first getInstance call and then reused for every later call.
     */
    private static IMfuction instance;

    public static IMfuction getInstance() {
        if (instance == null) {
            instance = new IMfuction();
        }
        return instance;
    }

    /**
     * True only while the IM manager reports the logged-in status.
     */
    public boolean isLogin() {
        return TIMManager.getInstance().getLoginStatus() == TIMManager.TIM_STATUS_LOGINED;
    }

    public void login(String id, String sig) {
        // Returns at once. The result comes through the callback and is only logged, so a caller
        // cannot tell success from failure through this method.
        TUIKit.login(id, sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e(TAG, "IM登录成功");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "IM登录失败 " + errCode + " " + errMsg);
            }
        });
    }

    public void loginOut() {
        // Asynchronous like login; the outcome is only logged.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "IM退出失败 " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "IM退出成功");
            }
        });
    }

    /**
     * 打开与 id 的单聊，name 为显示的名字
     */
    public void tochat(String id, String name) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(id);
        chatInfo.setChatName(name);
        // The Intent is started from the application object, not from an Activity. Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        Intent intent = new Intent(JxApplication.instance(), ChatActivity.class);
        // The key "chatInfo" must match the one ChatActivity reads back.
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JxApplication.instance().startActivity(intent);
    }

    /**
     * 打开单聊，send 为 true 时先把要咨询的需求发给对方
     */
    public void tochat(String id, String name, ProjectNeeds needs, boolean send) {
        // The send is asynchronous and the chat opens without waiting for it. needs must not be
        // null when send is true, because its title is read. A failed send is only logged.
        if (send) {
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, id)
                    .sendMessage(MessageInfoUtil.buildTextMessage("咨询需求：" + needs.getTitle()).getTIMMessage(), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e(TAG, "需求发送失败 " + code + " " + desc);
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
        }
        tochat(id, name);
    }
}
