/*
 * Drives the in-app chat against the IM SDK and the test server: opening a chat from a company
 * page or the message list, sending and receiving texts, the call and phone-exchange button,
 * avatars, notifications, and the notice shown without an IM login. The static helpers reach into
 * ChatLayout by child position (the input row is child 2, and messages start at adapter position
 * 1) and gather the visible texts of a row. inbox temporarily logs the IM client in as another
 * user to read what that user received, then logs back in. send, rows, row and chatFromMessages
 * take Screens as a parameter and are package-visible, so other tests can use them.
 */
package com.torsaria.explore.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.homepage.PersonActivity;
import com.torsaria.explore.activity.message.MessageActivity;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.tim.util.CustomMessage;
import com.torsaria.explore.tim.view.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Chatting with a company's staff from its page, the conversation list, calling, the phone exchange. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public final Screens screens = new Screens();

    /** Logged in from the app's start, the company at a row of the product tab's 极简 section (1 = shop1002). */
    private CompanyActivity openCompany(String user, int row) {
        screens.loginAs(user);
        Activity main = screens.launch();
        screens.click(R.id.menu_show);
        // The jj_recycler list must exist and hold exactly two items before a row is clicked, so
        // row is 0 or 1.
        screens.waitUntil(() -> main.findViewById(R.id.jj_recycler) != null
                && ((RecyclerView) main.findViewById(R.id.jj_recycler)).getAdapter().getItemCount() == 2);
        screens.clickItem(main.findViewById(R.id.jj_recycler), row);
        CompanyActivity company = screens.waitFor(CompanyActivity.class);
        // Returns only after the shop details were requested, so the company page has its data.
        screens.waitForCall("GET /shop/getbycode");
        return company;
    }

    static ChatLayout chatLayout(Activity chat) {
        return chat.findViewById(R.id.chat_layout);
    }

    /** Types into the chat's input row and taps 发送. */
    static void send(Screens screens, Activity chat, String text) {
        // Child 2 of the ChatLayout is the input row; its first child is the text field and its
        // second the send button.
        ViewGroup input = (ViewGroup) chatLayout(chat).getChildAt(2);
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
        screens.idle();
    }

    /** The texts shown in each message row of the chat, oldest first (bubble and avatar, left to right). */
    static List<String> rows(Activity chat) {
        RecyclerView list = chatLayout(chat).getMessageLayout();
        Screens.layout(list);
        List<String> rows = new ArrayList<>();
        // Adapter position 0 is skipped, so entry i of the result is position i+1; each row is
        // scrolled to and laid out so its view holder exists.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.layout(list);
            StringBuilder b = new StringBuilder();
            texts(((ViewGroup) list.findViewHolderForAdapterPosition(i).itemView).getChildAt(1), b);
            // Texts are joined by spaces and trimmed; an own message reads as the bubble text
            // followed by 我.
            rows.add(b.toString().trim());
        }
        return rows;
    }

    private static void texts(View v, StringBuilder b) {
        // Button is checked because it is a TextView too; hidden views and their whole subtrees
        // add nothing, so controls such as agree and refuse stay out of the text.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && !(v instanceof Button)) {
            b.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The message row at index (0 = oldest), laid out. */
    static ViewGroup row(Activity chat, int index) {
        RecyclerView list = chatLayout(chat).getMessageLayout();
        Screens.layout(list);
        // Uses the same offset as rows: message index 0 sits at adapter position 1.
        list.scrollToPosition(index + 1);
        Screens.layout(list);
        return (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(index + 1).itemView).getChildAt(1);
    }

    /** What user `of` has received from `from`, as the IM server keeps it: texts and custom JSON. */
    private static List<String> inbox(String of, String from) {
        // The current login is kept so it can be restored once the other user's conversation has
        // been read.
        String me = TIMManager.getInstance().getLoginUser();
        List<String> got = new ArrayList<>();
        // the stand-in keeps every user's conversations: look from `of`'s side through a fresh login
        TIMManager.getInstance().login(of, "sig", noop());
        for (TIMMessage m : TIMManager.getInstance().getConversation(TIMConversationType.C2C, from).getMessages()) {
            // Only messages sent by `from` are kept, custom ones as their raw JSON; the login
            // callbacks are ignored, so neither login's result is checked.
            if (from.equals(m.getSender())) {
                got.add(m.isCustom() ? m.getCustomData() : m.getText());
            }
        }
        TIMManager.getInstance().login(me, "sig", noop());
        return got;
    }

    private static TIMCallBack noop() {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        };
    }

    @Test
    public void aDesignerChatsWithACompanyCallsItAndFindsTheConversation() {
        CompanyActivity company = openCompany("u1001", 1);
        // The contact button needs the IM login, so the test waits for it first; the last test
        // shows what happens without it.
        screens.waitUntil(() -> IMfuction.getInstance().isLogin());
        screens.click(R.id.to_connect);
        ChatActivity chat = screens.waitFor(ChatActivity.class);
        screens.waitUntil(() -> Screens.text(chat, R.id.name).equals("光影灯饰"));
        assertEquals("企业", Screens.text(chat, R.id.userType));

        send(screens, chat, "你好，想看看吊灯");
        // The first row is the own message, with the text before the 我 label.
        assertEquals(List.of("你好，想看看吊灯 我"), rows(chat));
        assertEquals(List.of("你好，想看看吊灯"), inbox("u1003", "u1001"));
        TIMMessage reply = new TIMMessage();
        reply.setText("您好，欢迎来店");
        // deliver hands a message from u1003 to u1001; it shows as row 1, with the other side's
        // label before the text.
        TIMManager.deliver("u1003", "u1001", reply);
        screens.idle();
        assertEquals("u 您好，欢迎来店", rows(chat).get(1));

        // a designer facing a company: call it, which the company's charts record
        assertEquals("拨打电话", Screens.text(chat, R.id.exchange_phone));
        // With a designer facing a company, the button dials the company's phone and reports the
        // call through callhis.
        screens.click(R.id.exchange_phone);
        Intent dial = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
        screens.waitForCall("POST /im/callhis");
        // The first phone event must hold the caller as _user, the company user as code, and the
        // company's shop.
        JsonObject call = screens.server.db.where("events", e -> "phone".equals(Db.str(e, "what"))).get(0);
        assertEquals("u1001", Db.str(call, "_user"));
        assertEquals("u1003", Db.str(call, "code"));
        assertEquals("shop1002", Db.str(call, "shopcode"));

        // the own avatar does nothing, the other's opens their page
        row(chat, 0).getChildAt(1).performClick();
        screens.idle();
        // peek checks the queue without taking from it; the own avatar (child 1 of an own row)
        // starts nothing, while child 0 of the other's row opens their page.
        assertNull(shadowOf(Screens.app()).peekNextStartedActivity());
        row(chat, 1).getChildAt(0).performClick();
        PersonActivity person = screens.waitFor(PersonActivity.class);
        assertEquals("u1003", person.getIntent().getStringExtra("send_obj"));
        person.finish();
        chat.finish();
        company.finish();
        // Closing the three screens returns to the main screen, where message_icon is.
        screens.idle();

        // the message screen lists the conversation, read
        screens.click(R.id.message_icon);
        MessageActivity messages = screens.waitFor(MessageActivity.class);
        RecyclerView list = ((ConversationLayout) messages.findViewById(R.id.conversation_layout)).getConversationList();
        screens.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        Screens.layout(list);
        View item = list.getChildAt(0);
        assertEquals("光影灯饰", ((TextView) item.findViewById(R.id.name)).getText().toString());
        assertEquals("您好，欢迎来店", ((TextView) item.findViewById(R.id.message)).getText().toString());
        // The reply was shown in an open chat, so the conversation counts as read and the unread
        // badge is gone.
        assertEquals(View.GONE, item.findViewById(R.id.unread).getVisibility());
    }

    /** The user, logged in, gets a first message from a peer and opens that chat from the message list. */
    static ChatActivity chatFromMessages(Screens screens, String user, String peer, String text) {
        TIMMessage hello = new TIMMessage();
        hello.setText(text);
        screens.loginAs(user);
        screens.launch();
        screens.waitUntil(() -> IMfuction.getInstance().isLogin());
        // The message is delivered only after the IM login, so the conversation exists before the
        // message list opens and must be its only entry.
        TIMManager.deliver(peer, user, hello);
        screens.click(R.id.message_icon);
        MessageActivity messages = screens.waitFor(MessageActivity.class);
        RecyclerView list = ((ConversationLayout) messages.findViewById(R.id.conversation_layout)).getConversationList();
        screens.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        screens.clickItem(list, 0);
        return screens.waitFor(ChatActivity.class);
    }

    @Test
    public void aCompanyAsksAgreesAndRefusesToExchangePhoneNumbers() {
        ChatActivity chat = chatFromMessages(screens, "u1002", "u1001", "想咨询一下定制餐桌");
        // Here the logged-in user is company u1002 and the peer is designer u1001, so the button
        // offers an exchange rather than a call.
        screens.waitUntil(() -> Screens.text(chat, R.id.name).equals("林设计"));

        // ask: a confirm, then the request with the own phone
        assertEquals("交换电话", Screens.text(chat, R.id.exchange_phone));
        screens.click(R.id.exchange_phone);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // tv_left confirms the dialog; the request then shows as row 1 and reaches u1001 as a type
        // 1 custom message carrying the own phone.
        confirm.findViewById(R.id.tv_left).performClick();
        screens.idle();
        assertEquals("您已发起交换手机号请求 我", rows(chat).get(1));
        CustomMessage ask = new Gson().fromJson(inbox("u1001", "u1002").get(0), CustomMessage.class);
        assertEquals(1, ask.getType());
        assertEquals("13800000002", ask.getPhone());

        // the designer asks: agree sends the own phone (2) and shows theirs (100)
        TIMMessage theirAsk = new TIMMessage();
        theirAsk.setCustomData("{\"type\":1,\"phone\":\"13800000001\"}");
        TIMManager.deliver("u1001", "u1002", theirAsk);
        screens.idle();
        // The peer's request lands as row 2, whose view holds the agree and refuse controls.
        ViewGroup request = row(chat, 2);
        assertTrue(rows(chat).get(2).contains("对方请求与您交换手机号"));
        request.findViewById(R.id.agree).performClick();
        screens.idle();
        List<String> shown = rows(chat);
        assertEquals("您已同意交换手机号 我", shown.get(3));
        assertEquals("对方手机号：13800000001 我", shown.get(4));
        // u1001's inbox now holds the own request at index 0, then the two replies to the
        // agreement at indexes 1 and 2.
        List<String> got = inbox("u1001", "u1002");
        assertEquals("{\"type\":2,\"phone\":\"13800000002\"}", got.get(1));
        assertEquals("{\"type\":100,\"phone\":\"13800000001\"}", got.get(2));

        // asked again: refuse
        TIMMessage again = new TIMMessage();
        again.setCustomData("{\"type\":1,\"phone\":\"13800000001\"}");
        TIMManager.deliver("u1001", "u1002", again);
        screens.idle();
        // The second request is row 5; refusing it adds row 6.
        row(chat, 5).findViewById(R.id.refuse).performClick();
        screens.idle();
        assertEquals("您已拒绝交换手机号 我", rows(chat).get(6));

        // The refusal reaches u1001 as the fourth custom message, of type 3.
        assertEquals(3, new Gson().fromJson(inbox("u1001", "u1002").get(3), CustomMessage.class).getType());
    }

    @Test
    public void aMessageIsNotifiedOnlyWhileTheAppIsInTheBackground() {
        screens.loginAs("u1001");
        screens.launch();
        screens.waitUntil(() -> IMfuction.getInstance().isLogin());
        NotificationManager notices = (NotificationManager) Screens.app().getSystemService(Context.NOTIFICATION_SERVICE);
        TIMMessage first = new TIMMessage();
        first.setText("在吗");
        TIMManager.deliver("u1002", "u1001", first);
        screens.idle();
        // While a screen of the app is open, an incoming message posts no notification.
        assertEquals(0, shadowOf(notices).size());

        // finishAll closes every screen, so the app is in the background; the next message then
        // makes exactly one notification with its text as content.
        screens.finishAll();
        TIMMessage second = new TIMMessage();
        second.setText("样品已寄出");
        second.setSenderNickname("木作家居");
        TIMManager.deliver("u1002", "u1001", second);
        screens.idle();
        assertEquals(1, shadowOf(notices).size());
        assertEquals("样品已寄出", shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void withoutImLoginTheCompanyContactShowsTheAppsNotice() {
        CompanyActivity company = openCompany("u1001", 1);
        screens.waitUntil(() -> IMfuction.getInstance().isLogin());
        // the IM server ends the session
        TIMManager.getInstance().logout(noop());
        // With the IM session ended, the contact tap shows the app's notice dialog, never requests
        // the shop's staff list, and starts no chat.
        screens.click(R.id.to_connect);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("IM即时聊天还未登录", ((TextView) notice.findViewById(R.id.tv_msg)).getText().toString());
        assertFalse(screens.server.calls().contains("GET /user/shopuserlist"));
        assertNull(shadowOf(Screens.app()).peekNextStartedActivity());
    }
}
