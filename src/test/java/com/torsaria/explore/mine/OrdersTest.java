/*
 * Checks My Orders: a course order and points-goods orders share one list, each row shows its
 * number and either a tracking number or a not-shipped label, and a shipped row opens
 * LogisticsActivity with its tracking steps. The second test clones the unshipped order MO9002 ten
 * times as points orders to force a second page. It then starts LogisticsActivity directly with a
 * tracking number the stub does not know, which must bring the no-data toast.
 */
package com.torsaria.explore.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.mall.LogisticsActivity;
import com.torsaria.explore.activity.mine.MineOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My orders (courses and points goods), page by page; a shipped one shows its tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class OrdersTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void ordersShowCourseAndMallRowsAndAShippedOneTracks() {
        MineTabTest.openMine(screens, "u1006");
        screens.click(R.id.my_order);
        MineOrderActivity orders = screens.waitFor(MineOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler);
        // The seed gives u1006 three orders; the unshipped one comes first, so its tracking button
        // is hidden.
        screens.waitUntil(() -> Screens.count(list) == 3);
        assertEquals("MO9002", Screens.text(list, 0, R.id.orderNo));
        assertEquals("还未发货", Screens.text(list, 0, R.id.wuliuNo));
        assertEquals(View.GONE, Screens.view(list, 0, R.id.toLook).getVisibility());
        assertEquals("意式极简品牌解读", Screens.text(list, 1, R.id.title));
        // A points order shows the points label as its pay type and the amount in points, 600.
        assertEquals("a points order in points", "积分", Screens.text(list, 1, R.id.payType));
        assertEquals("600", Screens.text(list, 1, R.id.payNumber));
        assertEquals("SF1400000001", Screens.text(list, 2, R.id.wuliuNo));

        // Row 2 has a tracking number, so its button is visible and opens the tracking screen.
        Screens.view(list, 2, R.id.toLook).performClick();
        LogisticsActivity logistics = screens.waitFor(LogisticsActivity.class);
        RecyclerView steps = logistics.findViewById(R.id.recycler);
        // The stub returns three tracking steps; the first row holds the pickup step and the last
        // row holds the latest time.
        screens.waitUntil(() -> Screens.count(steps) == 3);
        assertEquals("【佛山市】顺丰速运 已收取快件", Screens.text(steps, 0, R.id.content));
        assertEquals("2025-06-04 14:35:00", Screens.text(steps, 2, R.id.time));
    }

    @Test
    public void ordersComePageByPageAndAnUnknownShipmentIsRefused() {
        JsonObject seed = screens.server.db.table("orders").stream()
                .filter(o -> "MO9002".equals(o.getAsJsonObject("data").get("orderno").getAsString())).findFirst().get();
        for (int i = 0; i < 10; i++) {
            JsonObject o = seed.deepCopy();
            o.getAsJsonObject("data").addProperty("orderno", "MX" + i);
            // type 0 is a points-mall order too
            o.getAsJsonObject("data").addProperty("type", 0);
            // i % 9 + 1 keeps the day digit between 1 and 9 so the zero-padded time stays valid;
            // for example, i = 9 wraps back to day 1.
            o.getAsJsonObject("data").addProperty("addtime", "2025-05-0" + (i % 9 + 1) + " 10:00:00");
            screens.server.db.table("orders").add(o);
        }
        MineTabTest.openMine(screens, "u1006");
        screens.click(R.id.my_order);
        MineOrderActivity orders = screens.waitFor(MineOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler);
        // 3 seeded orders plus 10 clones make 13; the first page shows 10, and scrolling to the
        // end loads the other 3.
        screens.waitUntil(() -> Screens.count(list) == 10);
        screens.scrollToEnd(list);
        screens.waitUntil(() -> Screens.count(list) == 13);
        // The last row is unshipped, as is every clone of MO9002.
        assertEquals("还未发货", Screens.text(list, 12, R.id.wuliuNo));

        Intent intent = new Intent();
        // send_obj carries the tracking number that LogisticsActivity asks the stub about.
        intent.putExtra("send_obj", "YT0000000000");
        screens.start(LogisticsActivity.class, intent);
        screens.waitUntil(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
