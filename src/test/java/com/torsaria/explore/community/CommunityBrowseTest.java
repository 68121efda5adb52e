package com.torsaria.explore.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.community.CommunityActivity;
import com.torsaria.explore.adapter.cases.CommunityAdapter;
import com.torsaria.explore.model.community.DynamicModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The community from Home, its four tabs of posts by label, the adverts between pages, paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi") // a phone's density: a page of posts fills the screen, so scrolling loads more
public class CommunityBrowseTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void tabsListTheirPostsWithAnAdvertAfterEachPage() {
        CommunityActivity community = Community.open(screens, "u1001");
        RecyclerView all = Community.list(community, "推荐");
        screens.waitUntil(() -> Community.codes(all).size() == 6);
        assertEquals("[dyn1001, dyn1012, dyn1011, dyn1010, dyn1009, ad:木作家居]", Community.codes(all).toString());

        // a post with pictures shows them, a video post shows its player, the advert its picture
        assertEquals(View.VISIBLE, Screens.row(all, 0).findViewById(R.id.image_1).getVisibility());
        assertNotNull(Screens.row(all, 4).findViewById(R.id.cons_video));
        assertNotNull(Screens.row(all, 5).findViewById(R.id.image_adver));
        DynamicModel liked = ((CommunityAdapter) all.getAdapter()).getData().get(3);
        assertEquals(1, liked.getStar());
        assertEquals(true, liked.isIsstar());

        // scrolling to the end loads the next pages, each with the next advert while there is one
        screens.scrollToEnd(all);
        screens.waitUntil(() -> Community.codes(all).size() == 12);
        assertEquals("[dyn1008, dyn1007, dyn1006, dyn1005, dyn1004, ad:设计大赛]", Community.codes(all).subList(6, 12).toString());
        screens.scrollToEnd(all);
        screens.waitUntil(() -> Community.codes(all).size() == 14);
        assertEquals("[dyn1003, dyn1002]", Community.codes(all).subList(12, 14).toString());

        // each label tab lists only its posts
        screens.clickItem(community.findViewById(R.id.tab_recycler), 1);
        RecyclerView courses = Community.list(community, "找课程");
        screens.waitUntil(() -> Community.codes(courses).size() == 4);
        assertEquals("[dyn1009, dyn1005, dyn1003, ad:木作家居]", Community.codes(courses).toString());
        screens.clickItem(community.findViewById(R.id.tab_recycler), 3);
        RecyclerView people = Community.list(community, "找人才");
        screens.waitUntil(() -> Community.codes(people).size() == 3);
        assertEquals("[dyn1011, dyn1007, ad:木作家居]", Community.codes(people).toString());
        RecyclerView design = Community.list(community, "找设计");
        assertEquals("[dyn1001, dyn1012, dyn1010, dyn1008, dyn1006, ad:木作家居]", Community.codes(design).toString());
    }
}
