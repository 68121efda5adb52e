/*
 * Runs the need list end to end against the rule's stub server. Eleven copies of a seeded need are
 * added to the needs table, the user opens the list from home, and each tab's codes are read from
 * its NeedAdapter. The static tab helper finds a tab's fragment by the name in its serialized
 * TabItem, and NeedPostTest reuses it, so its lookup and wait condition serve both files. The test
 * then pages the 拿货 tab, pulls to refresh with no server answering, and opens a cover's picture
 * viewer.
 */
package com.torsaria.explore.need;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.cases.GalleryPicActivity;
import com.torsaria.explore.activity.need.NeedActivity;
import com.torsaria.explore.adapter.needs.NeedAdapter;
import com.torsaria.explore.fragment.need.NeedFragment;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.net.HttpConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Home's need entry opens the need list; each tab lists its kind of needs, page by page. */
@RunWith(RobolectricTestRunner.class)
public class NeedListTest {

    @Rule
    public final Screens screens = new Screens();

    /** The list of the tab named `name`, once its first page has come. */
    static RecyclerView tab(Screens screens, NeedActivity needs, String name) {
        // A one-element array lets the lambda hand the found list back, since a local captured by
        // a lambda must stay effectively final.
        RecyclerView[] list = new RecyclerView[1];
        screens.waitUntil(() -> {
            for (Fragment f : needs.getSupportFragmentManager().getFragments()) {
                // Fragments whose view is not yet created are skipped, and the tab is matched by
                // the TabItem passed under "send_obj", not by its position in the pager.
                if (f instanceof NeedFragment && f.getView() != null
                        && ((NeedActivity.TabItem) f.getArguments().getSerializable("send_obj")).getName().equals(name)) {
                    list[0] = f.getView().findViewById(R.id.recycler);
                }
            }
            // This holds only once the fragment's view, its adapter and at least one item exist,
            // so the caller gets a list whose first page has come; a tab that stays empty never
            // satisfies it.
            return list[0] != null && list[0].getAdapter() != null && !((NeedAdapter) list[0].getAdapter()).getData().isEmpty();
        });
        return list[0];
    }

    static List<String> codes(RecyclerView list) {
        // Codes come out in adapter order, so assertEquals against a list checks the order as well
        // as the members.
        return ((NeedAdapter) list.getAdapter()).getData().stream().map(NeedModel::getCode).collect(Collectors.toList());
    }

    @Test
    public void homeOpensTheNeedListWhoseTabsListTheirKindPageByPage() throws ReflectiveOperationException {
        // deepCopy leaves the seed row untouched when the code is overwritten. Every other field
        // is kept, so each copy shows up wherever need1002 does. The codes run extra0 to extra10.
        for (int i = 0; i < 11; i++) {
            JsonObject n = screens.server.db.find("needs", "code", "need1002").deepCopy();
            n.addProperty("code", "extra" + i);
            screens.server.db.table("needs").add(n);
        }
        screens.loginAs("u1004");
        screens.launch();
        screens.waitUntil(() -> screens.top().findViewById(R.id.more_need) != null);
        screens.click(R.id.more_need);
        NeedActivity needs = screens.waitFor(NeedActivity.class);

        // a dealer's recommended tab: the companies' offers (招商, 出货)
        assertEquals(List.of("need1001", "need1003", "need1006", "need1007"), codes(tab(screens, needs, "推荐")));
        // The recommended tab's page must have come through the paged products request.
        assertTrue(screens.server.calls().contains("POST /product/productsByPage"));

        RecyclerView tabs = needs.findViewById(R.id.tab_recycler);
        // Tab position 2 is expected to be the 开店 tab, whose list the next line reads.
        screens.clickItem(tabs, 2);
        assertEquals(List.of("need1004", "need1008"), codes(tab(screens, needs, "开店")));

        // 拿货: 13 needs, 10 on the first page, the rest when the list is scrolled to its end
        screens.clickItem(tabs, 4);
        RecyclerView take = tab(screens, needs, "拿货");
        assertEquals(10, codes(take).size());
        screens.advance(100);
        Screens.layout(take);
        // Laying out before and after scrolling to the last adapter position binds the end of the
        // list, which asks for the next page. The 13 needs then arrive as 10 on the first page and
        // 3 on the second.
        take.scrollToPosition(take.getAdapter().getItemCount() - 1);
        Screens.layout(take);
        screens.waitUntil(() -> codes(take).size() == 13);
        // Index 12 is the thirteenth and last item, extra10, the final copy added above.
        assertEquals("extra10", codes(take).get(12));
        // with the network gone a pull ends its spinner
        String server = HttpConfig.BASE_URL;
        HttpConfig.BASE_URL = "http://127.0.0.1:9/";
        // The list's direct parent in the layout is the SwipeRefreshLayout.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) take.getParent();
        screens.pull(refresh);
        // The spinner has to stop when the request fails as well. Otherwise this wait never ends.
        screens.waitUntil(() -> !refresh.isRefreshing());
        HttpConfig.BASE_URL = server;

        // a need's cover opens the picture viewer on its pictures
        screens.clickItem(tabs, 0);
        RecyclerView first = tab(screens, needs, "推荐");
        Screens.layout(first);
        // Position 0 of 推荐 is need1001, first in the earlier assertion. Its cover opens the viewer
        // at picture 0 with three picture URLs.
        first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coverImg).performClick();
        GalleryPicActivity viewer = screens.waitFor(GalleryPicActivity.class);
        Intent shown = viewer.getIntent();
        assertEquals(0, shown.getIntExtra("startPos", -1));
        assertEquals(3, shown.getStringArrayListExtra("imgUrls").size());
    }
}
