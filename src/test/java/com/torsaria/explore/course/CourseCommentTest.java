/*
 * A Robolectric test that works with the comments of the free course group sg1001 as u1001. It
 * posts a comment with a picture, replies to another user's comment, likes it, unlikes it and
 * likes it again, then deletes its own comment. It checks both the list on screen and the stub
 * server's discusses rows. Newest comments come first, so the user's own comment sits at row 0 and
 * the other user's at row 1 until the deletion. After reopening the group it checks what was kept.
 */
package com.torsaria.explore.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.community.ReplyActivity;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.adapter.course.CourseCommentAdapter;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.view.dialog.SendCommentImgDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments on a group - post with a picture, reply, like and unlike, delete one's own; each shows next time. */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * The adapter can be null before the comment tab has loaded, which is why the waits below
     * check for null first.
     */
    private static CourseCommentAdapter comments(CourseGroupActivity group) {
        RecyclerView list = group.findViewById(R.id.frame_comment).findViewById(R.id.new_recycler);
        return (CourseCommentAdapter) list.getAdapter();
    }

    private static View commentRow(CourseGroupActivity group, int position) {
        return Screens.row(group.findViewById(R.id.frame_comment).findViewById(R.id.new_recycler), position);
    }

    /**
     * The same SendCommentImgDialog serves new comments and replies, so this fills whichever one
     * is showing and runs the looper after sending.
     */
    private void send(CourseGroupActivity group, String text) {
        SendCommentImgDialog dialog = Screens.shown(group, SendCommentImgDialog.class);
        ((EditText) dialog.getDialog().findViewById(R.id.et_comment)).setText(text);
        dialog.getDialog().findViewById(R.id.tv_send).performClick();
        screens.idle();
    }

    @Test
    public void postReplyLikeAndDeleteComments() throws Exception {
        // Position 1 of the study tab opens sg1001, the group the stored comment is tied to below.
        CourseGroupActivity group = CourseSteps.groupFromTab(screens, CourseSteps.studyTab(screens, "u1001"), 1);
        screens.waitUntil(() -> comments(group) != null && comments(group).getData().size() == 1);
        // The one existing comment belongs to another user, so its delete control is hidden.
        assertEquals("another's comment can't be deleted", View.GONE, commentRow(group, 0).findViewById(R.id.to_delete).getVisibility());

        // a comment with a picture
        screens.waitUntil(() -> group.findViewById(R.id.toComment).getVisibility() == View.VISIBLE);
        screens.click(R.id.toComment);
        SendCommentImgDialog dialog = Screens.shown(group, SendCommentImgDialog.class);
        // select_img asks for a picture, and the looper runs so the picker request exists before
        // pickPictures answers it.
        dialog.getDialog().findViewById(R.id.select_img).performClick();
        screens.idle();
        screens.pickPictures(group, "c1.png");
        send(group, "配色讲得很细");
        // The new comment goes to row 0 and pushes the other user's comment to row 1.
        screens.waitUntil(() -> comments(group).getData().size() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject mine = screens.server.db.find("discusses", "content", "配色讲得很细");
        assertEquals("sg1001", Db.str(mine, "communityCode"));
        assertTrue(Db.str(mine, "imgs").startsWith(screens.server.baseUrl() + "files/"));
        assertEquals("配色讲得很细", comments(group).getData().get(0).getDiscuss().getContent());
        assertEquals(1, ((RecyclerView) commentRow(group, 0).findViewById(R.id.picRecycler)).getAdapter().getItemCount());

        // a reply to the other user's comment, listed under it and in ReplyActivity
        commentRow(group, 1).findViewById(R.id.to_reply).performClick();
        screens.idle();
        send(group, "同感");
        screens.waitUntil(() -> comments(group).getData().get(1).getDiscusses().size() == 1);
        // The reply line reads as replier 回复 author: text.
        assertEquals("林设计 回复 木作家居: 同感", ((TextView) commentRow(group, 1).findViewById(R.id.tv_reply_1)).getText().toString());
        commentRow(group, 1).findViewById(R.id.ll_reply).performClick();
        ReplyActivity replies = screens.waitFor(ReplyActivity.class);
        RecyclerView replyList = replies.findViewById(R.id.recycler);
        screens.waitUntil(() -> replyList.getAdapter().getItemCount() >= 2);
        replies.finish();

        // like the other's comment, then unlike it
        TextView zan = commentRow(group, 1).findViewById(R.id.tv_zan);
        zan.performClick();
        screens.waitUntil(() -> comments(group).getData().get(1).getDiscuss().isIsstar());
        assertEquals(1, screens.server.db.find("discusses", "code", "dis9101").getAsJsonArray("_stars").size());
        commentRow(group, 1).findViewById(R.id.tv_zan).performClick();
        screens.waitUntil(() -> !comments(group).getData().get(1).getDiscuss().isIsstar());
        assertEquals(0, screens.server.db.find("discusses", "code", "dis9101").getAsJsonArray("_stars").size());
        // A third tap likes it again, so the like can be checked after reopening.
        commentRow(group, 1).findViewById(R.id.tv_zan).performClick();
        screens.waitUntil(() -> comments(group).getData().get(1).getDiscuss().getStar() == 1);

        // delete one's own comment
        View delete = commentRow(group, 0).findViewById(R.id.to_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        screens.idle();
        // Delete asks for confirmation, and tv_right of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        screens.waitUntil(() -> comments(group).getData().size() == 1);
        // After deletion, find returns null for the removed row.
        assertEquals(null, screens.server.db.find("discusses", "content", "配色讲得很细"));
        group.finish();

        // next time: the like and the reply are there, the deleted comment is not
        CourseGroupActivity again = CourseSteps.group(screens, "sg1001");
        screens.waitUntil(() -> comments(again) != null && comments(again).getData().size() == 1);
        assertTrue(comments(again).getData().get(0).getDiscuss().isIsstar());
        assertEquals(1, comments(again).getData().get(0).getDiscuss().getStar());
        assertEquals("同感", comments(again).getData().get(0).getDiscusses().get(0).getContent());
    }
}
