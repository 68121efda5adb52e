/*
 * Opens Home as different users and checks which offers, companies and cases the home/info reply
 * puts in its lists, then where taps lead. Instead of following into each screen, opened() reads
 * the next Intent that Robolectric recorded and checks its class and send_obj code. Banner pages
 * live in a ViewPager2's inner RecyclerView, so clickBanner() selects a page and lays out both
 * views before clicking. Laying them out gives the page a view holder to click. The designer test
 * also seeds a new offer and pulls to refresh to see it on top.
 */
package com.torsaria.explore.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.cases.CaseActivity;
import com.torsaria.explore.activity.cases.CaseDetailActivity;
import com.torsaria.explore.activity.company.BrandDeatilActivity;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.activity.homepage.GoodsDetailActivity;
import com.torsaria.explore.adapter.home.HomeCompanyAdapter;
import com.torsaria.explore.stub.Db;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Home feed from home/info for the user's type, pull to refresh, and where its items lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Returns once the home request is answered and the offers list has an adapter, so callers can
     * read the lists.
     */
    private Activity openHome(String user) {
        screens.loginAs(user);
        Activity main = screens.launch();
        screens.waitForCall("GET /home/info");
        RecyclerView needs = main.findViewById(R.id.need_recycler);
        screens.waitUntil(() -> needs.getAdapter() != null);
        return main;
    }

    /** The Intent of the screen the app started last, checked to be cls with send_obj code. */
    private void opened(Class<? extends Activity> cls, String code) {
        // getNextStartedActivity also removes that Intent from Robolectric's queue, so successive
        // calls check successive starts.
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("send_obj"));
    }

    private void clickBanner(Banner banner, int index) {
        // With infinite loop on, the banner puts an extra page in front, so data index 0 sits at
        // page 1.
        banner.setCurrentItem(banner.isInfiniteLoop() ? index + 1 : index, false);
        Screens.layout(banner);
        // ViewPager2 keeps its pages in an internal RecyclerView, child 0.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Screens.layout(pages);
        // findViewHolderForAdapterPosition returns null unless that page has been laid out, hence
        // the two layout calls above.
        View item = pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;
        View img = item.findViewById(R.id.img);
        (img.hasOnClickListeners() ? img : item).performClick();
        // Lets the click's work run before opened() reads the started Intent.
        screens.idle();
    }

    @Test
    public void designerSeesTheOffersAndItemsOpenTheirScreens() throws Exception {
        Activity main = openHome("u1001");
        RecyclerView needs = main.findViewById(R.id.need_recycler);
        RecyclerView shops = main.findViewById(R.id.company_recycler);
        RecyclerView cases = main.findViewById(R.id.case_recycler);
        // a designer (type 0, asked as 3) gets the companies' offers (need types 1-3), newest first
        assertEquals(4, needs.getAdapter().getItemCount());
        // The list is laid out so that getChildAt has row views to read.
        Screens.layout(needs);
        assertEquals("招商", ((TextView) needs.getChildAt(0).findViewById(R.id.need_type)).getText().toString());
        assertEquals("出货", ((TextView) needs.getChildAt(1).findViewById(R.id.need_type)).getText().toString());
        assertEquals(2, shops.getAdapter().getItemCount());
        assertEquals("3 cases and the more tile", 4, cases.getAdapter().getItemCount());

        screens.clickItem(cases, 0);
        opened(CaseDetailActivity.class, "case1001");
        screens.clickItem(cases, 3);
        // The more tile opens the case list without a code, so only the class is checked.
        assertEquals(CaseActivity.class.getName(), shadowOf(Screens.app()).getNextStartedActivity().getComponent().getClassName());
        screens.clickItem(shops, 0);
        // The expected code is taken from the adapter's own first item, so the check does not
        // depend on which shop sorts first.
        opened(CompanyActivity.class, ((HomeCompanyAdapter) shops.getAdapter()).getData().get(0).getData().getCode());

        Banner banner = main.findViewById(R.id.banner);
        // Four banner entries, each leading to a different kind of screen.
        screens.waitUntil(() -> banner.getRealCount() == 4);
        clickBanner(banner, 0);
        opened(CompanyActivity.class, "shop1001");
        clickBanner(banner, 1);
        opened(BrandDeatilActivity.class, "brand1001");
        clickBanner(banner, 2);
        opened(GoodsDetailActivity.class, "goods1001");
        clickBanner(banner, 3);
        opened(CourseGroupActivity.class, "sg1001");
        Banner courses = main.findViewById(R.id.banner_course);
        assertEquals(3, courses.getRealCount());
        clickBanner(courses, 0);
        opened(CourseGroupActivity.class, "sg1001");

        // a new offer shows after a pull to refresh
        JsonObject need = screens.server.db.get("needs", "code", "need1007").deepCopy();
        need.addProperty("code", "need9001");
        need.addProperty("type", 3);
        screens.server.db.table("needs").add(0, need);
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        screens.pull(refresh);
        // Once refreshing stops, the list holds the new reply. It is laid out again before its
        // first row is read.
        screens.waitUntil(() -> !refresh.isRefreshing());
        Screens.layout(needs);
        assertEquals("生产", ((TextView) needs.getChildAt(0).findViewById(R.id.need_type)).getText().toString());
    }

    @Test
    public void aCompanySeesWhatOthersLookForAndNotItsOwnShop() {
        Activity main = openHome("u1002");
        // The test waits for the shop request as well before counting the lists.
        screens.waitForCall("GET /shop/infobycode");
        RecyclerView needs = main.findViewById(R.id.need_recycler);
        RecyclerView shops = main.findViewById(R.id.company_recycler);
        // Offers of type 4 or above are the ones a company sees. The list holds at most four, so
        // the expected count is the smaller of four and that number.
        long wanted = screens.server.db.where("needs", n -> Db.num(n, "type") >= 4).size();
        assertEquals(Math.min(4, wanted), needs.getAdapter().getItemCount());
        Screens.layout(needs);
        assertEquals("拿货", ((TextView) needs.getChildAt(0).findViewById(R.id.need_type)).getText().toString());
        assertEquals(1, shops.getAdapter().getItemCount());
        assertEquals("shop1002", ((HomeCompanyAdapter) shops.getAdapter()).getData().get(0).getData().getCode());
    }
}
