/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, native code that can't run here): the login state
 * and, in this process's memory, every user's C2C conversations. It also plays the IM server: a message
 * sent by the logged-in user is stored in the sender's and the receiver's conversations, and
 * deliver(from, to, msg) brings a message from any user (a test's peer) to any other. Messages that
 * reach the logged-in user go to the message listeners, and every change is announced to the refresh
 * listener, both on the main thread. A new process starts empty (init, called by TUIKit.init). */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    public static final int TIM_STATUS_LOGINED = 1;
    public static final int TIM_STATUS_LOGOUT = 3;

    private static final TIMManager instance = new TIMManager();

    /** user id -> (peer id -> conversation), for every user that sent or got a message */
    private final Map<String, Map<String, TIMConversation>> boxes = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMRefreshListener refreshListener;
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    /** Plays the IM server: brings msg (text or custom data set) from user `from` to user `to`. */
    public static void deliver(String from, String to, TIMMessage msg) {
        runOnMain(() -> instance.route(from, to, msg));
    }

    public void init() {
        boxes.clear();
        messageListeners.clear();
        refreshListener = null;
        loginUser = null;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            callBack.onError(6017, "invalid identifier or user sig");
            return;
        }
        loginUser = identifier;
        changed();
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        loginUser = null;
        changed();
        callBack.onSuccess();
    }

    public int getLoginStatus() {
        return loginUser != null ? TIM_STATUS_LOGINED : TIM_STATUS_LOGOUT;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** The logged-in user's conversation with peer (an empty, unsaved one when no one is logged in). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return new TIMConversation(type, peer);
        }
        return conversation(loginUser, peer);
    }

    /** The logged-in user's conversations that hold messages. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (loginUser == null || !boxes.containsKey(loginUser)) {
            return list;
        }
        for (TIMConversation conversation : boxes.get(loginUser).values()) {
            if (conversation.getLastMsg() != null) {
                list.add(conversation);
            }
        }
        return list;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        if (loginUser == null || !boxes.containsKey(loginUser)) {
            return false;
        }
        boolean removed = boxes.get(loginUser).remove(peer) != null;
        if (removed) {
            changed();
        }
        return removed;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
    }

    /** No offline push server here: the foreground report is only answered. */
    public void doForeground(TIMCallBack callBack) {
        callBack.onSuccess();
    }

    /** No offline push server here: the background report is only answered. */
    public void doBackground(TIMBackgroundParam param, TIMCallBack callBack) {
        callBack.onSuccess();
    }

    void send(String peer, TIMMessage msg, TIMCallBack callBack) {
        if (loginUser == null) {
            callBack.onError(6014, "not logged in");
            return;
        }
        route(loginUser, peer, msg);
        callBack.onSuccess();
    }

    void changed() {
        runOnMain(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }

    private void route(String from, String to, TIMMessage msg) {
        msg.stamp(from, to);
        conversation(from, to).add(msg, false);
        if (!from.equals(to)) {
            conversation(to, from).add(msg, true);
            if (to.equals(loginUser)) {
                List<TIMMessage> msgs = Collections.singletonList(msg);
                for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
                    listener.onNewMessages(msgs);
                }
            }
        }
        changed();
    }

    private TIMConversation conversation(String user, String peer) {
        Map<String, TIMConversation> box = boxes.get(user);
        if (box == null) {
            box = new HashMap<>();
            boxes.put(user, box);
        }
        TIMConversation conversation = box.get(peer);
        if (conversation == null) {
            conversation = new TIMConversation(TIMConversationType.C2C, peer);
            box.put(peer, conversation);
        }
        return conversation;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
