/*
 * Checks the Study tab against the stub server: its sections, banner and notices load, and a
 * notice, the guide and a section header each open their screen. A second test starts the style
 * list directly with a style name and an image in the Intent. It seeds twelve more groups of that
 * style and pages through them. Lists fill asynchronously, so checks wait on adapter counts
 * through count() before reading rows.
 */
package com.torsaria.explore.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.course.CourseHeraldActivity;
import com.torsaria.explore.activity.course.CourseStyleActivity;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.adapter.course.CourseAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Study tab's banner, sections and notices from the server; a section's groups page by page. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Returns -1 while the list or its adapter is missing, so a wait for a real count keeps
     * polling instead of throwing.
     */
    private static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void studyTabShowsSectionsNoticesAndOpensThem() {
        screens.loginAs("u1001");
        MainActivity main = (MainActivity) screens.launch();
        screens.click(R.id.menu_message);
        // The test waits for the data request the tab sends before counting rows.
        screens.waitForCall("PUT /base/datainfo");
        screens.waitUntil(() -> count(main.getWindow().getDecorView(), R.id.recycler_one) == 3);
        View root = main.getWindow().getDecorView();
        assertEquals(2, count(root, R.id.recycler_two));
        assertEquals(2, count(root, R.id.recycler_three));
        // Home also has a view with the banner id, so the lookup runs inside StudyFragment's own
        // view. If that fragment is not attached, study stays null and the lookup below throws.
        View study = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.torsaria.explore.fragment.course.StudyFragment) {
                study = f.getView();
            }
        }
        com.youth.banner.Banner banner = study.findViewById(R.id.banner);
        screens.waitUntil(() -> banner.getRealCount() == 2);

        // a notice opens the offline course
        RecyclerView notices = main.findViewById(R.id.frame_notice).findViewById(R.id.recycler);
        // Notices sit in their own frame, and their list reuses the generic recycler id, so the
        // search runs under frame_notice.
        screens.waitUntil(() -> notices.getAdapter() != null && notices.getAdapter().getItemCount() == 2);
        screens.clickItem(notices, 1);
        CourseHeraldActivity herald = screens.waitFor(CourseHeraldActivity.class);
        assertEquals("意式家具品牌沙龙", ((TextView) herald.findViewById(R.id.title)).getText().toString());
        herald.finish();

        // the guide opens the web page the server names
        screens.click(R.id.study_guide);
        LoadwebActivity web = screens.waitFor(LoadwebActivity.class);
        // The guide URL is built on the stub server's base URL, so it follows whatever address the
        // server runs on.
        assertEquals(screens.server.baseUrl() + "web/study_guide", web.getIntent().getStringExtra("url"));
        web.finish();

        // a section header opens its style's groups
        screens.click(R.id.iv_course_one);
        // The section header opens the list titled with its style's name, holding that style's
        // three groups.
        CourseStyleActivity style = screens.waitFor(CourseStyleActivity.class);
        assertEquals("色彩风格课", ((TextView) style.findViewById(R.id.tv_title_bar_title)).getText().toString());
        CourseAdapter groups = (CourseAdapter) ((RecyclerView) style.findViewById(R.id.recycler)).getAdapter();
        screens.waitUntil(() -> groups.getData().size() == 3);
    }

    @Test
    public void styleListPagesAndFiltersByStyle() {
        // Twelve copies of sg1003, which is of style 色彩风格课 per the check at the end, get new codes
        // and days 10 to 21 within one month.
        for (int i = 0; i < 12; i++) {
            JsonObject g = screens.server.db.find("courseGroups", "code", "sg1003").deepCopy();
            g.addProperty("code", "sgx" + i);
            g.addProperty("create_time", "2024-01-" + (10 + i) + " 10:00:00");
            screens.server.db.table("courseGroups").add(g);
        }
        screens.loginAs("u1001");
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("send_obj", "色彩风格课");
        intent.putExtra("send_obj_other", R.mipmap.img_study_course_1);
        CourseStyleActivity style = screens.start(CourseStyleActivity.class, intent);
        RecyclerView list = style.findViewById(R.id.recycler);
        CourseAdapter adapter = (CourseAdapter) list.getAdapter();
        // Three existing groups of the style plus twelve copies make fifteen, and the first page
        // shows ten.
        screens.waitUntil(() -> adapter.getData().size() == 10);
        // scrolling to the end asks for page 1: the other 5, no groups of other styles, none twice
        screens.clickItem(list, adapter.getItemCount() - 1);
        // Page two must bring exactly the other five. Distinct codes catch a repeated page, and
        // the type check catches groups of other styles.
        screens.waitUntil(() -> adapter.getData().size() == 15);
        assertEquals(15, adapter.getData().stream().map(g -> g.getCode()).distinct().count());
        assertTrue(adapter.getData().stream().allMatch(g -> "色彩风格课".equals(g.getType())));
    }
}
