/*
 * Covers the goods detail screen from two sides. A viewer opens it from a home banner and toggles
 * collecting the goods and following its company. Staff open it as the owner's goods list does and
 * toggle its sale state. The first test inserts its own banner row so the banner leads to
 * goods1001. The second starts GoodsDetailActivity with an intent whose action is
 * MineGoodsActivity's class name. Every toggle is checked both on screen and in the server's rows,
 * through collection() and Db.
 */
package com.torsaria.explore.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.homepage.GoodsDetailActivity;
import com.torsaria.explore.activity.mine.MineGoodsActivity;
import com.torsaria.explore.stub.Db;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Goods (from a home banner): collect it, follow its company; its owner puts it on or pulls it off sale. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Rule
    public final Screens screens = new Screens();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Finds the collection row by the collected item's code; it is null once the item is
     * uncollected.
     */
    private JsonObject collection(String relation) {
        return screens.server.db.find("collections", "relation", relation);
    }

    @Test
    public void viewerCollectsTheGoodsAndFollowsItsCompany() {
        // The banner row names goods1001 as its relationcode and is inserted at index 0, so it
        // becomes the first banner.
        JsonObject ad = new JsonObject();
        ad.addProperty("type", 3);
        ad.addProperty("relationtype", "3");
        ad.addProperty("relationcode", "goods1001");
        JsonObject file = new JsonObject();
        file.addProperty("url", screens.server.baseUrl() + "img/goods1001a.png");
        ad.add("fileInfo", file);
        screens.server.db.table("banners").add(0, ad);
        screens.loginAs("u1001");
        Activity main = screens.launch();
        Banner banner = main.findViewById(R.id.banner);
        screens.waitUntil(() -> banner.getRealCount() > 0);
        // Jumps without animation; with a looping banner, position 1 of the pager is where the
        // first real item sits.
        banner.setCurrentItem(1, false);
        Screens.layout(banner);
        // The ViewPager2's first child is its internal RecyclerView, which needs its own layout
        // pass before the holder at position 1 exists.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Screens.layout(pages);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();

        GoodsDetailActivity goods = screens.waitFor(GoodsDetailActivity.class);
        // Waits for the title and both collect tags, so the taps below act on a fully loaded page.
        screens.waitUntil(() -> text(goods, R.id.title).length() > 0
                && goods.findViewById(R.id.collect).getTag() != null && goods.findViewById(R.id.company_collect).getTag() != null);
        assertEquals("白橡木实木餐桌", text(goods, R.id.title));
        assertEquals("2999", text(goods, R.id.priceNumber));
        assertEquals("this look counted", "36", text(goods, R.id.lookNumber));
        assertEquals("木作家居", text(goods, R.id.company_name));
        // ll_mine stays GONE when the screen is not opened from the owner's list.
        assertEquals(View.GONE, goods.findViewById(R.id.ll_mine).getVisibility());

        screens.click(R.id.collect);
        // Collecting shows as the button's selected state, whereas the company button below shows
        // it in its text.
        screens.waitUntil(() -> goods.findViewById(R.id.collect).isSelected());
        assertEquals("goods", Db.str(collection("goods1001"), "collectionType"));
        screens.click(R.id.collect);
        screens.waitUntil(() -> !goods.findViewById(R.id.collect).isSelected());
        // Uncollecting deletes the collection row, so the lookup returns null.
        assertNull(collection("goods1001"));

        assertEquals("收藏", text(goods, R.id.company_collect));
        screens.click(R.id.company_collect);
        screens.waitUntil(() -> text(goods, R.id.company_collect).equals("已收藏"));
        assertNotNull(screens.server.db.find("shopFollows", "shopcode", "shop1001"));
        screens.click(R.id.company_collect);
        screens.waitUntil(() -> text(goods, R.id.company_collect).equals("收藏"));
        assertTrue(screens.server.db.table("shopFollows").isEmpty());
    }

    @Test
    public void ownerPullsItOffAndPutsItBackOnAndOnlyTheOwnersCompanyMay() {
        // as the owner's goods list opens it (MineGoodsActivity, which nothing in the app starts)
        screens.loginAs("u1002");
        // Intent(String) sets the action to MineGoodsActivity's class name, and for that opener
        // the screen shows ll_mine, as the VISIBLE check confirms.
        Intent intent = new Intent(MineGoodsActivity.class.getName());
        intent.putExtra("send_obj", "goods1001");
        GoodsDetailActivity goods = screens.start(GoodsDetailActivity.class, intent);
        screens.waitUntil(() -> text(goods, R.id.title).length() > 0);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.ll_mine).getVisibility());
        // The same row object is read again after each toggle.
        JsonObject row = screens.server.db.find("goods", "code", "goods1001");

        assertEquals("下架", text(goods, R.id.state_btn));
        screens.click(R.id.state_btn);
        // Each tap opens a confirm dialog, and tv_left is the button that confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        screens.waitUntil(() -> text(goods, R.id.state_btn).equals("上架"));
        // Pulling the goods off sale stores status 1, and putting them back stores 0.
        assertEquals(1, Db.num(row, "status"));
        // the second tap sends the other state
        screens.click(R.id.state_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        screens.waitUntil(() -> text(goods, R.id.state_btn).equals("下架"));
        assertEquals(0, Db.num(row, "status"));
        goods.finish();

        // another company's staff can't
        screens.loginAs("u1003");
        GoodsDetailActivity other = screens.start(GoodsDetailActivity.class, intent);
        screens.waitUntil(() -> text(other, R.id.title).length() > 0);
        screens.click(R.id.state_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        // The server refuses the change: the toast is awaited, status stays 0 and the button does
        // not switch to the other state.
        screens.waitUntil(() -> "只能操作本企业的商品".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Db.num(row, "status"));
        assertFalse(text(other, R.id.state_btn).equals("上架"));
    }
}
