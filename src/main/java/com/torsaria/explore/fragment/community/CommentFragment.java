/*
 * Shows two comment lists for the item whose key arrives in the "send_obj" argument: a hot list
 * fetched in one request and a newest list fetched page by page through the adapter's load-more
 * module. onRealLoaded binds the event bus, reads the arguments, sets up both lists and starts
 * both requests. The page field holds the paging state: loadCommemnt resets or advances it and
 * steps it back after a failed load-more. Each successful newest page also posts
 * "comment_count_update" with the total count. toUpdate reloads both lists without a loading
 * indicator and is reached through the bus binding that onDestroyView releases.
 */
package com.torsaria.explore.fragment.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.community.CommentAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.community.DiscussBBox;
import com.torsaria.explore.model.community.DiscussBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.tkk.api.RxEventProcessor;

import java.util.List;

public class CommentFragment extends BaseFragment {
    @BindView(R.id.hot_recycler)
    RecyclerView hotRecycler;
    @BindView(R.id.new_recycler)
    RecyclerView newRecycler;
    @BindView(R.id.hot_tip)
    TextView hotTip;
    /**
     * Zero-based page index of the newest list; it is 0 after a refresh and goes up by one per
     * load-more.
     */
    private int page;
    /**
     * Item key read from "send_obj"; both the hot and the newest requests send it.
     */
    private String code;
    private CommentAdapter hotAdapter;
    private CommentAdapter commentAdapter;

    @Override
    protected int getResId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void onRealLoaded() {
        RxEventProcessor.get().bind(this);
        code = getArguments().getString("send_obj");
        String send_obj_other = getArguments().getString("send_obj_other");
        // Both lists have nested scrolling turned off and use the same adapter type, each built
        // with the "send_obj_other" argument and no initial data.
        hotRecycler.setNestedScrollingEnabled(false);
        hotRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        hotAdapter = new CommentAdapter(null,send_obj_other);
        hotRecycler.setAdapter(hotAdapter);
        newRecycler.setNestedScrollingEnabled(false);
        newRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        commentAdapter = new CommentAdapter(null,send_obj_other);
        newRecycler.setAdapter(commentAdapter);
        // Load-more is not triggered while the loaded rows do not fill the list.
        commentAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Scrolling to the end asks for the next page with no loading indicator.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadCommemnt(false,false));
        loadHot();
        // The first page replaces the list and shows a loading indicator.
        loadCommemnt(true,true);
    }

    private void loadHot(){
        HttpHeper.get().caseService().getHotDiscuss(code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<DiscussBox>>() {
                    @Override
                    public void onCallBackSuccess(List<DiscussBox> discussBoxes) {
                        // The list is replaced even when the result is null; the tip is then
                        // hidden, and it is shown only when at least one hot comment came back.
                        hotAdapter.setList(discussBoxes);
                        if (discussBoxes == null||discussBoxes.size() == 0) {
                            hotTip.setVisibility(View.GONE);
                        }else{
                            hotTip.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * isFresh chooses between replacing the list from page 0 and appending the next page. For
     * example, after two load-mores page is 2; a third advances it to 3, and if that request fails
     * it drops back to 2 so the retry asks for the same page.
     */
    private void loadCommemnt(boolean isFresh,boolean showLoading){
        if (isFresh) {
            page = 0;
        }else{
            page++;
        }
        HttpHeper.get().caseService().getDiscuss(code,page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<DiscussBBox>(showLoading,mActivity) {
                    @Override
                    public void onCallBackSuccess(DiscussBBox entity) {
                        List<DiscussBox> dataArray = entity.getData();
                        // The count event is posted on every success, both refreshes and
                        // load-mores.
                        RxEventProcessor.get().post("comment_count_update",entity.getSize());
                        if (isFresh) {
                            commentAdapter.setList(dataArray);
                        }else{
                            commentAdapter.addData(dataArray);
                        }
                        // A null or short page ends paging: with fewer than PAGE_COUNT rows,
                        // load-more is closed; with a full page, it stays open for the next
                        // request.
                        if (dataArray == null||dataArray.size() < AppCode.PAGE_COUNT) {
                            commentAdapter.getLoadMoreModule().loadMoreEnd();
                        }else{
                            commentAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                    }

                    @Override
                    public void onCallBackError() {
                        // A failed refresh leaves page at 0 and the list as it was; only a
                        // load-more is rolled back and marked failed so it can be retried.
                        if (!isFresh) {
                            page--;
                            commentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The bus binding is released before the view goes away, so no update event reaches views
        // that no longer exist.
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }

    /**
     * Runs on a "comment_update" event: reloads the hot list and the first page of the newest list
     * without a loading indicator.
     */
    void toUpdate(){
        loadHot();
        loadCommemnt(true,false);
    }
}
