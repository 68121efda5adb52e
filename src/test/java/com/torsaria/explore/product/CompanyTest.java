/*
 * Exercises the company page reached from the product tab: its header, its sections, the join
 * terms, following the company and contacting staff by chat. Screens is built in @Before and
 * finishAll runs in @After, instead of a rule. openCompany keeps the jj_recycler list in the jj
 * field after its first call, so each test logs in and launches the main screen once and later
 * calls only click another row. Following and staff calls are checked both on screen and in the
 * server's tables.
 */
package com.torsaria.explore.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.company.CompanyJoinActivity;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.tim.view.ChatActivity;
import com.torsaria.explore.view.dialog.SelectServiceDialog;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A company's page (from the product tab), following it, and contacting its staff. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    private Screens screens;
    /**
     * Set by openCompany's first call and kept for the rest of the test, so later calls click rows
     * of the same list.
     */
    private RecyclerView jj;

    @Before
    public void setUp() {
        screens = new Screens();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        screens.finishAll();
    }

    /** Logs in, opens the product tab and the company at a row of its 极简 section (0 shop1001, 1 shop1002). */
    private CompanyActivity openCompany(int row) {
        // Only the first call logs in and launches. The list must hold exactly 2 rows, because
        // rows 0 and 1 are both clicked.
        if (jj == null) {
            screens.loginAs("u1001");
            Activity main = screens.launch();
            screens.click(R.id.menu_show);
            screens.waitUntil(() -> main.findViewById(R.id.jj_recycler) != null
                    && ((RecyclerView) main.findViewById(R.id.jj_recycler)).getAdapter().getItemCount() == 2);
            jj = main.findViewById(R.id.jj_recycler);
        }
        screens.clickItem(jj, row);
        CompanyActivity company = screens.waitFor(CompanyActivity.class);
        // The collect button's tag is awaited as well as the name, so no test taps collect before
        // that tag is set.
        screens.waitUntil(() -> Screens.text(company, R.id.company_name).length() > 0 && company.findViewById(R.id.collect).getTag() != null);
        return company;
    }

    @Test
    public void companyPageShowsItsSectionsAndFollowingChangesWhatTheServerAnswers() {
        CompanyActivity company = openCompany(0);
        assertEquals("木作家居", Screens.text(company, R.id.company_name));
        assertEquals("平台保证金2万", Screens.text(company, R.id.company_auth));
        assertTrue(Screens.text(company, R.id.content).startsWith("专注实木家具"));
        // getRealCount counts the banner's data items only; brand1001's company has 2.
        assertEquals(2, ((Banner) company.findViewById(R.id.banner)).getRealCount());
        View join = company.findViewById(R.id.frame_join), vr = company.findViewById(R.id.frame_vr);
        View brands = company.findViewById(R.id.frame_brand), caseView = company.findViewById(R.id.frame_case);
        // All three sections must be visible before their text is read. The VR section is read
        // without waiting.
        screens.waitUntil(() -> join.findViewById(R.id.main).getVisibility() == View.VISIBLE
                && brands.findViewById(R.id.main).getVisibility() == View.VISIBLE
                && caseView.findViewById(R.id.main).getVisibility() == View.VISIBLE);
        assertEquals("华东、华南", Screens.text(join, R.id.tv_location));
        assertEquals("木作展厅", Screens.text(vr, R.id.show_title));
        assertEquals("木作家居旗舰展厅项目", Screens.text(caseView, R.id.show_title));
        RecyclerView brandList = brands.findViewById(R.id.recycler);
        assertEquals(2, brandList.getAdapter().getItemCount());
        // The layout pass creates view holders, so findViewHolderForAdapterPosition(0) is not
        // null.
        Screens.layout(brandList);
        View firstBrand = brandList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("木作·素", Screens.text(firstBrand, R.id.brand_name));
        // Each brand row holds its own nested recycler of pictures.
        assertEquals("its product pictures", 2, ((RecyclerView) firstBrand.findViewById(R.id.recycler)).getAdapter().getItemCount());

        join.findViewById(R.id.more_join).performClick();
        CompanyJoinActivity terms = screens.waitFor(CompanyJoinActivity.class);
        assertEquals("36", Screens.text(terms, R.id.shopCount));
        // Closing the terms screen and idling bring the company page back to the front for the
        // follow steps.
        terms.finish();
        screens.idle();

        // follow, then see it from a fresh page; unfollow
        assertEquals("收藏企业", Screens.text(company, R.id.collect));
        screens.click(R.id.collect);
        screens.waitUntil(() -> Screens.text(company, R.id.collect).equals("已收藏"));
        // Following raises the shop row's fanscount to 1.
        assertEquals(1, Db.num(screens.server.db.find("shops", "code", "shop1001"), "fanscount"));
        company.finish();
        // a VR hall without a title still shows, untitled
        screens.server.db.find("shops", "code", "shop1001").addProperty("vrtitle", "");
        // openCompany reuses the cached list, so this clicks row 0 again without logging in again.
        CompanyActivity again = openCompany(0);
        View againVr = again.findViewById(R.id.frame_vr);
        screens.waitUntil(() -> againVr.findViewById(R.id.main).getVisibility() == View.VISIBLE);
        assertEquals("", Screens.text(againVr, R.id.show_title));
        // A fresh page reads the follow state from the server, so it shows as followed before any
        // tap.
        assertEquals("已收藏", Screens.text(again, R.id.collect));
        screens.click(R.id.collect);
        screens.waitUntil(() -> Screens.text(again, R.id.collect).equals("收藏企业"));
        // Unfollowing deletes the follow row, leaving shopFollows empty.
        assertTrue(screens.server.db.table("shopFollows").isEmpty());
    }

    @Test
    public void contactChatsWithTheOnlyStaffUserOrOffersThePickerWhenThereAreSeveral() {
        CompanyActivity single = openCompany(1);
        // The contact tap is made only after TIMManager reports that it is logged in.
        screens.waitUntil(() -> TIMManager.getInstance().getLoginStatus() == TIMManager.TIM_STATUS_LOGINED);
        // shop1002 has no join terms, so its join section stays GONE.
        assertEquals("no join terms, no VR", View.GONE, single.findViewById(R.id.frame_join).findViewById(R.id.main).getVisibility());
        screens.click(R.id.to_connect);
        // With a single staff user, the tap posts /im/call and then starts ChatActivity directly,
        // with no picker. The started intent is polled because it follows the reply.
        screens.waitForCall("POST /im/call");
        screens.waitUntil(() -> shadowOf(Screens.app()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The ChatInfo extra carries that staff user's id, u1003.
        assertEquals("u1003", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        single.finish();

        CompanyActivity several = openCompany(0);
        screens.click(R.id.to_connect);
        // A one-element array lets the lambda store the dialog it finds, since a lambda can only
        // capture effectively final locals.
        DialogFragment[] picker = new DialogFragment[1];
        screens.waitUntil(() -> {
            // Scans the activity's fragments on every poll; if there are several, the last
            // SelectServiceDialog wins.
            for (Fragment f : ((FragmentActivity) several).getSupportFragmentManager().getFragments()) {
                if (f instanceof SelectServiceDialog) {
                    picker[0] = (DialogFragment) f;
                }
            }
            return picker[0] != null;
        });
        RecyclerView staff = picker[0].getDialog().findViewById(R.id.recycler);
        assertEquals(2, staff.getAdapter().getItemCount());
        // call4 events are counted before the pick, so the new event is found at index calls even
        // if earlier ones exist.
        int calls = screens.server.db.where("events", e -> "call4".equals(Db.str(e, "what"))).size();
        screens.clickItem(staff, 1);
        screens.waitUntil(() -> screens.server.db.where("events", e -> "call4".equals(Db.str(e, "what"))).size() == calls + 1);
        JsonObject call = screens.server.db.where("events", e -> "call4".equals(Db.str(e, "what"))).get(calls);
        // Row 1 of the picker is u1005, and the event records both the staff code and the shop.
        assertEquals("u1005", Db.str(call, "code"));
        assertEquals("shop1001", Db.str(call, "shopcode"));
        // getNextStartedActivity removes the intent it returns; the single-staff intent was
        // already taken, so this one comes from the pick.
        Intent chat2 = shadowOf(Screens.app()).getNextStartedActivity();
        assertNotNull(chat2);
        assertEquals("u1005", ((ChatInfo) chat2.getSerializableExtra("chatInfo")).getId());
    }
}
