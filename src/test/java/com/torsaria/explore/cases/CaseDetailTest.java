/*
 * Tests a case's detail page as u1001, reached by opening the first case in the list and waiting
 * for its comments and recommendations requests. The page is one picture RecyclerView. Its adapter
 * header holds the title, and its footer holds the shown comments, the more-comments link and the
 * recommendations; the footer and comments helpers dig these out. The first test checks counts,
 * likes, collecting and posting a comment, then reopens the page to confirm the server kept them.
 * The second posts a reply in the reply screen and opens the full comment list.
 */
package com.torsaria.explore.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.cases.CaseActivity;
import com.torsaria.explore.activity.cases.CaseDetailActivity;
import com.torsaria.explore.activity.cases.InspirationPictureActivity;
import com.torsaria.explore.activity.other.CommentActivity;
import com.torsaria.explore.activity.other.ReplyDialogActivity;
import com.torsaria.explore.model.cases.CommentModel;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.view.dialog.SendCommentDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A case's page - pictures, likes, collecting, comments and their replies, all comments. */
@RunWith(RobolectricTestRunner.class)
public class CaseDetailTest {

    @Rule
    public final Screens screens = new Screens();

    /** The page's footer (comments, recommendations), scrolled into view. */
    private static View footer(CaseDetailActivity detail) {
        // Lays out the picture list, scrolls to its last item and lays out again, so the footer
        // has been bound before it is returned.
        RecyclerView pics = detail.findViewById(R.id.picRecycler);
        Screens.layout(pics);
        pics.scrollToPosition(pics.getAdapter().getItemCount() - 1);
        Screens.layout(pics);
        return ((BaseQuickAdapter<?, ?>) pics.getAdapter()).getFooterLayout();
    }

    @SuppressWarnings("unchecked")
    private static List<CommentModel> comments(View footer) {
        return ((BaseQuickAdapter<CommentModel, ?>) ((RecyclerView) footer.findViewById(R.id.show_list)).getAdapter()).getData();
    }

    /** Writes in the comment dialog the screen opened and sends it. */
    static void writeComment(Screens screens, FragmentActivity screen, String text) {
        SendCommentDialog dialog = Screens.shown(screen, SendCommentDialog.class);
        ((EditText) dialog.getDialog().findViewById(R.id.et_comment)).setText(text);
        dialog.getDialog().findViewById(R.id.tv_send).performClick();
        screens.idle();
    }

    private CaseDetailActivity openFirstCase() {
        screens.loginAs("u1001");
        screens.launch();
        screens.click(R.id.to_case);
        RecyclerView list = screens.waitFor(CaseActivity.class).findViewById(R.id.recycler);
        screens.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        screens.clickItem(list, 0);
        CaseDetailActivity detail = screens.waitFor(CaseDetailActivity.class);
        // Comments and recommendations both fill the footer, so both requests must finish before a
        // test reads it.
        screens.waitForCall("POST /comment/comments");
        screens.waitForCall("POST /recommend");
        screens.idle();
        return detail;
    }

    @Test
    public void showsTheCaseAndLikeCollectCommentLast() {
        CaseDetailActivity detail = openFirstCase();
        View footer = footer(detail);
        RecyclerView pics = detail.findViewById(R.id.picRecycler);
        View header = ((BaseQuickAdapter<?, ?>) pics.getAdapter()).getHeaderLayout();
        assertEquals("临湖别墅的现代生活", ((TextView) header.findViewById(R.id.title)).getText().toString());
        // The seeded first case has 2 pictures, 2 likes, 4 comments of which 3 are shown, is not
        // collected, and has 4 recommendations.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) pics.getAdapter()).getData().size());
        assertEquals("2", Screens.text(detail, R.id.tv_zan));
        assertFalse(detail.findViewById(R.id.collect).isSelected());
        assertEquals("4", Screens.text(detail, R.id.tv_comment));
        assertEquals(3, comments(footer).size());
        RecyclerView recommended = footer.findViewById(R.id.recommendRecycler);
        assertEquals(4, recommended.getAdapter().getItemCount());

        // a picture opens the picture screen
        screens.clickItem(pics, 1);
        // The expected URL is the seeded picture path with its @BASE/ prefix replaced by the stub
        // server's base URL.
        assertEquals("@BASE/img/case1001_1.png".replace("@BASE/", screens.server.baseUrl()),
                screens.waitFor(InspirationPictureActivity.class).getIntent().getStringExtra("send_obj"));
        // Finishing the picture screen and idling brings the detail page back on top for the
        // clicks that follow.
        screens.top().finish();
        screens.idle();

        screens.click(R.id.tv_zan);
        // One like moves the count from 2 to 3.
        screens.waitUntil(() -> "3".equals(Screens.text(detail, R.id.tv_zan)));
        screens.click(R.id.collect);
        screens.waitUntil(() -> detail.findViewById(R.id.collect).isSelected());
        screens.click(R.id.to_comment);
        writeComment(screens, detail, "请问预算多少");
        // Sending moves the comment count from 4 to 5, and the new comment is listed first under
        // the logged-in user's nickname.
        screens.waitUntil(() -> "5".equals(Screens.text(detail, R.id.tv_comment)));
        assertEquals("请问预算多少", comments(footer).get(0).getContent());
        assertEquals("林设计", comments(footer).get(0).getUserSecurity().getUserBasic().getNikename());

        // opened again, the page shows what the server kept
        detail.finish();
        // A fresh screen for case1001 loads everything from the server again, so the like, the
        // collection and the comment must have been stored there.
        CaseDetailActivity again = screens.start(CaseDetailActivity.class, new Intent().putExtra("send_obj", "case1001"));
        screens.waitUntil(() -> again.findViewById(R.id.collect).isSelected() && "5".equals(Screens.text(again, R.id.tv_comment)));
        assertEquals("3", Screens.text(again, R.id.tv_zan));
        assertTrue(again.findViewById(R.id.tv_zan).isSelected());
        // Once liked, the like control is selected and no longer clickable, so a second like
        // cannot be sent.
        assertFalse("liked once only", again.findViewById(R.id.tv_zan).isClickable());

        // uncollect
        screens.click(R.id.collect);
        screens.waitUntil(() -> !again.findViewById(R.id.collect).isSelected());
        // Uncollecting must remove the user's collection row for this case, not just clear the
        // highlight.
        assertTrue(screens.server.db.where("collections", c -> "case1001".equals(Db.str(c, "relation"))
                && "u1001".equals(Db.str(c, "_user"))).isEmpty());
    }

    @Test
    public void aReplyIsPostedUnderItsCommentAndAllCommentsOpen() {
        CaseDetailActivity detail = openFirstCase();
        View footer = footer(detail);
        RecyclerView shown = footer.findViewById(R.id.show_list);
        // Laying out the footer's comment list creates its view holders.
        Screens.layout(shown);
        // the second comment (木饰面...) already has a reply; its link opens the replies
        assertEquals("木饰面用的是什么材料？", comments(footer).get(2).getContent());
        // The comment at data index 2 sits at adapter position 3, because one extra row precedes
        // the data.
        TextView more = shown.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.reply_more);
        assertEquals("查看1回复", more.getText().toString());
        more.performClick();
        ReplyDialogActivity replies = screens.waitFor(ReplyDialogActivity.class);
        RecyclerView replyList = replies.findViewById(R.id.replyList);
        screens.waitUntil(() -> "1条回复".equals(Screens.text(replies, R.id.title_count)));
        ((EditText) replies.findViewById(R.id.et_comment)).setText("谢谢，想了解价格");
        screens.click(R.id.tv_send);
        // The count goes from 1 to 2, and the new reply is first in the reply list.
        screens.waitUntil(() -> "2条回复".equals(Screens.text(replies, R.id.title_count)));
        assertEquals("谢谢，想了解价格",
                ((CommentModel) ((BaseQuickAdapter<?, ?>) replyList.getAdapter()).getData().get(0)).getContent());
        replies.finish();
        screens.idle();

        // all comments: the 4 of the case, not the replies
        footer.findViewById(R.id.moreComment).performClick();
        CommentActivity all = screens.waitFor(CommentActivity.class);
        RecyclerView list = all.findViewById(R.id.recycler);
        screens.waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4);
        assertEquals("全部评论(4)", Screens.text(all, R.id.tv_title_bar_title));
    }
}
