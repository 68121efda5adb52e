/*
 * Binds eight view fields of MessageActivity and sends clicks on the rl_sys and rl_notice rows to
 * toMsgList. Each lookup is required, so a missing id or a wrong view type fails during
 * construction. The two clickable views are kept in fields so unbind can detach their listeners.
 * unbind clears the activity's fields and may run only once.
 */
package com.torsaria.explore.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View rlSysView;
    private View rlNoticeView;

    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
        target.msgSys = Utils.findRequiredViewAsType(source, R.id.msg_sys, "field 'msgSys'", TextView.class);
        target.sysTime = Utils.findRequiredViewAsType(source, R.id.sys_time, "field 'sysTime'", TextView.class);
        target.msgNotice = Utils.findRequiredViewAsType(source, R.id.msg_notice, "field 'msgNotice'", TextView.class);
        target.noticeTime = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'noticeTime'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.unreadSys = Utils.findRequiredViewAsType(source, R.id.unread_sys, "field 'unreadSys'", UnreadCountTextView.class);
        target.unreadMsg = Utils.findRequiredViewAsType(source, R.id.unread_msg, "field 'unreadMsg'", UnreadCountTextView.class);
        // The same local is reused for both rows, each stored in its own field before the next
        // lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_sys, "method 'toMsgList'");
        rlSysView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a rapid double tap opens NoticeActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toMsgList(clicked);
            }
        });
        // Both rows share one handler; toMsgList tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_notice, "method 'toMsgList'");
        rlNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toMsgList(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.conversationLayout = null;
        target.msgSys = null;
        target.sysTime = null;
        target.msgNotice = null;
        target.noticeTime = null;
        target.refresh = null;
        target.unreadSys = null;
        target.unreadMsg = null;

        // Listeners are removed before the references are dropped, so the rows no longer hold the
        // activity through the anonymous listeners that captured it.
        rlSysView.setOnClickListener(null);
        rlSysView = null;
        rlNoticeView.setOnClickListener(null);
        rlNoticeView = null;
    }
}
