/*
 * Checks that a contact's profile shows the contact and opens a chat with them, under Robolectric
 * with the Screens rule. The test logs in, waits for the IM layer to report login, and starts
 * FriendProfileActivity with a ContactItemBean in the "content" extra. It reads the nickname and
 * remark rows from FriendProfileLayout by child position, then clicks the chat row. The
 * ChatActivity that opens must carry a ChatInfo with the contact's id and the remark as its name,
 * and one message sent through ChatTest must appear as its first row.
 */
package com.torsaria.explore.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.tim.view.ChatActivity;
import com.torsaria.explore.tim.view.FriendProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A contact's profile (nothing in the app opens it) shows the contact and opens the chat under its remark. */
@RunWith(RobolectricTestRunner.class)
public class FriendProfileTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void theProfileShowsTheContactAndOpensTheChat() {
        screens.loginAs("u1001");
        screens.launch();
        // The profile is started only after IMfuction reports login, so the chat opened from it
        // starts with a finished login.
        screens.waitUntil(() -> IMfuction.getInstance().isLogin());
        ContactItemBean contact = new ContactItemBean("u1004");
        contact.setNickname("陈经销");
        contact.setRemark("成都老陈");
        FriendProfileActivity profile = screens.start(FriendProfileActivity.class, new Intent().putExtra("content", contact));
        FriendProfileLayout layout = profile.findViewById(R.id.friend_profile);
        assertEquals("陈经销", ((TextView) layout.getChildAt(0)).getText().toString());
        // The remark row puts 备注： before the remark. Children 0, 1 and 3 are fixed positions in
        // the layout, so reordering its rows breaks these lookups.
        assertEquals("备注：成都老陈", ((TextView) layout.getChildAt(1)).getText().toString());

        // Child 3 is the row that opens the chat.
        layout.getChildAt(3).performClick();
        ChatActivity chat = screens.waitFor(ChatActivity.class);
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
        assertEquals("u1004", info.getId());
        // The chat is named after the remark, not the nickname. The title view below gets the
        // nickname later, which is why that check waits.
        assertEquals("成都老陈", info.getChatName());
        screens.waitUntil(() -> ((TextView) chat.findViewById(R.id.name)).getText().toString().equals("陈经销"));
        ChatTest.send(screens, chat, "在吗");
        assertEquals("在吗 我", ChatTest.rows(chat).get(0));
        // a designer and a dealer exchange phone numbers rather than call
        assertEquals("交换电话", ((TextView) chat.findViewById(R.id.exchange_phone)).getText().toString());
    }
}
