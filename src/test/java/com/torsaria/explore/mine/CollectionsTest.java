/*
 * Checks My collections, where each tab hosts a CollectionFragment for one kind, named by its
 * send_obj argument. The tests seed the stub server's collections table directly, then open the
 * screen from the Mine tab as u1006. The tab helper selects a tab and waits until it finds that
 * kind's fragment with a view, since the view may not exist right after the click.
 */
package com.torsaria.explore.mine;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.mine.CollectionActivity;
import com.torsaria.explore.fragment.mine.CollectionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My collections, one tab per kind, each listing what this user collected, page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class CollectionsTest {

    @Rule
    public final Screens screens = new Screens();

    private CollectionActivity open() {
        MineTabTest.openMine(screens, "u1006");
        screens.click(R.id.my_collect);
        return screens.waitFor(CollectionActivity.class);
    }

    /** The list of the tab of that kind, once the tab is shown. */
    private RecyclerView tab(CollectionActivity screen, int index, String type) {
        screens.clickItem(screen.findViewById(R.id.tab_recycler), index);
        // A one-slot array holds the result because the lambda can only capture effectively final
        // locals; if several fragments match, the last one wins.
        RecyclerView[] list = new RecyclerView[1];
        screens.waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The view check skips fragments that exist but have no view yet, whose getView
                // returns null.
                if (f instanceof CollectionFragment && type.equals(f.getArguments().getString("send_obj")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    private void collect(String user, String type, String relation) {
        JsonObject c = new JsonObject();
        c.addProperty("code", "col-" + relation);
        c.addProperty("relation", relation);
        c.addProperty("collectionType", type);
        c.addProperty("_user", user);
        // Inserting at index 0 puts the new collection ahead of the seeded rows.
        screens.server.db.table("collections").add(0, c);
    }

    @Test
    public void eachTabListsWhatThisUserCollected() {
        JsonObject follow = new JsonObject();
        follow.addProperty("_user", "u1006");
        follow.addProperty("shopcode", "shop1002");
        screens.server.db.table("shopFollows").add(follow);
        // A collection by another user; u1006's caseinfo tab must still show a single row, so the
        // list is filtered by user.
        collect("u1001", "caseinfo", "case1002");
        CollectionActivity screen = open();
        String[] types = {"product", "shop", "nativecontent", "caseinfo", "studygroup"};
        for (int i = 0; i < types.length; i++) {
            RecyclerView list = tab(screen, i, types[i]);
            screens.waitUntil(() -> Screens.count(list) == 1);
        }
        RecyclerView shops = tab(screen, 1, "shop");
        assertEquals("光影灯饰", Screens.text(shops, 0, R.id.company_name));
    }

    @Test
    public void casesComePageByPage() {
        // i from 2 to 12 gives case1002 to case1012, eleven rows; with the one case u1006 already
        // has, that makes 12: 10 on the first page and 2 more after scrolling.
        for (int i = 2; i <= 12; i++) {
            collect("u1006", "caseinfo", String.format("case10%02d", i));
        }
        CollectionActivity screen = open();
        RecyclerView cases = tab(screen, 3, "caseinfo");
        screens.waitUntil(() -> Screens.count(cases) == 10);
        screens.scrollToEnd(cases);
        screens.waitUntil(() -> Screens.count(cases) == 12);
    }
}
