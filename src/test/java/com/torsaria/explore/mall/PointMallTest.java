/*
 * Exercises the points mall from the Mine tab: the mall list with its banner and paging, a good's
 * detail page, and redeeming a good on ConvertActivity, with checks on points and orders in the
 * stub server's database. Its static helpers are shared with AddressTest: openConvert walks to the
 * redeem screen, confirm taps a button and accepts its dialog, and returnResult hands a finished
 * screen's result to its caller. Robolectric does not pass results between activities by itself,
 * so each step that finishes a screen started for a result goes through returnResult before the
 * caller is checked.
 */
package com.torsaria.explore.mall;

import static com.torsaria.explore.Screens.count;
import static com.torsaria.explore.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.mall.AddressManageActivity;
import com.torsaria.explore.activity.mall.BuySuccessActivity;
import com.torsaria.explore.activity.mall.ConvertActivity;
import com.torsaria.explore.activity.mall.PointGoodsDetailActivity;
import com.torsaria.explore.activity.mall.PointMallActivity;
import com.torsaria.explore.activity.mine.MineOrderActivity;
import com.torsaria.explore.mine.MineTabTest;
import com.torsaria.explore.stub.Db;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The points mall from the Mine tab, a good's page, and redeeming it for points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class PointMallTest {

    @Rule
    public final Screens screens = new Screens();

    /** Hands the result the finished screen left to the screen that started it for a result. */
    static void returnResult(Screens screens, Activity caller, Activity done) {
        // Takes the caller's next start-for-result, so the request code matches the one the caller
        // waits on; a second call without a new start gets null.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        // The result code and data are what the finished screen set before finishing.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        screens.idle();
    }

    /** Mine tab -> points mall -> the good at a position -> its redeem screen, with the default address loaded. */
    static ConvertActivity openConvert(Screens screens, String user, int position) {
        MineTabTest.openMine(screens, user);
        screens.click(R.id.jf_mall);
        PointMallActivity mall = screens.waitFor(PointMallActivity.class);
        RecyclerView list = mall.findViewById(R.id.recycler);
        // The mall's first page holds 10 goods; clicking before it loads could hit a missing
        // position.
        screens.waitUntil(() -> count(list) == 10);
        screens.clickItem(list, position);
        PointGoodsDetailActivity detail = screens.waitFor(PointGoodsDetailActivity.class);
        // The detail page is awaited on its request and on the name being filled, so the redeem
        // button acts on a loaded good.
        screens.waitForCall("GET /shoping/integralgoodsbycode");
        screens.waitUntil(() -> !text(detail, R.id.name).isEmpty());
        screens.click(R.id.toConvert);
        ConvertActivity convert = screens.waitFor(ConvertActivity.class);
        screens.waitForCall("GET /shoping/getdefaddress");
        // Either the address row (an address exists) or the empty row (none) becomes visible once
        // the default-address reply is applied; a user without an address takes the second branch.
        screens.waitUntil(() -> convert.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE
                || convert.findViewById(R.id.rl_address).getVisibility() == View.VISIBLE);
        return convert;
    }

    /** Taps the view, then "确定" in the confirm dialog it opens. */
    static void confirm(Screens screens, int id) {
        screens.click(id);
        // tv_left is the confirm button; the latest dialog is taken to be the one this click
        // opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        screens.idle();
    }

    @Test
    public void mallShowsBannerAndGoodsPageByPageAndAGoodOpensItsPage() {
        MineTabTest.openMine(screens, "u1006");
        screens.click(R.id.jf_mall);
        PointMallActivity mall = screens.waitFor(PointMallActivity.class);
        RecyclerView list = mall.findViewById(R.id.recycler);
        Banner<?, ?> banner = mall.findViewById(R.id.banner);
        // Waits for both the first page and the two banner images before reading any row.
        screens.waitUntil(() -> count(list) == 10 && banner.getRealCount() == 2);
        assertEquals("实木收纳托盘", text(list, 0, R.id.name));
        assertEquals("北欧原木", text(list, 0, R.id.english_style));
        assertEquals("200", text(list, 0, R.id.priceNumber));

        // the second page comes when the list is scrolled to its end
        screens.scrollToEnd(list);
        // 10 goods on the first page plus 2 on the second gives 12, so the last one is at index
        // 11.
        screens.waitUntil(() -> count(list) == 12);
        assertEquals("色卡工具套装", text(list, 11, R.id.name));

        screens.clickItem(list, 1);
        PointGoodsDetailActivity detail = screens.waitFor(PointGoodsDetailActivity.class);
        screens.waitUntil(() -> "亚麻抱枕套".equals(text(detail, R.id.name)));
        assertEquals("软装搭配", text(detail, R.id.name_english));
        assertEquals("80", text(detail, R.id.priceNumber));
        assertEquals(2, ((Banner<?, ?>) detail.findViewById(R.id.banner)).getRealCount());
    }

    @Test
    public void redeemTakesThePointsAndTheOrderShowsInMyOrders() {
        // The good at position 1 costs 80 points, as the mall test's detail page shows.
        ConvertActivity convert = openConvert(screens, "u1006", 1);
        assertEquals("亚麻抱枕套", text(convert, R.id.title));
        assertEquals("文三路100号", text(convert, R.id.address));

        // another address, chosen in the list, comes back to the redeem screen
        screens.click(R.id.ll_address);
        AddressManageActivity manage = screens.waitFor(AddressManageActivity.class);
        RecyclerView addresses = manage.findViewById(R.id.recycler);
        screens.waitUntil(() -> count(addresses) == 2);
        // A row click here selects the address rather than editing it, and returnResult carries
        // the choice back.
        screens.clickItem(addresses, 1);
        returnResult(screens, convert, manage);
        assertEquals("天童南路8号", text(convert, R.id.address));

        confirm(screens, R.id.toBuy);
        screens.waitFor(BuySuccessActivity.class);
        assertTrue(convert.isFinishing());
        // u1006 had 120 points; 120 − 80 = 40 remain in the shb field.
        assertEquals(40, Db.num(screens.server.db.get("users", "code", "u1006"), "shb"));
        // The new order is expected at the start of the orders table.
        JsonObject order = screens.server.db.table("orders").get(0);
        assertEquals("天童南路8号", Db.str(order.getAsJsonObject("_address"), "address"));

        // Finishes every screen so Home opens afresh and shows the new balance in number_jf.
        screens.finishAll();
        MainActivity main = MineTabTest.openMine(screens, "u1006");
        screens.waitUntil(() -> "40".equals(text(main, R.id.number_jf)));
        screens.click(R.id.my_order);
        MineOrderActivity orders = screens.waitFor(MineOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler);
        // u1006 had three orders before, so the new one makes four and is listed first.
        screens.waitUntil(() -> count(list) == 4);
        assertEquals("亚麻抱枕套", text(list, 0, R.id.title));
        assertEquals(Db.str(order.getAsJsonObject("data"), "orderno"), text(list, 0, R.id.orderNo));
        // A fresh order has no shipment yet, so its tracking field shows the not-shipped text.
        assertEquals("还未发货", text(list, 0, R.id.wuliuNo));
    }

    @Test
    public void redeemIsRefusedWithoutAnAddressAndWithTooFewPoints() {
        // u1001 has no address: the empty address row shows and the redeem is refused before any call
        ConvertActivity convert = openConvert(screens, "u1001", 1);
        assertEquals(View.GONE, convert.findViewById(R.id.ll_address).getVisibility());
        // No confirm dialog opens here: the click is refused at once, so the toast is read without
        // waiting.
        screens.click(R.id.toBuy);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The buy endpoint was never called, so this refusal happens on the device before any
        // request.
        assertTrue(!screens.server.calls().contains("POST /shoping/buyintegralgoods"));
        screens.finishAll();

        // u1006 has 120 points, the first good costs 200
        openConvert(screens, "u1006", 0);
        confirm(screens, R.id.toBuy);
        // 200 − 120 = 80, the shortfall the toast names.
        screens.waitUntil(() -> "积分不足，还差80积分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, Db.num(screens.server.db.get("users", "code", "u1006"), "shb"));
        // The three orders u1006 already had remain, and none was added.
        assertEquals(3, screens.server.db.where("orders", o -> "u1006".equals(Db.str(o, "_user"))).size());
        // No success screen or other activity was started after the refusal.
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
    }
}
