/*
 * Starts the text page with title and content extras and checks both are shown as given, while the
 * title bar shows 详细介绍 whatever title is passed.
 */
package com.torsaria.explore.older;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.other.TextDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A text page shows the title and the content it is given. */
@RunWith(RobolectricTestRunner.class)
public class TextDetailTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void showsTheTitleAndContentExtras() {
        // No user is logged in; the page is checked from its intent extras alone.
        Intent intent = new Intent();
        intent.putExtra("title", "品牌故事");
        intent.putExtra("content", "专注实木家具二十年。");
        TextDetailActivity page = screens.start(TextDetailActivity.class, intent);
        assertEquals("详细介绍", Screens.text(page.getWindow().getDecorView(), R.id.tv_title_bar_title));
        assertEquals("品牌故事", Screens.text(page.getWindow().getDecorView(), R.id.title));
        assertEquals("专注实木家具二十年。", Screens.text(page.getWindow().getDecorView(), R.id.content));
    }
}
