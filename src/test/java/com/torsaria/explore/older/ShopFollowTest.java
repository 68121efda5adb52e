/*
 * Seeds follows of shop1002 by every user except its owner u1003, plus one follow of another shop.
 * The test logs in as u1003 and opens ShopFollowActivity with the shop code under "send_obj". The
 * list shows ten followers first and the rest after scrolling, newest first. follow() builds a
 * shopFollows row stamped with the stub db's current time.
 */
package com.torsaria.explore.older;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.homepage.brand.ShopFollowActivity;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.util.StringUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The users who follow a company, page by page. */
@RunWith(RobolectricTestRunner.class)
public class ShopFollowTest {

    @Rule
    public final Screens screens = new Screens();

    private JsonObject follow(String user, String shopcode) {
        JsonObject follow = new JsonObject();
        follow.addProperty("_user", user);
        follow.addProperty("shopcode", shopcode);
        follow.addProperty("time", screens.server.db.now());
        return follow;
    }

    @Test
    public void theFollowersComePageByPageNewestFirst() {
        // every user but the company's owner follows it, one after the other; one also follows another company
        List<JsonObject> fans = screens.server.db.where("users", u -> !"u1003".equals(Db.str(u, "code")));
        for (JsonObject user : fans) {
            // add(0, ...) puts each row at the table's head, so the table holds the fans in
            // reverse. The last fan added is the newest follow.
            screens.server.db.table("shopFollows").add(0, follow(Db.str(user, "code"), "shop1002"));
        }
        // This follow of shop1001 is appended but must not be listed, since the final count must
        // equal the number of fans.
        screens.server.db.table("shopFollows").add(follow("u1001", "shop1001"));

        screens.loginAs("u1003");
        Intent intent = new Intent();
        intent.putExtra("send_obj", "shop1002");
        ShopFollowActivity screen = screens.start(ShopFollowActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.recycler);
        screens.waitUntil(() -> Screens.count(list) == 10);
        screens.scrollToEnd(list);
        screens.waitUntil(() -> Screens.count(list) == fans.size());
        // The newest follower is the last fan added, shown at position 0 with its nickname and
        // type name.
        JsonObject newest = fans.get(fans.size() - 1);
        assertEquals(Db.str(newest.getAsJsonObject("userBasic"), "nikename"), Screens.text(list, 0, R.id.name));
        // The type label is the name StringUtils.getUserTypeName gives for the user's numeric
        // type.
        assertEquals(StringUtils.getUserTypeName(Db.num(newest, "type")), Screens.text(list, 0, R.id.type));
        // The oldest follower, the first fan added, is expected at the list's last position as
        // 林设计.
        assertEquals("林设计", Screens.text(list, fans.size() - 1, R.id.name));
    }
}
