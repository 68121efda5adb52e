/*
 * Drives the brand detail screen end to end under Robolectric. The test adds pictures to
 * brand1001's gallery, then logs in and goes from the main screen's menu_show tab through the
 * first company to that company's first brand. It then checks the introduction tab and the picture
 * tab, whose pictures load a page at a time. The Screens rule provides logging in, waiting and
 * clicking. dataCount reads the loaded rows from the list's BaseQuickAdapter, and findList walks
 * the view tree to reach the picture page's grid list.
 */
package com.torsaria.explore.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.company.BrandDeatilActivity;
import com.torsaria.explore.activity.company.CompanyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A brand (from its company's page): the introduction tab and its product pictures page by page. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void brandShowsItsIntroductionAndItsProductPicturesPageByPage() {
        // brand1001 gets 10 more product pictures: 12 in all, two pages
        JsonObject brand = screens.server.db.find("brands", "code", "brand1001");
        // nc1004 only serves as a template: each deepCopy gets its own code and title so the ten
        // rows stay distinct. Each code is also appended to the brand's _gallery array, which
        // takes the brand from 2 pictures to 12.
        JsonObject sample = screens.server.db.find("inspirations", "code", "nc1004");
        for (int i = 0; i < 10; i++) {
            JsonObject item = sample.deepCopy();
            item.addProperty("code", "nc_b" + i);
            item.addProperty("title", "木作·素 " + i);
            screens.server.db.table("inspirations").add(item);
            brand.getAsJsonArray("_gallery").add("nc_b" + i);
        }
        screens.loginAs("u1001");
        Activity main = screens.launch();
        screens.click(R.id.menu_show);
        // The list may not exist yet when the tab opens, so the wait checks that it is present and
        // that its adapter holds rows before row 0 is clicked.
        screens.waitUntil(() -> main.findViewById(R.id.jj_recycler) != null
                && ((RecyclerView) main.findViewById(R.id.jj_recycler)).getAdapter().getItemCount() > 0);
        screens.clickItem(main.findViewById(R.id.jj_recycler), 0);
        CompanyActivity company = screens.waitFor(CompanyActivity.class);
        // the sections are added once the company's reply is in
        screens.waitUntil(() -> company.findViewById(R.id.frame_brand).findViewById(R.id.recycler) != null);
        RecyclerView brands = company.findViewById(R.id.frame_brand).findViewById(R.id.recycler);
        // Clicking before this company's two brand rows arrive would hit an empty list.
        screens.waitUntil(() -> brands.getAdapter().getItemCount() == 2);
        screens.clickItem(brands, 0);

        BrandDeatilActivity detail = screens.waitFor(BrandDeatilActivity.class);
        // The name is filled from the server reply, so the test waits for non-empty text before
        // comparing.
        screens.waitUntil(() -> ((TextView) detail.findViewById(R.id.brand_name)).getText().length() > 0);
        assertEquals("木作·素", ((TextView) detail.findViewById(R.id.brand_name)).getText().toString());
        assertEquals("极简,北欧", ((TextView) detail.findViewById(R.id.brand_style)).getText().toString());
        // Idling lets the pager build its first page before its views are searched.
        screens.idle();
        LinearLayout intro = (LinearLayout) ((View) detail.findViewById(R.id.viewpager)).findViewById(R.id.main);
        assertTrue("name, style and three paragraphs", intro.getChildCount() >= 5);
        // The last child must be the final paragraph, so paragraphs have to be added after the
        // name and style views.
        assertEquals("适合小户型与开放式空间。", ((TextView) intro.getChildAt(intro.getChildCount() - 1)).getText().toString());

        // Tab position 1 switches the pager to the picture page, as the getCurrentItem check
        // confirms.
        screens.clickItem(detail.findViewById(R.id.tab_recycler), 1);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView pictures = findList(detail.findViewById(R.id.viewpager));
        // The wait uses the adapter count, which may include extra cells, while dataCount then
        // checks exactly 10 data rows: the first page of 12.
        screens.waitUntil(() -> pictures.getAdapter().getItemCount() >= 10);
        assertEquals(10, dataCount(pictures));
        // The layout passes give the list real child views, so scrolling to the last adapter
        // position reaches the end and the remaining 2 rows load, making 12.
        screens.advance(100);
        Screens.layout(pictures);
        pictures.scrollToPosition(pictures.getAdapter().getItemCount() - 1);
        Screens.layout(pictures);
        screens.waitUntil(() -> dataCount(pictures) == 12);
    }

    private static int dataCount(RecyclerView list) {
        // BaseQuickAdapter.getData counts only data rows, not the header, footer or load-more
        // cells that getItemCount may include.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The gallery page's list: the pager's RecyclerView with a GridLayoutManager. */
    private static RecyclerView findList(View v) {
        // Depth-first search that returns the first RecyclerView with a GridLayoutManager, so
        // non-grid lists in the pager are passed over.
        if (v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under v is a grid list; the caller would then fail on
        // pictures.getAdapter().
        return null;
    }
}
