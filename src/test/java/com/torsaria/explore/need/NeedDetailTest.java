/*
 * Checks a need's detail page. A dealer likes, unlikes, collects and uncollects a company's need,
 * comments with a picture, and opens a chat that counts a contact for the shop. The owner of a
 * shop-opening need sees matching companies and deletes it. open walks from the main screen
 * through NeedActivity's tab bar and that tab's list, using NeedListTest.tab, and waits until the
 * page content, the comment frame and at least three fragments exist. Every action is then checked
 * on the page and in the stub database.
 */
package com.torsaria.explore.need;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.need.NeedActivity;
import com.torsaria.explore.activity.need.NeedDetailActivity;
import com.torsaria.explore.adapter.needs.RecommendCompanyAdapter;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.tim.view.ChatActivity;
import com.torsaria.explore.view.dialog.SendCommentImgDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** A need's page - like, collect, comment with a picture, chat with the company, the owner deletes it. */
@RunWith(RobolectricTestRunner.class)
public class NeedDetailTest {

    @Rule
    public final Screens screens = new Screens();

    private NeedDetailActivity open(String user, String tab, int row) {
        screens.loginAs(user);
        screens.launch();
        screens.waitUntil(() -> screens.top().findViewById(R.id.more_need) != null);
        screens.click(R.id.more_need);
        NeedActivity needs = screens.waitFor(NeedActivity.class);
        // Only two tab names are used here: "推荐" maps to tab index 0, and any other name maps to
        // index 2.
        screens.clickItem(needs.findViewById(R.id.tab_recycler), tab.equals("推荐") ? 0 : 2);
        screens.clickItem(NeedListTest.tab(screens, needs, tab), row);
        NeedDetailActivity detail = screens.waitFor(NeedDetailActivity.class);
        // The page fills in asynchronously; the three fragments include the comment and
        // recommendation parts used later.
        screens.waitUntil(() -> detail.findViewById(R.id.tv_content) != null && detail.findViewById(R.id.frame_comment) != null
                && detail.getSupportFragmentManager().getFragments().size() >= 3);
        return detail;
    }

    @Test
    public void aDealerLikesCollectsCommentsAndChatsOnACompanysNeed() throws IOException {
        // Row 1 of the recommended tab is need1003, whose text is compared with the stored record.
        NeedDetailActivity detail = open("u1004", "推荐", 1);
        JsonObject need = screens.server.db.find("needs", "code", "need1003");
        assertEquals(Db.str(need, "word"), Screens.text(detail, R.id.tv_content));
        assertEquals("0", Screens.text(detail, R.id.tv_zan));
        assertEquals(View.GONE, detail.findViewById(R.id.delete).getVisibility());
        // For type 2 the page must never ask for recommended companies.
        assertFalse("an offer (type 2) gets no recommended companies", screens.server.calls().contains("GET /product/recommend"));

        screens.click(R.id.tv_zan);
        screens.waitUntil(() -> Screens.text(detail, R.id.tv_zan).equals("1"));
        assertTrue(detail.findViewById(R.id.tv_zan).isSelected());
        // The test checks the record it fetched before, so it relies on the stub updating records
        // in place; it reads the same object again after unstarring.
        assertEquals("[\"u1004\"]", need.get("_stars").toString());
        screens.click(R.id.tv_zan);
        screens.waitUntil(() -> Screens.text(detail, R.id.tv_zan).equals("0"));
        assertEquals(0, need.getAsJsonArray("_stars").size());

        screens.click(R.id.collect);
        screens.waitUntil(() -> detail.findViewById(R.id.collect).isSelected());
        JsonObject collected = screens.server.db.find("collections", "relation", "need1003");
        // A collected need is stored with collectionType "product".
        assertEquals("product", Db.str(collected, "collectionType"));
        screens.click(R.id.collect);
        screens.waitUntil(() -> !detail.findViewById(R.id.collect).isSelected());
        assertNull(screens.server.db.find("collections", "relation", "need1003"));

        // a comment with a picture: uploaded, stored for the need, and counted on the page
        screens.click(R.id.to_comment);
        // The comment dialog is found by scanning fragments; if none is attached it stays null and
        // the next line throws.
        SendCommentImgDialog dialog = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendCommentImgDialog) {
                dialog = (SendCommentImgDialog) f;
            }
        }
        View box = dialog.getDialog().getWindow().getDecorView();
        ((EditText) box.findViewById(R.id.et_comment)).setText("请问起订量是多少？");
        box.findViewById(R.id.select_img).performClick();
        // idle lets the picture chooser open before pickPictures answers it.
        screens.idle();
        screens.pickPictures(detail, "c1.png");
        box.findViewById(R.id.tv_send).performClick();
        // The comment count on the page rises to 1 once the comment is stored.
        screens.waitUntil(() -> "1".equals(Screens.text(detail, R.id.tv_comment)));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject comment = screens.server.db.find("discusses", "communityCode", "need1003");
        assertEquals("请问起订量是多少？", Db.str(comment, "content"));
        assertTrue(Db.str(comment, "imgs").startsWith(screens.server.baseUrl() + "files/"));
        // Exactly one comment is stored for the need, so the picture did not create a second one.
        assertEquals(1, screens.server.db.where("discusses", d -> "need1003".equals(Db.str(d, "communityCode"))).size());

        // the company has one staff user: the chat opens with them and the contact is counted for the shop
        screens.waitUntil(() -> IMfuction.getInstance().isLogin());
        screens.click(R.id.toChat);
        ChatActivity chat = screens.waitFor(ChatActivity.class);
        assertNotNull(chat);
        screens.waitForCall("POST /im/call");
        // The contact is recorded as a call0 event carrying the company's shop code.
        screens.waitUntil(() -> !screens.server.db.where("events", e -> "call0".equals(Db.str(e, "what"))).isEmpty());
        JsonObject call = screens.server.db.where("events", e -> "call0".equals(Db.str(e, "what"))).get(0);
        assertEquals("shop1002", Db.str(call, "shopcode"));
    }

    @Test
    public void theOwnerSeesRecommendedCompaniesAndDeletesTheNeedFromTheList() {
        // Row 0 of the shop-opening tab is need1004, which belongs to u1004, so the delete button
        // is shown.
        NeedDetailActivity detail = open("u1004", "开店", 0);
        assertEquals("need1004", detail.getIntent().getStringExtra("send_obj"));
        // a shop-opening need (type 4) gets the companies matching its category, styles and city
        RecyclerView recommended = detail.findViewById(R.id.frame_recommend).findViewById(R.id.recycler);
        // The recommendations arrive asynchronously; exactly one company, shop1001, matches this
        // need.
        screens.waitUntil(() -> ((RecommendCompanyAdapter) recommended.getAdapter()).getData().size() == 1);
        assertEquals("shop1001", ((RecommendCompanyAdapter) recommended.getAdapter()).getData().get(0).getCode());

        assertEquals(View.VISIBLE, detail.findViewById(R.id.delete).getVisibility());
        screens.click(R.id.delete);
        // The confirm dialog's right button goes ahead with the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        NeedActivity needs = screens.waitFor(NeedActivity.class);
        // The detail screen closes and the list screen comes back.
        screens.waitUntil(detail::isDestroyed);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(screens.server.db.find("needs", "code", "need1004"));
        // The list reloads without the deleted need, leaving only need1008 in that tab.
        screens.waitUntil(() -> !NeedListTest.codes(NeedListTest.tab(screens, needs, "开店")).contains("need1004"));
        assertEquals("[need1008]", NeedListTest.codes(NeedListTest.tab(screens, needs, "开店")).toString());
    }
}
