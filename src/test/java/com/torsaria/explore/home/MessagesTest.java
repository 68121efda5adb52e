/*
 * Drives the message screens end to end under Robolectric through the Screens rule, which supplies
 * the login, a stub server whose recorded calls and data the tests read, and helpers that click,
 * wait and lay out views. The tests check fetched notices, the case with no notices, IM
 * conversations delivered through the IM stub, and the Home red dot that push messages set. Each
 * test logs in first, because what the screens fetch depends on the user.
 */
package com.torsaria.explore.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.message.MessageActivity;
import com.torsaria.explore.activity.message.NoticeActivity;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.tim.view.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** System/notice messages and IM conversations, the push red dot on Home. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Counts the notice fetches the stub server recorded, so a test can tell when a refresh has
     * actually reached the server.
     */
    private long noticeCalls() {
        return screens.server.calls().stream().filter("POST /im/notice"::equals).count();
    }

    /** Opens the list of stored rows (0 system, 1 notice) from the message screen; returns its list. */
    private RecyclerView openList(int row) {
        screens.click(row);
        NoticeActivity list = screens.waitFor(NoticeActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Waits for the spinner to stop and for rows in the adapter; an empty adapter means the
        // load has not landed yet, and reading rows then would fail.
        screens.waitUntil(() -> !((SwipeRefreshLayout) list.findViewById(R.id.refresh)).isRefreshing()
                && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().isEmpty());
        // A layout pass is needed so getChildAt returns row views; before layout the RecyclerView
        // has no children.
        Screens.layout(recycler);
        return recycler;
    }

    @Test
    public void homeMessageButtonShowsTheNewNoticesAndStoresThemOnce() throws Exception {
        // u1001 is the user whose notices include the message expected in msg_notice below.
        screens.loginAs("u1001");
        screens.launch();
        screens.click(R.id.message_icon);
        MessageActivity messages = screens.waitFor(MessageActivity.class);
        screens.waitUntil(() -> Screens.text(messages, R.id.msg_notice).equals("有企业查看了您发布的需求。"));
        assertEquals("新版本已上线，学习频道新增课程。", Screens.text(messages, R.id.msg_sys));
        assertEquals("2025-06-10 09:00:00", Screens.text(messages, R.id.sys_time));

        // a pull asks again: nothing new comes, the last stored message still shows
        screens.pull(messages.findViewById(R.id.refresh));
        // Two calls: one when the screen opened and one from the pull. The count rises when the
        // request reaches the stub, so the advance below gives the reply time to be applied before
        // the text is checked.
        screens.waitUntil(() -> noticeCalls() == 2);
        screens.advance(300);
        assertEquals("新版本已上线，学习频道新增课程。", Screens.text(messages, R.id.msg_sys));

        RecyclerView sys = openList(R.id.rl_sys);
        // Two fetches returned the same notices, yet the list holds 2 rows, so a notice that comes
        // again is not stored a second time.
        assertEquals("each notice stored once", 2, sys.getAdapter().getItemCount());
        assertEquals("新版本已上线，学习频道新增课程。", ((TextView) sys.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals("欢迎使用，完善资料可获得更多推荐。", ((TextView) sys.getChildAt(1).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void withoutNoticesItSaysSoAndTheListIsEmpty() {
        // u1004 has no notices but still gets the system message, so the wait on the system text
        // shows that loading has finished.
        screens.loginAs("u1004");
        MessageActivity messages = screens.start(MessageActivity.class);
        screens.waitUntil(() -> Screens.text(messages, R.id.msg_sys).equals("新版本已上线，学习频道新增课程。"));
        assertEquals("暂无消息", Screens.text(messages, R.id.msg_notice));
        screens.click(R.id.rl_notice);
        NoticeActivity list = screens.waitFor(NoticeActivity.class);
        // Unlike openList, only the spinner is awaited here, because the adapter is expected to
        // stay empty.
        screens.waitUntil(() -> !((SwipeRefreshLayout) list.findViewById(R.id.refresh)).isRefreshing());
        Screens.layout(list.findViewById(R.id.recycler));
        assertEquals("您还没有任何消息", Screens.text(list, R.id.text_1));
    }

    @Test
    public void imConversationsAreListedAndOpenTheChat() {
        screens.loginAs("u1001");
        screens.launch();
        // The message is delivered only after the IM login, so it lands in this user's
        // conversations.
        screens.waitUntil(() -> IMfuction.getInstance().isLogin());
        TIMMessage hello = new TIMMessage();
        hello.setText("你好，想了解一下餐桌");
        hello.setSenderNickname("木作家居");
        // Sender u1002, receiver u1001; the sender nickname is what the conversation row should
        // show.
        TIMManager.deliver("u1002", "u1001", hello);
        screens.click(R.id.message_icon);
        MessageActivity messages = screens.waitFor(MessageActivity.class);
        RecyclerView list = ((ConversationLayout) messages.findViewById(R.id.conversation_layout)).getConversationList();
        screens.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        Screens.layout(list);
        assertEquals("木作家居", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        screens.clickItem(list, 0);
        ChatActivity chat = screens.waitFor(ChatActivity.class);
        // The chat opens with a serialized ChatInfo extra whose id is the other party, not the
        // logged-in user.
        assertEquals("u1002", ((ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void pushMessageOneShowsTheRedDotUntilMessagesOpen() {
        screens.loginAs("u1001");
        Activity main = screens.launch();
        View dot = main.findViewById(R.id.message_point);
        assertEquals(View.INVISIBLE, dot.getVisibility());
        // Push messages are addressed by phone number; a message whose content is "2" must leave
        // the dot hidden.
        MobPush.deliver("13800000001", new MobPushCustomMessage("2"));
        screens.idle();
        assertEquals("only the message \"1\" marks news", View.INVISIBLE, dot.getVisibility());
        // deliver must report the message as handed over here, or the dot check below means
        // nothing.
        assertTrue(MobPush.deliver("13800000001", new MobPushCustomMessage("1")));
        screens.idle();
        assertEquals(View.VISIBLE, dot.getVisibility());

        screens.click(R.id.message_icon);
        // Finishing MessageActivity returns to Home, where the dot must be hidden again.
        screens.waitFor(MessageActivity.class).finish();
        screens.idle();
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }
}
