/*
 * Seeds this device's search history as a comma-joined string in AppConfig, then opens the old
 * search screen. The test checks the four hot words from the server and the two history tags in
 * stored order. It then taps search with no word typed and clears the history.
 */
package com.torsaria.explore.older;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.other.SearchActivity;
import com.torsaria.explore.app.AppConfig;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old search screen shows the hot words and this device's history; the history can be cleared. */
@RunWith(RobolectricTestRunner.class)
public class OldSearchTest {

    @Rule
    public final Screens screens = new Screens();

    private static String tag(TagFlowLayout tags, int i) {
        // Each tag's text sits in the child with id R.id.text.
        return ((TextView) tags.getChildAt(i).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void showsTheHotWordsAndTheHistoryUntilItIsCleared() {
        screens.loginAs("u1001");
        // Set before the screen starts. "沙发,吊灯" yields two history tags, with 吊灯 second.
        AppConfig.getInstance().setSearchHis("沙发,吊灯");
        SearchActivity search = screens.start(SearchActivity.class, new Intent());
        TagFlowLayout hot = search.findViewById(R.id.hot_flowlayout);
        screens.waitUntil(() -> hot.getChildCount() == 4);
        assertEquals("实木", tag(hot, 0));
        TagFlowLayout his = search.findViewById(R.id.his_flowlayout);
        assertEquals(2, his.getChildCount());
        assertEquals("吊灯", tag(his, 1));

        // no word typed: nothing is searched
        screens.click(R.id.tv_cancel);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.ll_result).getVisibility());

        // Clearing empties the shown tags and the stored string, and hides the delete button.
        screens.click(R.id.delete);
        assertEquals(0, his.getChildCount());
        assertEquals(View.GONE, search.findViewById(R.id.delete).getVisibility());
        assertEquals("", AppConfig.getInstance().getSearchHis());
    }
}
