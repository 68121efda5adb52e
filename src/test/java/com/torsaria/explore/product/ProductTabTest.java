/*
 * Walks the main screen's product tab: section lists and header icons on the first page, per-type
 * lists on the second, and an image link on the third. openProductTab logs in, opens the tab with
 * menu_show and waits for jj_recycler to fill. product() finds the tab's ProductFragment to reach
 * its ViewPager, and count() reads a list's adapter size. Header icons open BrandActivity, whose
 * list starts with a header row.
 */
package com.torsaria.explore.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.homepage.brand.BrandActivity;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.fragment.product.ProductFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product tab's style and type pages list the server's companies per section; headers open BrandActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProductTabTest {

    @Rule
    public final Screens screens = new Screens();

    private Activity openProductTab() {
        screens.loginAs("u1001");
        Activity main = screens.launch();
        screens.click(R.id.menu_show);
        // The list may not exist until the tab's data arrives, so null is checked before the
        // count.
        screens.waitUntil(() -> {
            View jj = main.findViewById(R.id.jj_recycler);
            return jj != null && ((RecyclerView) jj).getAdapter().getItemCount() > 0;
        });
        return main;
    }

    /**
     * Searches the activity's fragments and fails the test if none is a ProductFragment.
     */
    private static Fragment product(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductFragment) {
                return f;
            }
        }
        throw new AssertionError("no product tab");
    }

    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void styleSectionsListTheCompaniesOfTheirStyleAndAHeaderOpensTheLabelsCompanies() {
        Activity main = openProductTab();
        assertEquals("极简: both companies have a 极简 brand", 2, count(main, R.id.jj_recycler));
        assertEquals(1, count(main, R.id.zs_recycler));
        // A section with no matching company hides both its list and its header icon.
        assertEquals("a style no brand has is hidden", View.GONE, main.findViewById(R.id.qs_recycler).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_qs).getVisibility());

        screens.click(R.id.iv_zs);
        BrandActivity brands = screens.waitFor(BrandActivity.class);
        RecyclerView list = brands.findViewById(R.id.recycler);
        screens.waitUntil(() -> list.getAdapter().getItemCount() == 2); // header + shop1001
        // The recorded server calls show that the icon's screen fetched by label through GET
        // /brand/getbylabel1.
        assertTrue(screens.server.calls().contains("GET /brand/getbylabel1"));
        screens.clickItem(list, 1);
        CompanyActivity company = screens.waitFor(CompanyActivity.class);
        // Row 1 is the first company after the header, and its code reaches CompanyActivity as
        // send_obj.
        assertEquals("shop1001", company.getIntent().getStringExtra("send_obj"));
    }

    @Test
    public void typePageListsByTypeAndTheAbroadPageOpensItsWebPage() {
        Activity main = openProductTab();
        View tab = product(main).getView();
        ViewPager pager = tab.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The second page's lists appear only after switching, so dj_recycler is awaited to be
        // non-null and to hold exactly one row.
        screens.waitUntil(() -> main.findViewById(R.id.dj_recycler) != null && count(main, R.id.dj_recycler) == 1);
        assertEquals(View.GONE, main.findViewById(R.id.jf_recycler).getVisibility());
        screens.click(R.id.iv_dj);
        BrandActivity brands = screens.waitFor(BrandActivity.class);
        RecyclerView list = brands.findViewById(R.id.recycler);
        screens.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The title bar shows the chosen type.
        assertEquals("灯具", ((TextView) brands.findViewById(R.id.tv_title_bar_title)).getText().toString());
        // Finishing and idling return to the main screen before the pager moves to page 2.
        brands.finish();
        screens.idle();

        pager.setCurrentItem(2);
        screens.idle();
        // The image on page 2 opens LoadwebActivity, with its heading passed in the "title" extra.
        tab.findViewById(R.id.img).performClick();
        LoadwebActivity web = screens.waitFor(LoadwebActivity.class);
        assertEquals("国际严选", web.getIntent().getStringExtra("title"));
    }
}
