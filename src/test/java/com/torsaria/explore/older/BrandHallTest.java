/*
 * Starts the brand halls directly and waits for four brand types and one banner item. Two types
 * are then opened in BrandClassActivity: 灯具 lists one company, and 家具 is narrowed through a
 * seven-entry style picker headed by 全部风格. A style takes effect only after the sure button, and
 * the picker is reopened with tv_select for each change. Tapping the remaining company opens
 * CompanyActivity with its code under "send_obj".
 */
package com.torsaria.explore.older;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.homepage.brand.BrandClassActivity;
import com.torsaria.explore.activity.homepage.brand.BrandListActivity;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The brand halls list the brand types; a type shows its companies, narrowed by a style. */
@RunWith(RobolectricTestRunner.class)
public class BrandHallTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void aBrandTypeListsItsCompaniesOfTheChosenStyle() {
        screens.loginAs("u1001");
        BrandListActivity halls = screens.start(BrandListActivity.class, new Intent());
        RecyclerView types = halls.findViewById(R.id.recycler);
        screens.waitUntil(() -> Screens.count(types) == 4);
        assertEquals("家具", Screens.text(types, 0, R.id.name));
        assertEquals("LIGHTING", Screens.text(types, 3, R.id.name_english));
        screens.waitUntil(() -> ((Banner<?, ?>) halls.findViewById(R.id.banner)).getRealCount() == 1);

        // 灯具: the company with a lighting brand only
        screens.clickItem(types, 3);
        BrandClassActivity lighting = screens.waitFor(BrandClassActivity.class);
        assertEquals("灯具", Screens.text(lighting.getWindow().getDecorView(), R.id.tv_title_bar_title));
        RecyclerView companies = lighting.findViewById(R.id.recycler);
        screens.waitUntil(() -> Screens.count(companies) == 1);
        assertEquals("光影灯饰", Screens.text(companies, 0, R.id.name));
        // The lighting screen is finished and the looper idled before the hall's list is tapped
        // again for the next type.
        lighting.finish();
        screens.idle();

        // 家具, then a style: 中式 keeps the company with such a brand, 轻奢 none
        screens.clickItem(types, 0);
        BrandClassActivity furniture = screens.waitFor(BrandClassActivity.class);
        RecyclerView shops = furniture.findViewById(R.id.recycler);
        screens.waitUntil(() -> Screens.count(shops) == 1);
        RecyclerView styles = furniture.findViewById(R.id.styleRecycler);
        screens.click(R.id.tv_select);
        screens.waitUntil(() -> Screens.count(styles) == 7);
        assertEquals("全部风格", Screens.text(styles, 0, R.id.typeName));
        // Style position 2 is 轻奢, as the select_1 label confirms. It matches no company, so the
        // list drops to zero.
        screens.clickItem(styles, 2);
        screens.click(R.id.sure);
        assertEquals("轻奢", Screens.text(furniture.getWindow().getDecorView(), R.id.select_1));
        screens.waitUntil(() -> Screens.count(shops) == 0);
        screens.click(R.id.tv_select);
        // Position 3 keeps the one company that has a brand of that style, 木作家居.
        screens.clickItem(styles, 3);
        screens.click(R.id.sure);
        screens.waitUntil(() -> Screens.count(shops) == 1);
        assertEquals("木作家居", Screens.text(shops, 0, R.id.name));

        screens.clickItem(shops, 0);
        // The company's code, shop1001, is the extra CompanyActivity receives.
        assertEquals("shop1001", screens.waitFor(CompanyActivity.class).getIntent().getStringExtra("send_obj"));
    }
}
