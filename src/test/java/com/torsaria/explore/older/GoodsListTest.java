/*
 * Opens the goods on sale and reads them page by page. The first page holds ten, scrolling to the
 * end brings the eleventh, and codes() reads the adapter's data in list order. The test checks the
 * newest item's title and price, that no goods appears twice, that goods1002 is absent, and that
 * tapping the last item passes its code to GoodsDetailActivity.
 */
package com.torsaria.explore.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.homepage.GoodsActivity;
import com.torsaria.explore.activity.homepage.GoodsDetailActivity;
import com.torsaria.explore.model.homepage.GoodsModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The goods on sale, newest first, page by page. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * getAdapter returns a plain RecyclerView.Adapter, and the generic type in the cast cannot be
     * checked at run time.
     */
    @SuppressWarnings("unchecked")
    private static List<String> codes(RecyclerView list) {
        return ((BaseQuickAdapter<GoodsModel, ?>) list.getAdapter()).getData().stream()
                .map(GoodsModel::getCode).collect(Collectors.toList());
    }

    @Test
    public void theSecondPageBringsTheRestOfTheGoodsOnSale() {
        screens.loginAs("u1001");
        GoodsActivity goods = screens.start(GoodsActivity.class, new Intent());
        RecyclerView list = goods.findViewById(R.id.recycler);
        screens.waitUntil(() -> Screens.count(list) == 10);
        screens.scrollToEnd(list);
        screens.waitUntil(() -> Screens.count(list) == 11);
        assertEquals("大理石台灯", Screens.text(list, 0, R.id.title));
        assertEquals("659", Screens.text(list, 0, R.id.oldPrice));
        // Eleven distinct codes among eleven items means the second page repeats nothing from the
        // first.
        assertEquals("each goods once", 11, codes(list).stream().distinct().count());
        assertFalse("not the goods taken off sale", codes(list).contains("goods1002"));

        // Position 10 is the one item from the second page, and its code must reach the detail
        // screen under "send_obj".
        screens.clickItem(list, 10);
        assertEquals(codes(list).get(10), screens.waitFor(GoodsDetailActivity.class).getIntent().getStringExtra("send_obj"));
    }
}
