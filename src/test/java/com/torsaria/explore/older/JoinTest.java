/*
 * Checks the join page, its offers by label, an offer's page and its contact. The first test logs
 * in through launch, opens JoinActivity and expects two banner items. offers() builds a
 * JoinFragment for one label and shows it with screens.showPage, since the activity's tab list is
 * empty. events() filters the stub server's events table by kind and user. An offer's page records
 * a seejoin event, and contact opens a two-staff picker; the chosen staff gets a call2 event and a
 * ChatActivity. The second test checks that the company's own staff cannot tap contact.
 */
package com.torsaria.explore.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.homepage.JoinActivity;
import com.torsaria.explore.activity.homepage.JoinDetailActivity;
import com.torsaria.explore.fragment.JoinFragment;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.tim.view.ChatActivity;
import com.torsaria.explore.view.dialog.SelectServiceDialog;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The join page's banner, the join offers of a label, an offer's page and its contact. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {

    @Rule
    public final Screens screens = new Screens();

    /** The offers of a label, as JoinActivity's pager would show them (its tab list is left empty). */
    private RecyclerView offers(JoinActivity join, String label) {
        return screens.showPage(join, JoinFragment.getInstance(label));
    }

    /** What the user did (the seed has others' events too). */
    private List<JsonObject> events(String what, String user) {
        // Matching on both the kind and _user keeps other users' seeded events out of the counts.
        return screens.server.db.where("events", e -> what.equals(Db.str(e, "what")) && user.equals(Db.str(e, "_user")));
    }

    @Test
    public void anOfferOfTheLabelOpensItsPageWhoseContactChatsWithTheChosenStaff() {
        screens.loginAs("u1001");
        screens.launch();
        // The join screen is opened only after the IM SDK reports a logged-in status, ahead of the
        // chat started at the end.
        screens.waitUntil(() -> TIMManager.getInstance().getLoginStatus() == TIMManager.TIM_STATUS_LOGINED);
        JoinActivity join = screens.start(JoinActivity.class, new Intent());
        screens.waitUntil(() -> ((Banner<?, ?>) join.findViewById(R.id.banner)).getRealCount() == 2);

        // No offer carries the 灯具 label, so its list has no items.
        RecyclerView none = offers(join, "灯具");
        assertEquals(0, Screens.count(none));

        RecyclerView furniture = offers(join, "家具");
        screens.waitUntil(() -> Screens.count(furniture) == 1);
        assertEquals("木作家居", Screens.text(furniture, 0, R.id.name));
        // The offer's item shows the company name and its money range as the server data gives
        // them.
        assertEquals("20-50万", Screens.text(furniture, 0, R.id.money_to));
        screens.clickItem(furniture, 0);

        JoinDetailActivity detail = screens.waitFor(JoinDetailActivity.class);
        assertEquals("36", Screens.text(detail.getWindow().getDecorView(), R.id.shopCount));
        assertEquals("佛山木作家居有限公司", Screens.text(detail.getWindow().getDecorView(), R.id.companyName));
        // Opening the offer's page records exactly one seejoin event for this user.
        screens.waitUntil(() -> events("seejoin", "u1001").size() == 1);

        // the company has two staff users: the picker offers both, the chosen one is called and chatted with
        screens.click(R.id.toConnect);
        SelectServiceDialog picker = screens.waitForDialog(detail, SelectServiceDialog.class);
        RecyclerView staff = picker.getDialog().findViewById(R.id.recycler);
        // The company has two staff, and position 1 is expected to be u1005.
        assertEquals(2, staff.getAdapter().getItemCount());
        screens.clickItem(staff, 1);
        screens.waitUntil(() -> events("call2", "u1001").size() == 1);
        // The call2 event records the chosen staff's user code and the company's code.
        assertEquals("u1005", Db.str(events("call2", "u1001").get(0), "code"));
        assertEquals("shop1001", Db.str(events("call2", "u1001").get(0), "shopcode"));
        // getNextStartedActivity returns the intent the app started next, so the chat screen is
        // checked without being run.
        Intent chat = shadowOf(Screens.app()).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1005", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void theCompanysOwnStaffCannotContactIt() {
        screens.loginAs("u1005");
        JoinActivity join = screens.start(JoinActivity.class, new Intent());
        // 全部 lists offers of every label; here that is the company's single offer.
        RecyclerView furniture = offers(join, "全部");
        screens.waitUntil(() -> Screens.count(furniture) == 1);
        screens.clickItem(furniture, 0);
        JoinDetailActivity detail = screens.waitFor(JoinDetailActivity.class);
        // u1005 is one of the company's staff, so contact is disabled on its own offer.
        assertFalse(detail.findViewById(R.id.toConnect).isEnabled());
    }
}
