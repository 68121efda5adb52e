/*
 * Tests a community post's detail page against the stub server. openPost opens dyn1001 from the
 * first tab and waits for both comment requests, and the tests then act as a reader, as a
 * commenter with replies, and as the author. The helpers read comment codes from any
 * BaseQuickAdapter of DiscussBox and find views of the post's own bar by walking the view tree.
 * They also fill and send whichever SendCommentImgDialog is open. Each action is checked on screen
 * and in screens.server.db, the stub server's store.
 */
package com.torsaria.explore.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.community.CommunityActivity;
import com.torsaria.explore.activity.community.CommunityDetailActivity;
import com.torsaria.explore.activity.community.ReplyActivity;
import com.torsaria.explore.model.community.DiscussBox;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.view.dialog.SendCommentImgDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A post's page: its hot and paged comments, like, follow, comment, reply, and deleting one's own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class CommunityPostTest {

    @Rule
    public final Screens screens = new Screens();

    /** Opens the newest post (dyn1001, by u1001) from the community's first tab. */
    private CommunityDetailActivity openPost(String user) {
        CommunityActivity community = Community.open(screens, user);
        RecyclerView all = Community.list(community, "推荐");
        // Six rows are the first page's five posts plus an advert. Row 0 is the newest post.
        screens.waitUntil(() -> Community.codes(all).size() == 6);
        Screens.row(all, 0).performClick();
        CommunityDetailActivity post = screens.waitFor(CommunityDetailActivity.class);
        screens.waitForCall("POST /community/discussListByPage");
        screens.waitForCall("POST /community/hotdiscuss");
        // Both comment requests are awaited, then the looper is idled so their results are in the
        // lists before the test reads them.
        screens.idle();
        return post;
    }

    private static List<String> comments(RecyclerView list) {
        List<String> codes = new ArrayList<>();
        // The unchecked cast lets one helper read the hot list, the latest list and the reply
        // list, as long as each adapter holds DiscussBox items.
        for (DiscussBox box : ((BaseQuickAdapter<DiscussBox, ?>) list.getAdapter()).getData()) {
            codes.add(box.getDiscuss().getCode());
        }
        return codes;
    }

    /** A view of the post's own bar (the comment rows above it carry the same ids). */
    private static TextView bar(CommunityDetailActivity post, int id) {
        List<View> found = new ArrayList<>();
        // The whole window is searched except the comment frame, so the first match is the post's
        // own view. found.get(0) throws if no view outside the frame has the id.
        collect(post.getWindow().getDecorView(), id, post.findViewById(R.id.frame_comment), found);
        return (TextView) found.get(0);
    }

    /**
     * Depth-first search in child order. The skipped view and everything under it are pruned, but
     * the children of a match are still searched.
     */
    private static void collect(View v, int id, View skip, List<View> found) {
        if (v == skip) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), id, skip, found);
            }
        }
    }

    /** Writes in the comment dialog the screen has open and sends it. */
    private void send(androidx.fragment.app.FragmentActivity activity, String text) {
        // Idling first lets the dialog opened by the previous click appear before it is looked up.
        screens.idle();
        SendCommentImgDialog dialog = Screens.shown(activity, SendCommentImgDialog.class);
        ((EditText) Community.view(dialog, R.id.et_comment)).setText(text);
        Community.view(dialog, R.id.tv_send).performClick();
        // Idling after the click lets the send request and the list refresh proceed before the
        // caller waits on them.
        screens.idle();
    }

    @Test
    public void aPostShowsItsCommentsAndTakesLikesFollowsAndComments() throws Exception {
        CommunityDetailActivity post = openPost("u1003");
        RecyclerView hot = post.findViewById(R.id.hot_recycler);
        RecyclerView latest = post.findViewById(R.id.new_recycler);
        screens.waitUntil(() -> comments(latest).size() == 3);
        // The hot list holds two of the three comments, while the latest list shows all three,
        // newest first.
        assertEquals("[dis1001, dis1002]", comments(hot).toString());
        assertEquals("[dis1003, dis1002, dis1001]", comments(latest).toString());
        assertEquals("3", bar(post, R.id.tv_comment).getText().toString());
        // The delete button is hidden because this reader is not the author.
        assertEquals(View.GONE, post.findViewById(R.id.delete).getVisibility());

        // like, then unlike
        JsonObject dyn = screens.server.db.find("dynamics", "code", "dyn1001");
        bar(post, R.id.tv_zan).performClick();
        // The like count goes from 2 to 3, then back to 2 after the second click.
        screens.waitUntil(() -> "3".equals(bar(post, R.id.tv_zan).getText().toString()));
        assertTrue(dyn.getAsJsonArray("_stars").toString().contains("u1003"));
        bar(post, R.id.tv_zan).performClick();
        screens.waitUntil(() -> "2".equals(bar(post, R.id.tv_zan).getText().toString()));
        assertFalse(dyn.getAsJsonArray("_stars").toString().contains("u1003"));

        // follow the author, then unfollow
        screens.waitUntil(() -> "关注".equals(bar(post, R.id.follow).getText().toString()));
        screens.click(R.id.follow);
        screens.waitUntil(() -> "已关注".equals(bar(post, R.id.follow).getText().toString()));
        // A follow is a row with _user set to the reader and _target set to the post's author,
        // u1001.
        assertEquals(1, screens.server.db.where("follows", f -> "u1003".equals(Db.str(f, "_user")) && "u1001".equals(Db.str(f, "_target"))).size());
        screens.click(R.id.follow);
        screens.waitUntil(() -> "关注".equals(bar(post, R.id.follow).getText().toString()));
        assertEquals(0, screens.server.db.where("follows", f -> "u1003".equals(Db.str(f, "_user")) && "u1001".equals(Db.str(f, "_target"))).size());

        // a comment with a picture: uploaded, then listed first, and counted
        screens.click(R.id.to_comment);
        SendCommentImgDialog dialog = Screens.shown(post, SendCommentImgDialog.class);
        Community.view(dialog, R.id.select_img).performClick();
        // pickPictures answers the picker with room.png, so the dialog has a picture before
        // sending.
        screens.pickPictures(post, "room.png");
        send(post, "暖色灯会更好");
        screens.waitUntil(() -> comments(latest).size() == 4);
        JsonObject mine = screens.server.db.find("discusses", "content", "暖色灯会更好");
        assertEquals("dyn1001", Db.str(mine, "communityCode"));
        // An address under files/ shows the picture was uploaded before the comment was saved.
        assertTrue(Db.str(mine, "imgs").startsWith(screens.server.baseUrl() + "files/"));
        assertEquals(Db.str(mine, "code"), comments(latest).get(0));
        // The bar's comment count goes from 3 to 4.
        assertEquals("4", bar(post, R.id.tv_comment).getText().toString());
    }

    @Test
    public void repliesAndOnesOwnCommentsCanBeLikedAndDeleted() {
        CommunityDetailActivity post = openPost("u1004");
        RecyclerView latest = post.findViewById(R.id.new_recycler);
        screens.waitUntil(() -> comments(latest).size() == 3);
        // u1004's comment dis1001 shows its first two replies and a "more" link
        View own = Screens.row(latest, 2);
        // A reply line reads as the replier, 回复, the replied-to user, then the content.
        assertEquals("林设计 回复 陈经销: 浅灰也试过，显得有点冷。", Screens.text(own, R.id.tv_reply_1));
        assertEquals(View.VISIBLE, own.findViewById(R.id.reply_more).getVisibility());

        // reply to another's comment from its row: the reply goes to that comment and its author
        Screens.row(latest, 0).findViewById(R.id.to_reply).performClick();
        send(post, "同意");
        screens.waitUntil(() -> Screens.row(latest, 0).findViewById(R.id.ll_reply).getVisibility() == View.VISIBLE);
        assertEquals("陈经销 回复 光影灯饰: 同意", Screens.text(Screens.row(latest, 0), R.id.tv_reply_1));

        // like one's own comment, then unlike it
        Screens.row(latest, 2).findViewById(R.id.tv_zan).performClick();
        // The comment's like count goes from 2 to 3, then back to 2.
        screens.waitUntil(() -> "3".equals(Screens.text(Screens.row(latest, 2), R.id.tv_zan)));
        Screens.row(latest, 2).findViewById(R.id.tv_zan).performClick();
        screens.waitUntil(() -> "2".equals(Screens.text(Screens.row(latest, 2), R.id.tv_zan)));

        // the replies of dis1001, newest first, under the comment; a reply sent there reloads them
        Screens.row(latest, 2).findViewById(R.id.ll_reply).performClick();
        ReplyActivity replies = screens.waitFor(ReplyActivity.class);
        RecyclerView list = replies.findViewById(R.id.recycler);
        screens.waitUntil(() -> comments(list).size() == 3);
        assertEquals("[dis1006, dis1005, dis1004]", comments(list).toString());
        screens.click(R.id.to_reply);
        send(replies, "谢谢大家");
        // The sent reply reloads the list, taking it from 3 to 4.
        screens.waitUntil(() -> comments(list).size() == 4);
        JsonObject reply = screens.server.db.find("discusses", "content", "谢谢大家");
        // A reply stores its comment's code in communityCode, the same field in which a comment
        // stores its post's code.
        assertEquals("dis1001", Db.str(reply, "communityCode"));

        // one's own reply can be deleted; the others' can't
        assertEquals(View.GONE, Screens.row(list, 2).findViewById(R.id.to_delete).getVisibility());
        Screens.row(list, 1).findViewById(R.id.to_delete).performClick();
        // The delete asks for confirmation. tv_right on the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        screens.waitUntil(() -> comments(list).size() == 3);
        assertNull(screens.server.db.find("discusses", "content", "谢谢大家"));

        // deleting one's own comment takes its replies with it
        replies.finish();
        // The reply page is finished and the looper idled so the post page is in front again
        // before its rows are used.
        screens.idle();
        Screens.row(latest, 2).findViewById(R.id.to_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        screens.waitUntil(() -> comments(latest).size() == 2);
        assertNull(screens.server.db.find("discusses", "code", "dis1001"));
        // The comment is gone, and so is every discuss whose communityCode is dis1001, meaning its
        // replies.
        assertNull(screens.server.db.find("discusses", "communityCode", "dis1001"));
    }

    @Test
    public void theAuthorDeletesTheirPost() {
        CommunityDetailActivity post = openPost("u1001");
        assertEquals(View.VISIBLE, post.findViewById(R.id.delete).getVisibility());
        // The author sees the delete button and no follow button.
        assertEquals(View.GONE, post.findViewById(R.id.follow).getVisibility());
        screens.click(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // The detail page finishes itself after the deletion.
        screens.waitUntil(post::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(screens.server.db.find("dynamics", "code", "dyn1001"));
        // The post's comments are deleted along with it.
        assertNull(screens.server.db.find("discusses", "communityCode", "dyn1001"));
        // the community list reloads without it
        CommunityActivity community = screens.waitFor(CommunityActivity.class);
        RecyclerView all = Community.list(community, "推荐");
        // The list still has six rows, five posts plus the advert, but it now starts at dyn1012,
        // so the next older post joins the first page.
        screens.waitUntil(() -> Community.codes(all).size() == 6 && "dyn1012".equals(Community.codes(all).get(0)));
    }
}
