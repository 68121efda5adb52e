/*
 * Tests the search screen's hot words and history, and the result tabs. openSearch opens
 * SearchKeyActivity and waits for the hot words. search() finishes any result screen on top, types
 * a word and waits for a new SearchResultActivity. results() switches to a tab and waits until
 * that tab's fragment list holds data. History is read and written through AppConfig as one
 * comma-joined string, and each test sets it first so the expected history is known.
 */
package com.torsaria.explore.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.other.SearchKeyActivity;
import com.torsaria.explore.activity.other.SearchResultActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.needs.NeedModel;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search screen's hot words and history, and the result tabs page by page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final Screens screens = new Screens();

    private SearchKeyActivity openSearch() {
        screens.loginAs("u1001");
        screens.launch();
        screens.click(R.id.search_button);
        SearchKeyActivity search = screens.waitFor(SearchKeyActivity.class);
        screens.waitUntil(() -> ((TagFlowLayout) search.findViewById(R.id.hot_flowlayout)).getChildCount() > 0);
        return search;
    }

    private static String tag(TagFlowLayout tags, int i) {
        // Reads the label from the i-th tag's R.id.text view.
        return ((TextView) tags.getChildAt(i).findViewById(R.id.text)).getText().toString();
    }

    /** The list of the result page at a tab, once its first page came. */
    private RecyclerView results(SearchResultActivity result, int tab) {
        ViewPager pager = result.findViewById(R.id.viewpager);
        screens.clickItem(result.findViewById(R.id.tab_recycler), tab);
        screens.idle();
        RecyclerView[] list = new RecyclerView[1];
        screens.waitUntil(() -> {
            // The page for a tab is found by its send_obj argument, mapped through {2, 4, 1, 0,
            // 5}: for example, tab 3 needs send_obj 0 and tab 0 needs 2. Fragments without
            // arguments or views yet are skipped.
            View page = result.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getArguments() != null && f.getView() != null
                            && f.getArguments().getInt("send_obj") == new int[]{2, 4, 1, 0, 5}[tab])
                    .findFirst().map(f -> f.getView()).orElse(null);
            list[0] = page == null ? null : page.findViewById(R.id.recycler);
            // Done only when the list exists and its first page has brought at least one row.
            return list[0] != null && data(list[0]) > 0;
        });
        // Confirms that the tab click also moved the pager.
        assertEquals(tab, pager.getCurrentItem());
        return list[0];
    }

    private static int data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aKeywordListsTheMatchingThingsOfEachTabPageByPage() {
        // Clearing the history first makes the expected history exactly the words searched below.
        AppConfig.getInstance().setSearchHis("");
        SearchKeyActivity search = openSearch();
        screens.click(R.id.to_search);
        // An empty keyword shows a toast and starts no activity.
        assertEquals("an empty keyword is refused", "请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Screens.app()).peekNextStartedActivity());

        SearchResultActivity result = search(search, "项目");
        assertEquals("项目", AppConfig.getInstance().getSearchHis());

        // cases: every case's name holds the word, 10 a page
        RecyclerView cases = results(result, 3);
        assertEquals(10, data(cases));
        screens.advance(100);
        Screens.layout(cases);
        cases.scrollToPosition(cases.getAdapter().getItemCount() - 1);
        Screens.layout(cases);
        // all is the size of the whole cases table, so after the scroll loads the next page the
        // list must hold every case.
        int all = screens.server.db.table("cases").size();
        screens.waitUntil(() -> data(cases) == all);
        assertTrue(((CaseInfoModel) item(cases, all - 1)).getName().contains("项目"));

        // needs, gallery items, courses and companies whose text holds the word
        assertTrue(need(results(search(search, "木作"), 0), 0).getWord().contains("木作"));
        assertEquals("实木三人沙发", ((InspirationModel) item(results(search(search, "沙发"), 2), 0)).getTitle());
        CourseGroup course = (CourseGroup) item(results(search(search, "色彩"), 4), 0);
        // A course matches if the word is in its title or in its type.
        assertTrue((course.getTitle() + course.getType()).contains("色彩"));
        RecyclerView shops = results(search(search, "灯饰"), 1);
        assertEquals(1, data(shops));
        assertEquals("光影灯饰", ((CompanyModel) item(shops, 0)).getName());
        screens.clickItem(shops, 0);
        assertEquals("shop1002", screens.waitFor(CompanyActivity.class).getIntent().getStringExtra("send_obj"));
        // History keeps the searches in order, oldest first, joined by commas.
        assertEquals("项目,木作,沙发,色彩,灯饰", AppConfig.getInstance().getSearchHis());
    }

    private SearchResultActivity search(SearchKeyActivity search, String word) {
        // A result screen left on top is finished and the looper idled, so the next click reaches
        // the search screen.
        if (screens.top() != search) {
            screens.top().finish();
            screens.idle();
        }
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        screens.click(R.id.to_search);
        return screens.waitFor(SearchResultActivity.class);
    }

    private static Object item(RecyclerView list, int i) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i);
    }

    private static NeedModel need(RecyclerView list, int i) {
        return (NeedModel) item(list, i);
    }

    @Test
    public void hotWordsFollowWhatIsSearchedAndTheHistoryIsDeleted() {
        // Two different users each searched the same word, which lifts it to the top of the hot
        // words.
        for (String user : new String[]{"u1002", "u1003"}) {
            JsonObject e = new JsonObject();
            e.addProperty("what", "search");
            e.addProperty("_user", user);
            e.addProperty("code", "沙发");
            screens.server.db.table("events").add(e);
        }
        // Three stored history words must give three tags.
        AppConfig.getInstance().setSearchHis("实木,极简,灯具");
        SearchKeyActivity search = openSearch();
        TagFlowLayout hot = search.findViewById(R.id.hot_flowlayout);
        assertEquals("the most searched first", "沙发", tag(hot, 0));
        TagFlowLayout his = search.findViewById(R.id.his_flowlayout);
        assertEquals(3, his.getChildCount());

        screens.click(R.id.delete);
        // In this dialog, tv_right is the button that confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        screens.idle();
        // After deleting, the stored history is empty, the tags are gone and the delete button is
        // hidden.
        assertEquals("", AppConfig.getInstance().getSearchHis());
        assertEquals(0, his.getChildCount());
        assertEquals(View.GONE, search.findViewById(R.id.delete).getVisibility());
    }
}
