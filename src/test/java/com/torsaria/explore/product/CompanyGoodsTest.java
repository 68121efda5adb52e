/*
 * Hosts CompanyGoodsFragment directly in a bare AppCompatActivity and checks that it lists one
 * shop's goods of a given type, or falls back to the adapter's empty view. goods() adds a new
 * fragment instance on each call, waits for its loading dialog to close and returns that
 * fragment's adapter, so each call reads its own page.
 */
package com.torsaria.explore.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.adapter.company.CompanyGoodsAdapter;
import com.torsaria.explore.fragment.company.CompanyGoodsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A company's goods of one type (CompanyGoodsFragment, which nothing in the app hosts). */
@RunWith(RobolectricTestRunner.class)
public class CompanyGoodsTest {

    @Rule
    public final Screens screens = new Screens();

    private CompanyGoodsAdapter goods(AppCompatActivity host, String type, String code) {
        CompanyGoodsFragment page = CompanyGoodsFragment.getInstance(type, code);
        // commitNow attaches the fragment synchronously, so its view exists when the recycler is
        // read. Every call adds another fragment over android.R.id.content.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the goods are loaded under the loading dialog
        screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return (CompanyGoodsAdapter) ((RecyclerView) page.getView().findViewById(R.id.recycler)).getAdapter();
    }

    @Test
    public void theShopsGoodsOfTheTypeOrTheEmptyView() {
        screens.loginAs("u1001");
        AppCompatActivity host = screens.start(AppCompatActivity.class);
        CompanyGoodsAdapter tables = goods(host, "餐桌", "shop1001");
        assertEquals(1, tables.getData().size());
        assertEquals("白橡木实木餐桌", tables.getData().get(0).getTitle());

        // shop1002 has no goods of this type, so the data list is empty and the adapter reports an
        // empty view.
        CompanyGoodsAdapter none = goods(host, "餐桌", "shop1002");
        assertEquals(0, none.getData().size());
        assertTrue(none.hasEmptyView());
    }
}
