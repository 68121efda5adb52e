/*
 * Checks a shop owner's statistics: a dashboard of seven count tiles with a contacts chart, a
 * detail page per tile, and a paged contact list. Each view is driven through period tabs (day,
 * month, year, all time) and a date picker. openDashboard logs in as the shop owner and walks
 * through the Mine tab, tiles forces a layout pass so the tile counts can be read, and the tests
 * compare those counts, the contact numbers, and chart categories and series data against the
 * seeded events. The contacts test adds users and events to the server's tables before opening the
 * dashboard, so its first queries already see them.
 */
package com.torsaria.explore.chart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.highsoft.highcharts.core.HIChartView;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.chart.ChartFragment;
import com.torsaria.explore.activity.chart.ChartFragmentActivity;
import com.torsaria.explore.activity.chart.CompanyChartActivity;
import com.torsaria.explore.activity.chart.CompanyConnectActivity;
import com.torsaria.explore.adapter.chart.ConnectAdapter;
import com.torsaria.explore.model.chart.CompanyConnectBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * A company user's shop data - the seven counts for a day, month, year or all time, one measure over the
 * period, and who contacted the shop. The seed (charts.json) has shop1001's visits and contacts on 2026-12-05,
 * later in December 2026, in November 2026 and in 2025.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopChartsTest {

    @Rule
    public final Screens screens = new Screens();

    /** u1002 (owner of shop1001) opens the Mine tab and its shop data. */
    private CompanyChartActivity openDashboard() {
        screens.loginAs("u1002");
        screens.launch();
        screens.click(R.id.menu_mine);
        // Waiting for the user-centre count call ensures the Mine tab has loaded before
        // compant_data is tapped.
        screens.waitForCall("POST /usercenter/count");
        screens.click(R.id.compant_data);
        CompanyChartActivity charts = screens.waitFor(CompanyChartActivity.class);
        // Returns once seven tile views exist; their values may still be loading, which
        // waitForTiles then waits out.
        screens.waitUntil(() -> tiles(charts).length == 7);
        return charts;
    }

    /** The seven tiles' counts. */
    private static String[] tiles(Activity a) {
        // lays the screen out at its own size (Robolectric draws no frames by itself), so all tiles exist
        View root = a.getWindow().getDecorView();
        // Measuring with EXACTLY at the window's current size and then laying out makes the
        // RecyclerView bind its rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        RecyclerView list = a.findViewById(R.id.recycler);
        // Only attached children are read, so the array holds seven counts only when all seven
        // rows were laid out.
        String[] counts = new String[list.getChildCount()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = ((TextView) list.getChildAt(i).findViewById(R.id.count)).getText().toString();
        }
        return counts;
    }

    private void waitForTiles(Activity a, String... counts) {
        // Arrays.equals compares length and order, so counts must be given in tile order; a
        // shorter or reordered array never matches.
        screens.waitUntil(() -> Arrays.equals(counts, tiles(a)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the period tab (0 日, 1 月, 2 年, 3 总) of a screen or page. */
    private void tab(View root, int index) {
        // The tab views are children of commonTab's first child, so index is a child position, for
        // example 1 for the month tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.commonTab)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        screens.idle();
    }

    /** Opens the date picker and picks the values of its wheels (year, month, day; as many as it shows). */
    private void pick(View root, int... values) {
        root.findViewById(R.id.selectDate).performClick();
        screens.idle();
        // The latest dialog is the date picker that the selectDate tap just opened.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[] wheels = {"year", "month", "day"};
        // Values fill the year, month and day wheels in that order, so two values leave the day
        // wheel untouched; each wheel that gets a value must be visible, or the assertion fails.
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = picker.findViewWithTag(wheels[i]);
            assertEquals(View.VISIBLE, wheel.getVisibility());
            wheel.setValue(values[i]);
        }
        picker.findViewWithTag("submit").performClick();
        screens.idle();
    }

    private static List<?> data(HIChartView chart) {
        // Reads the first series' data from the options the chart was given, not from anything
        // drawn.
        return chart.getOptions().getSeries().get(0).getData();
    }

    private static List<String> labels(HIChartView chart) {
        // The first x axis's categories are the period labels, one per point of the series.
        return chart.getOptions().getXAxis().get(0).getCategories();
    }

    @Test
    public void dashboardCountsTheDayMonthYearOrAllOfThePickedDate() {
        Activity a = openDashboard();
        HIChartView contacts = a.findViewById(R.id.hchart);
        waitForTiles(a, "0", "0", "0", "0", "0", "0", "0");
        assertEquals("今日", text(a, R.id.data_show));
        // Before any pick, the dashboard shows today (今日) with seven zeros, 24 hourly categories
        // and the no-contact notice.
        assertEquals(24, labels(contacts).size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_noConnect).getVisibility());

        // a picked day: two visitors (one came twice), one brand visitor, one contact at 16 o'clock
        pick(a.getWindow().getDecorView(), 2026, 12, 5);
        waitForTiles(a, "2", "1", "0", "0", "0", "0", "0");
        assertEquals("2026年12月05日", text(a, R.id.selectDate));
        assertEquals("日", text(a, R.id.data_show));
        // Hourly data is indexed by hour, so the contact at 16 o'clock lands at index 16 of the 24
        // points.
        assertEquals(1, ((Number) data(contacts).get(16)).intValue());
        assertEquals("1", text(a, R.id.connectNumber));
        assertEquals(View.VISIBLE, a.findViewById(R.id.toLook).getVisibility());

        tab(a.getWindow().getDecorView(), 1);
        pick(a.getWindow().getDecorView(), 2026, 12);
        // December 2026 has 31 daily categories; compared with the 5th, the second, fifth and
        // seventh tiles rise and the contact number goes to 2.
        waitForTiles(a, "2", "2", "0", "0", "1", "0", "1");
        assertEquals(31, labels(contacts).size());
        assertEquals("2", text(a, R.id.connectNumber));

        tab(a.getWindow().getDecorView(), 2);
        pick(a.getWindow().getDecorView(), 2026);
        // The whole of 2026 adds November, so the fifth tile goes from 1 to 2 and the contacts to
        // 3, over twelve monthly labels.
        waitForTiles(a, "2", "2", "0", "0", "2", "0", "1");
        assertEquals(Arrays.asList("1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"),
                labels(contacts));
        assertEquals("3", text(a, R.id.connectNumber));

        tab(a.getWindow().getDecorView(), 3);
        // All time adds 2025: the last tile becomes 2, the contacts 4, the date picker is hidden,
        // and the first category is the earliest year.
        waitForTiles(a, "2", "2", "0", "0", "2", "0", "2");
        assertEquals(View.GONE, a.findViewById(R.id.selectDate).getVisibility());
        assertEquals("2025年", labels(contacts).get(0));
        assertEquals("4", text(a, R.id.connectNumber));
    }

    @Test
    public void aTileShowsItsMeasureOverThePeriodByCityAndUserType() {
        CompanyChartActivity charts = openDashboard();
        tab(charts.getWindow().getDecorView(), 1);
        pick(charts.getWindow().getDecorView(), 2026, 12);
        waitForTiles(charts, "2", "2", "0", "0", "1", "0", "1");
        // 子品牌访问量 in December 2026: u1001 (designer, 杭州) and u1003 (company, 中山)
        screens.clickItem(charts.findViewById(R.id.recycler), 1);
        // The tapped tile is position 1, the second tile, whose December value was 2, and it opens
        // the detail activity.
        ChartFragmentActivity detail = screens.waitFor(ChartFragmentActivity.class);
        // The page is looked up by the same type, 1, as the tapped position.
        Fragment page = page(detail, 1);
        screens.advance(500);
        screens.waitUntil(() -> "2".equals(((TextView) page.getView().findViewById(R.id.allCount)).getText().toString()));
        View v = page.getView();
        assertEquals("月", ((TextView) v.findViewById(R.id.data_show)).getText().toString());
        assertEquals("2026年12月", ((TextView) v.findViewById(R.id.selectDate)).getText().toString());
        HIChartView spline = v.findViewById(R.id.spline_chart);
        assertEquals(31, labels(spline).size());
        // Daily points are zero-based, so indexes 4 and 11 are the 5th and 12th of December, one
        // visitor each.
        assertEquals(1, ((Number) data(spline).get(4)).intValue());
        assertEquals(1, ((Number) data(spline).get(11)).intValue());
        // The map chart lists the two visitors' cities as categories, and the polar series holds
        // four user-type counts, two of them 1.
        assertEquals(Arrays.asList("杭州", "中山"), labels((HIChartView) v.findViewById(R.id.map_chart)));
        assertEquals(Arrays.asList(1, 0, 1, 0), data((HIChartView) v.findViewById(R.id.polar_chart)));

        // the page's own picker: the year 2025 had one brand visitor
        tab(v, 2);
        // The page's own tab and picker change only this page; the year 2025 gives a total of 1.
        pick(v, 2025);
        screens.waitUntil(() -> "1".equals(((TextView) v.findViewById(R.id.allCount)).getText().toString()));
        // In the year view, index 7 of the twelve monthly points is August.
        assertEquals(1, ((Number) data(spline).get(7)).intValue());
    }

    /** The ViewPager's page for a tile. */
    private Fragment page(FragmentActivity detail, int type) {
        // A one-element array lets the lambda keep the match; a fragment counts only once its view
        // exists, and the last match found wins.
        Fragment[] found = new Fragment[1];
        screens.waitUntil(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChartFragment && f.getArguments().getInt("send_obj") == type && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void contactsAreListedPageByPage() {
        // eleven more users contacted the shop today
        for (int i = 0; i < 11; i++) {
            // Each copy of u1007 gets the code u770 to u7710 and a call4 event today at 08:0i, so
            // i = 3 gives " 08:03:00".
            JsonObject user = screens.server.db.get("users", "code", "u1007").deepCopy();
            user.addProperty("code", "u77" + i);
            screens.server.db.table("users").add(user);
            call(user, "call4", String.format(" 08:%02d:00", i));
        }
        CompanyChartActivity charts = openDashboard();
        // Today's contacts are the eleven added users, so the dashboard shows 11.
        screens.waitUntil(() -> "11".equals(text(charts, R.id.connectNumber)));
        screens.click(R.id.toLook);
        CompanyConnectActivity connect = screens.waitFor(CompanyConnectActivity.class);
        RecyclerView list = connect.findViewById(R.id.recycler);
        screens.waitUntil(() -> "11".equals(text(connect, R.id.connectNumber)));
        ConnectAdapter adapter = (ConnectAdapter) list.getAdapter();
        List<CompanyConnectBox.CompanyConnectBean> rows = adapter.getData();
        // The first page holds ten rows; scrolling to the end loads the eleventh.
        assertEquals(10, rows.size());
        screens.scrollToEnd(list);
        screens.waitUntil(() -> rows.size() == 11);

        // all time adds u1004 (2026-12-05), u1007 (2026-12-09), u1003 (2026-11) and u1001 (2025)
        tab(connect.getWindow().getDecorView(), 3);
        // All time adds the four seeded contacts, giving 15, and another scroll loads them up to
        // the 15th row.
        screens.waitUntil(() -> "15".equals(text(connect, R.id.connectNumber)));
        screens.scrollToEnd(list);
        screens.waitUntil(() -> adapter.getData().size() == 15);
        // the oldest, u1001's, came from the shop's page
        assertEquals("企业主页", Screens.text(list, 14, R.id.type));
        // Row 14, the last, is the oldest contact, with its time shown to the minute.
        assertEquals("2025-08-04 15:10", Screens.text(list, 14, R.id.time));
    }

    private void call(JsonObject user, String what, String at) {
        // Builds an events row with the fields the statistics read: the kind, the calling user,
        // the owner u1002, shop1001, and a time of the server's today plus at, for example today +
        // " 08:05:00".
        JsonObject e = new JsonObject();
        e.addProperty("what", what);
        e.addProperty("_user", user.get("code").getAsString());
        e.addProperty("code", "u1002");
        e.addProperty("shopcode", "shop1001");
        e.addProperty("time", screens.server.db.today() + at);
        screens.server.db.table("events").add(e);
    }
}
