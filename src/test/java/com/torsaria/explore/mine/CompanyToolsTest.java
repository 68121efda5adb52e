/*
 * Starts personal and company screens directly from Intents and checks what they load from the
 * stub server. Unlike the other tests, it builds Screens in @Before instead of as a rule, calls
 * grantAll there, and finishes every activity in @After. Each test logs in, because each screen
 * loads data for the current user. The shop-data test also seeds events with a current and an old
 * timestamp to tell today from all time.
 */
package com.torsaria.explore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.cases.CaseDetailActivity;
import com.torsaria.explore.activity.mine.CompanyDataActivity;
import com.torsaria.explore.activity.mine.MemberCenterActivity;
import com.torsaria.explore.activity.mine.MineCaseActivity;
import com.torsaria.explore.activity.mine.MineCollectionActivity;
import com.torsaria.explore.activity.mine.MineGoodsActivity;
import com.torsaria.explore.fragment.mine.CollectionFragment;
import com.torsaria.explore.stub.Db;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal and company tools nothing in the app starts, each from its Intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class CompanyToolsTest {

    /**
     * Made fresh in setUp for each test, so no state carries over between tests.
     */
    private Screens screens;

    @Before
    public void setUp() {
        screens = new Screens();
        screens.grantAll();
    }

    @After
    public void tearDown() {
        // Finishing all screens keeps one test's activities from outliving it.
        screens.finishAll();
    }

    @Test
    public void myCasesShowTotalsAndOpenACase() {
        screens.loginAs("u1001");
        // u1001 has six cases; the totals are read once the list is full.
        MineCaseActivity screen = screens.start(MineCaseActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler);
        screens.waitUntil(() -> Screens.count(list) == 6);
        screens.waitUntil(() -> "6篇案例".equals(Screens.text(screen, R.id.allCount)));
        assertEquals("4 评论", Screens.text(screen, R.id.commentCount));
        assertEquals("2 点赞", Screens.text(screen, R.id.zanCount));
        screens.clickItem(list, 0);
        // A case opened from My cases is launched with the action "mine".
        assertEquals("mine", screens.waitFor(CaseDetailActivity.class).getIntent().getAction());
    }

    @Test
    public void oldCollectionsScreenListsByKind() {
        screens.loginAs("u1006");
        MineCollectionActivity screen = screens.start(MineCollectionActivity.class);
        // Counts the CollectionFragments that have a view showing exactly one row, and waits until
        // two do.
        screens.waitUntil(() -> {
            int shown = 0;
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof CollectionFragment && f.getView() != null
                        && Screens.count(f.getView().findViewById(R.id.recycler)) == 1) {
                    shown++;
                }
            }
            return shown == 2;
        });
        // One collection request per fragment: two fragments, two calls.
        assertEquals(2, screens.server.calls().stream().filter("POST /collection/my"::equals).count());
    }

    @Test
    public void memberCenterShowsTheVipEnd() {
        screens.loginAs("u1002");
        MemberCenterActivity screen = screens.start(MemberCenterActivity.class);
        // u1002 is the member whose end date appears in the label.
        screens.waitUntil(() -> "会员到期时间2027-06-30".equals(Screens.text(screen, R.id.endTime)));
        assertEquals(3, Screens.count(screen.findViewById(R.id.memberRecycler)));
    }

    /**
     * Adds a raw event for shop shop1001; "what" names the kind of event and "time" decides
     * whether it falls on today.
     */
    private void event(String what, String user, String time) {
        JsonObject e = new JsonObject();
        e.addProperty("what", what);
        e.addProperty("_user", user);
        e.addProperty("shopcode", "shop1001");
        e.addProperty("time", time);
        screens.server.db.table("events").add(e);
    }

    @Test
    public void shopDataCountsTodayOrAllTime() {
        // now() is the stub database's clock, so these events fall on its today.
        String now = screens.server.db.now();
        event("view11", "u1006", now);
        event("view11", "u1006", now);
        event("goodsview", "u1004", now);
        event("view11", "u1004", "2024-01-02 10:00:00");
        screens.loginAs("u1002");
        Intent intent = new Intent();
        intent.putExtra("send_obj", "shop1001");
        CompanyDataActivity screen = screens.start(CompanyDataActivity.class, intent);
        // Today u1006 has two view11 events, yet the page count shows 1, so views are counted per
        // user, not per event.
        screens.waitUntil(() -> "1".equals(Screens.text(screen, R.id.pagelookNumber)));
        assertEquals("1", Screens.text(screen, R.id.shoplookNumber));
        assertEquals("50%", Screens.text(screen, R.id.number_active));
        screens.click(R.id.rb_4);
        // All time adds u1004's old view11, giving 2 distinct viewers.
        screens.waitUntil(() -> "2".equals(Screens.text(screen, R.id.pagelookNumber)));
        assertEquals("100%", Screens.text(screen, R.id.number_active));

        screens.finishAll();
        // Without the send_obj extra there is no shop, and the range buttons start disabled.
        CompanyDataActivity none = screens.start(CompanyDataActivity.class);
        assertFalse(none.findViewById(R.id.rb_1).isEnabled());
    }

    @Test
    public void myGoodsPullOffAndPutOnSale() {
        screens.loginAs("u1002");
        MineGoodsActivity screen = screens.start(MineGoodsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler);
        screens.waitUntil(() -> Screens.count(list) == 2);
        assertEquals("发布中", Screens.text(list, 0, R.id.tv_state));
        // Takes the first good off sale; the change applies only after the confirm dialog.
        Screens.view(list, 0, R.id.state_btn).performClick();
        screens.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_left).performClick();
        screens.waitUntil(() -> "已下架".equals(Screens.text(list, 0, R.id.tv_state)));
        // status 1 in the stored goods row goes with the off-sale label.
        assertEquals(1, Db.num(screens.server.db.get("goods", "code", "goods1001"), "status"));

        screens.finishAll();
        screens.loginAs("u1001");
        screens.start(MineGoodsActivity.class);
        // u1001 has no linked company, so the screen shows a toast instead of a list.
        screens.waitUntil(() -> "未关联企业".equals(ShadowToast.getTextOfLatestToast()));
    }
}
