/*
 * Checks friend invites and the share sheet of a case detail screen. Under Robolectric WeChat is
 * not installed, so both WeChat invite buttons only toast, while saving the code picture succeeds.
 * The share test reaches a case detail from the collections screen and opens its ShareDialog from
 * the title bar. shareSheet finds that dialog by scanning the fragment manager, and shares()
 * counts the share events the stub server stored for u1006. Each QQ or Qzone tap must add one
 * event, and the WeChat tap must add none.
 */
package com.torsaria.explore.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.cases.CaseDetailActivity;
import com.torsaria.explore.activity.mine.CollectionActivity;
import com.torsaria.explore.activity.mine.FriendCodeActivity;
import com.torsaria.explore.activity.mine.FriendInviteActivity;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.view.dialog.ShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Inviting friends (WeChat link, code picture) and the share sheet of the detail screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class InviteAndShareTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void inviteByWeChatOrSavedCodePicture() {
        MineTabTest.openMine(screens, "u1006");
        screens.click(R.id.friend);
        screens.waitFor(FriendInviteActivity.class);
        screens.click(R.id.rl_wx);
        // The toast is read right after the click, so the app's WeChat check must run
        // synchronously in the click handler.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        screens.click(R.id.rl_code);
        screens.waitFor(FriendCodeActivity.class);
        screens.click(R.id.toWx);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        screens.click(R.id.toLocal);
        // Saving the code picture needs no other app, so it is the one target that reports
        // success.
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns null when no ShareDialog fragment is attached, so callers can wait both for the
     * sheet to appear and for it to go away after a share.
     */
    private Dialog shareSheet(CaseDetailActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialog) {
                return ((ShareDialog) f).getDialog();
            }
        }
        return null;
    }

    private int shares() {
        // Reads the stub database rather than the UI, so the count proves the app actually
        // reported each share.
        return screens.server.db.where("events", e -> "share".equals(Db.str(e, "what")) && "u1006".equals(Db.str(e, "_user"))).size();
    }

    @Test
    public void shareSheetSendsEachTargetAndCountsTheShare() {
        MineTabTest.openMine(screens, "u1006");
        screens.click(R.id.my_collect);
        CollectionActivity collections = screens.waitFor(CollectionActivity.class);
        // Tab 3 of the collections tab bar is the one whose fragment carries send_obj "caseinfo",
        // which the wait below looks for.
        screens.clickItem(collections.findViewById(R.id.tab_recycler), 3);
        // A one-element array lets the lambda store the list it finds, because a lambda can only
        // capture effectively final locals.
        RecyclerView[] cases = new RecyclerView[1];
        screens.waitUntil(() -> {
            for (Fragment f : collections.getSupportFragmentManager().getFragments()) {
                // Other fragments may have no arguments, and a fragment's view is null until it is
                // created, so both are checked before the lookup.
                if ("caseinfo".equals(f.getArguments() == null ? null : f.getArguments().getString("send_obj")) && f.getView() != null) {
                    cases[0] = f.getView().findViewById(R.id.recycler);
                }
            }
            return cases[0] != null && Screens.count(cases[0]) == 1;
        });
        screens.clickItem(cases[0], 0);
        CaseDetailActivity detail = screens.waitFor(CaseDetailActivity.class);
        // The share button is used only after the case has loaded, so the sheet has something to
        // share.
        screens.waitForCall("POST /caseByCode");

        screens.click(R.id.ib_title_bar_right);
        screens.waitUntil(() -> shareSheet(detail) != null);
        shareSheet(detail).findViewById(R.id.ll_wx).performClick();
        // performClick on the dialog's view bypasses screens.click, so idle runs the queued
        // main-thread work before the toast is read.
        screens.idle();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        shareSheet(detail).findViewById(R.id.ll_qq).performClick();
        // WeChat added no event; QQ brings the count to 1, and the sheet then closes by itself.
        screens.waitUntil(() -> shares() == 1);
        screens.waitUntil(() -> shareSheet(detail) == null);

        screens.click(R.id.ib_title_bar_right);
        screens.waitUntil(() -> shareSheet(detail) != null);
        shareSheet(detail).findViewById(R.id.ll_qz).performClick();
        screens.waitUntil(() -> shares() == 2);
        // A second share through Qzone is counted too, and the detail screen stays open
        // afterwards.
        assertFalse(detail.isFinishing());
    }
}
