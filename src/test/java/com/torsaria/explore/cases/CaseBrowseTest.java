/*
 * Browses the case list as u1001. openCases logs in, taps the case entry on Home, waits for the
 * first paged request, and each test reads titles back from the list adapter. One test walks
 * through paging, the type and style chips, and pull to refresh, with a case added to the stub
 * database between loads. The other opens the list of cases carrying the first case's city tag.
 */
package com.torsaria.explore.cases;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.cases.CaseActivity;
import com.torsaria.explore.activity.cases.CaseTagActivity;
import com.torsaria.explore.adapter.cases.CaseListAdapter;
import com.torsaria.explore.model.cases.CaseInfoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The case list from Home, its type and style chips, pull to refresh, paging, and cases by tag. */
@RunWith(RobolectricTestRunner.class)
public class CaseBrowseTest {

    @Rule
    public final Screens screens = new Screens();

    private CaseActivity openCases() {
        screens.loginAs("u1001");
        screens.launch();
        screens.click(R.id.to_case);
        CaseActivity cases = screens.waitFor(CaseActivity.class);
        // Waiting for the paged request means the first load has started before a test inspects
        // the list.
        screens.waitForCall("POST /caseByPage");
        return cases;
    }

    /**
     * Reads the adapter's data rather than the laid-out rows, so cases scrolled out of view still
     * count.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (CaseInfoModel c : ((CaseListAdapter) list.getAdapter()).getData()) {
            titles.add(c.getTitle());
        }
        return titles;
    }

    @Test
    public void chipsFilterAndScrollingLoadsTheNextPage() throws ReflectiveOperationException {
        CaseActivity cases = openCases();
        RecyclerView list = cases.findViewById(R.id.recycler);
        // The adapter counts one row more than its data, so more than 10 items means the first
        // page of 10 cases is in.
        screens.waitUntil(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(10, titles(list).size());
        assertEquals("临湖别墅的现代生活", titles(list).get(0));

        // scrolling to the end loads page 1: the last 2 of 12
        screens.scrollToEnd(list);
        // With 12 matching cases at 10 per page, page 0 holds 10 and page 1 the remaining 2.
        screens.waitUntil(() -> titles(list).size() == 12);
        assertEquals("亲子民宿", titles(list).get(11));

        // type 住宅, then style 现代 too
        screens.clickItem(cases.findViewById(R.id.type_recycler), 1);
        // Filters stack: the type chip cuts the list to 4, and the style chip on top of it cuts it
        // to 1.
        screens.waitUntil(() -> titles(list).size() == 4);
        screens.clickItem(cases.findViewById(R.id.style_recycler), 1);
        screens.waitUntil(() -> titles(list).size() == 1);
        assertEquals("临湖别墅的现代生活", titles(list).get(0));

        // a case added meanwhile shows after a pull to refresh
        JsonObject added = screens.server.db.find("cases", "code", "case1009").deepCopy();
        added.addProperty("code", "case1099");
        added.addProperty("title", "湖畔新居");
        added.addProperty("label", "现代");
        added.addProperty("addtime", "2025-07-01 10:00:00");
        screens.server.db.table("cases").add(added);
        screens.pull(cases.findViewById(R.id.refresh));
        screens.waitUntil(() -> titles(list).size() == 2);
        assertEquals("湖畔新居", titles(list).get(0));
    }

    @Test
    public void aTagListsTheCasesCarryingIt() {
        CaseActivity cases = openCases();
        RecyclerView list = cases.findViewById(R.id.recycler);
        screens.waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // Layout is forced so the view holder at position 0 exists before its tag is clicked.
        Screens.layout(list);
        // the first case's city tag: 杭州
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.city_tag).performClick();
        CaseTagActivity tag = screens.waitFor(CaseTagActivity.class);
        RecyclerView tagged = tag.findViewById(R.id.recycler);
        screens.waitUntil(() -> titles(tagged).size() == 2);
        // Both cases carrying the tag are listed, in this order, and the tag text becomes the
        // title.
        assertEquals("[临湖别墅的现代生活, 老宅改造]", titles(tagged).toString());
        assertEquals("杭州", ((android.widget.TextView) tag.findViewById(R.id.tv_title_bar_title)).getText().toString());
    }
}
