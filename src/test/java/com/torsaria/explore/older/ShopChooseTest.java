package com.torsaria.explore.older;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.homepage.ShopChooseActivity;
import com.torsaria.explore.fragment.product.v1.ShopChooseFragment;
import com.torsaria.explore.stub.Db;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The companies the platform chose, all of them or those of a label. */
@RunWith(RobolectricTestRunner.class)
public class ShopChooseTest {

    @Rule
    public final Screens screens = new Screens();

    /** The chosen companies of a label, as ShopChooseActivity's pager would show them (the pager is left unused). */
    private RecyclerView ofLabel(ShopChooseActivity screen, String label) {
        return screens.showPage(screen, ShopChooseFragment.getInstance(label));
    }

    @Test
    public void onlyChosenCompaniesAreListedAndALabelNarrowsThem() {
        screens.loginAs("u1001");
        ShopChooseActivity screen = screens.start(ShopChooseActivity.class, new Intent());
        RecyclerView all = screen.findViewById(R.id.recycler);
        screens.waitUntil(() -> Screens.count(all) == 1);
        assertEquals("木作家居", Screens.text(all, 0, R.id.name));
        screens.waitUntil(() -> ((Banner<?, ?>) screen.findViewById(R.id.banner)).getRealCount() == 1);

        // once the platform chooses the lighting company too, it is listed under its label and the other is not
        screens.server.db.get("shops", "code", "shop1002").addProperty("ischoose", 1);
        RecyclerView lighting = ofLabel(screen, "灯具");
        assertEquals(1, Screens.count(lighting));
        assertEquals("光影灯饰", Screens.text(lighting, 0, R.id.name));
        assertEquals("企业未缴纳保证金", Screens.text(lighting, 0, R.id.money_tip));
        assertEquals(2, Screens.count(ofLabel(screen, "全部")));

        screens.clickItem(all, 0);
        assertEquals("shop1001", screens.waitFor(CompanyActivity.class).getIntent().getStringExtra("send_obj"));
    }
}
