/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): builds the logged-in
 * user's conversation list from the IM SDK (newest first; the title is the name the chat was opened
 * with, else the sender's nickname, else the peer id) and keeps every list it handed out and every
 * unread watcher up to date (TUIKit calls refresh on each SDK change). */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {

    /** Told the logged-in user's total unread count. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit instance = new ConversationManagerKit();

    private final List<WeakReference<ConversationProvider>> providers = new ArrayList<>();
    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private final Map<String, String> titles = new HashMap<>();

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** A fresh start (TUIKit.init): no lists, watchers or titles. */
    public void init() {
        providers.clear();
        watchers.clear();
        titles.clear();
    }

    public void loadConversation(IUIKitCallBack callBack) {
        ConversationProvider provider = new ConversationProvider();
        provider.setDataSource(build());
        providers.add(new WeakReference<>(provider));
        callBack.onSuccess(provider);
    }

    /** Adds watcher and tells it the current count. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.add(watcher);
        watcher.updateUnread(unreadTotal());
    }

    /** The title the conversation with id is shown under (the name a chat was opened with). */
    public void setConversationTitle(String id, String title) {
        if (!TextUtils.isEmpty(title)) {
            titles.put(id, title);
        }
    }

    public void refresh() {
        Iterator<WeakReference<ConversationProvider>> it = providers.iterator();
        while (it.hasNext()) {
            ConversationProvider provider = it.next().get();
            if (provider == null) {
                it.remove();
            } else {
                provider.setDataSource(build());
            }
        }
        int total = unreadTotal();
        for (MessageUnreadWatcher watcher : new ArrayList<>(watchers)) {
            watcher.updateUnread(total);
        }
    }

    private List<ConversationInfo> build() {
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMsg().getSeq(), a.getLastMsg().getSeq()));
        List<ConversationInfo> infos = new ArrayList<>();
        for (TIMConversation conversation : conversations) {
            TIMMessage last = conversation.getLastMsg();
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            info.setGroup(conversation.getType() == TIMConversationType.Group);
            info.setTitle(title(conversation));
            info.setUnRead((int) conversation.getUnreadMessageNum());
            info.setLastMessage(new MessageInfo(last));
            info.setLastMessageTime(last.timestamp());
            infos.add(info);
        }
        return infos;
    }

    private String title(TIMConversation conversation) {
        String title = titles.get(conversation.getPeer());
        if (title != null) {
            return title;
        }
        List<TIMMessage> messages = conversation.getMessages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            TIMMessage msg = messages.get(i);
            if (!msg.isSelf() && !TextUtils.isEmpty(msg.getSenderNickname())) {
                return msg.getSenderNickname();
            }
        }
        return conversation.getPeer();
    }

    private int unreadTotal() {
        int total = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            total += conversation.getUnreadMessageNum();
        }
        return total;
    }
}
