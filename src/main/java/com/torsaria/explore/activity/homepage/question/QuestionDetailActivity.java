/*
 * Shows one question, fetched by the code passed under send_obj, with its author, text, labels,
 * images and a paged, sortable answer list. init sets up the title button, refresh and answer
 * list, then requests the detail. Only when the detail arrives does initView fill the header,
 * store questionModel and start the first answer load, so loadData does nothing before then.
 * Answers can be liked through the adapter and the question through its like count. answerSuccess,
 * called by the event binder after an answer is posted, reloads the list. Registration with
 * RxEventProcessor lasts from init to onDestroy.
 */
package com.torsaria.explore.activity.homepage.question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.cases.AnswerListAdapter;
import com.torsaria.explore.adapter.other.ChosePicAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.AnswerBox;
import com.torsaria.explore.model.cases.AnswerModel;
import com.torsaria.explore.model.cases.QuestionDetailBox;
import com.torsaria.explore.model.cases.QuestionModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.tkk.api.RxEventProcessor;

import java.util.ArrayList;

@ActivityInfo(layout = R.layout.activity_question_detail)
public class QuestionDetailActivity extends BaseActivity  {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.head) ImageView head;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.level) TextView level;
    @BindView(R.id.content) ExpandableTextView content;
    @BindView(R.id.creatTime) TextView creatTime;
    @BindView(R.id.comment_number) TextView commentNumber;
    @BindView(R.id.zan_number) TextView zanNumber;
    @BindView(R.id.typeName) TextView typeName;
    @BindView(R.id.styleName) TextView styleName;
    @BindView(R.id.picRecycler) RecyclerView picRecycler;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.appbar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.refresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rg_sort) RadioGroup rg_sort;
    @BindView(R.id.replyCount) TextView replyCount;
    @BindView(R.id.toAnswer) CardView toAnswer;
    @BindView(R.id.sortName) TextView sortName;
    @BindView(R.id.ll_select_sort) LinearLayout selectSort;

    /**
     * Set by initView and null until the detail request succeeds; loadData checks it before
     * requesting answers.
     */
    private  QuestionModel questionModel;
    private TextView send;
    AnswerListAdapter answerListAdapter;
    private ChosePicAdapter picAdapter;
    /**
     * Sort key sent with each answer request: "0" for the default order and "1" for newest. The
     * radio group changes it.
     */
    private String sort="0";
    /**
     * Zero-based answer page. It is reset on refresh, advanced for load-more and stepped back when
     * a load-more fails.
     */
    private int page ;
    @Override
    protected void init() {
        RxEventProcessor.get().bind(this);
        send=setRightTitle("提问");
        send.setSelected(true);
        // Opens the question editor and closes this screen, so going back from the editor does not
        // return here.
        send.setOnClickListener(v -> {
            startActivity(EditQuestionActivity.class);
            finish();
        });
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Any
        // collapse, for example offset -40, disables it, so the drag moves the header instead.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            if (verticalOffset>=0){
                refreshLayout.setEnabled(true);
            }else {
                refreshLayout.setEnabled(false);
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        answerListAdapter=new AnswerListAdapter(this,null);
        answerListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        answerListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        recycler.setAdapter(answerListAdapter);
        // Likes an answer with toStar type 1. The item is captured before the request and looked
        // up again afterwards because the list may have been refreshed in the meantime. If the
        // item is gone, the model is still updated but no row is redrawn.
        answerListAdapter.setZan((position, code) -> {
            final AnswerModel item = answerListAdapter.getData().get(position);
            HttpHeper.get().caseService()
                    .toStar(code,1)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack() {
                        @Override
                        public void onCallBackSuccess(Object data) {
                            // The count is raised locally by one instead of fetching the answer
                            // again.
                            item.setStarscount(item.getStarscount()+1);
                            item.setIsstar(true);
                            int index = answerListAdapter.getData().indexOf(item);
                            if (index >= 0) {
                                answerListAdapter.notifyItemChanged(index);
                            }
                        }
                    });
        });
        // The detail request shows a dialog. A null body leaves the header unfilled and the answer
        // list empty.
        HttpHeper.get().caseService()
                .getQuestionDetail(getIntent().getStringExtra("send_obj"))
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<QuestionDetailBox>(true,this) {
                    @Override
                    public void onCallBackSuccess(QuestionDetailBox data) {
                        if (data!=null){
                            // The like control is disabled when the user has already liked the
                            // question.
                            zanNumber.setEnabled(!data.isIsstar());
                            initView(data.getData());
                        }
                    }
                });
    }



    private void initView(QuestionModel data) {
        // Tapping the avatar opens the author's home page, using the author's code and type.
        head.setOnClickListener(v -> AppConfig.getInstance().toHomePage(this,data.getUserSecurity().getCode(),data.getUserSecurity().getType()));
        title.setText(data.getTitle());
        name.setText(data.getUserSecurity().getUserBasic().getNikename());
        level.setText("lv."+data.getUserSecurity().getQaalevel());
        // Falls back to the title when the question has no body text.
        content.setContent(TextUtils.isEmpty(data.getContent()) ?data.getTitle():data.getContent());
        creatTime.setText(data.getAddftime());
        GlideApp.with(this).load(data.getUserSecurity().getUserBasic().getHeadportrait()).circleHead().into(head);
        zanNumber.setText(String.valueOf(data.getStarcount()));
        commentNumber.setText(String.valueOf(data.getAnswercount()));
        // Likes the question with toStar type 0. On success the count is read back from the view
        // and raised by one, for example "12" becomes "13", and the control is disabled against a
        // second like.
        zanNumber.setOnClickListener(v -> {
            HttpHeper.get().caseService()
                    .toStar(data.getCode(),0)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack() {
                        @Override
                        public void onCallBackSuccess(Object data) {
                            zanNumber.setEnabled(false);
                            zanNumber.setText(String.valueOf(Integer.parseInt(zanNumber.getText().toString())+1));
                        }
                    });
        });

        // Labels fill at most two slots: the first goes to typeName and the second to styleName,
        // and any further labels are not shown. Both slots start hidden, so an empty list shows
        // neither.
        ArrayList<String> labels= EmptyUtils.stringsToList(data.getLabel());
        typeName.setVisibility(View.GONE);
        styleName.setVisibility(View.GONE);
        if (EmptyUtils.isNotEmpty(labels)){
            typeName.setVisibility(View.VISIBLE);
            typeName.setText(labels.get(0));
            if (labels.size()>1){
                styleName.setVisibility(View.VISIBLE);
                styleName.setText(labels.get(1));
            }
        }
        ArrayList<String> pics= EmptyUtils.stringsToList(data.getImages());
        // Question images are shown in a four-column grid.
        picRecycler.setLayoutManager(new GridLayoutManager(this,4));
        picAdapter=new ChosePicAdapter(pics,this,false);
        picRecycler.setAdapter(picAdapter);
        questionModel=data;
        // The answer card stays hidden until the question is known, because toAnswerPage passes
        // questionModel on.
        toAnswer.setVisibility(View.VISIBLE);

        // Choosing rb_sort_1 selects the default order, and any other button selects newest.
        // Either way the list reloads from page 0 and the dropdown closes.
        rg_sort.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_sort_1) {
                sortName.setText("默认排序");
                sort = "0";
            }else {
                sortName.setText("最新");
                sort = "1";
            }
            loadData(true);
            selectSort.setVisibility(View.GONE);
        });
        // First answer load, now that questionModel is set.
        loadData(true);
    }

    /**
     * Both the answer card and the reply count open the answer editor and pass it the whole
     * question model.
     */
    @OnClick({R.id.toAnswer,R.id.replyCount})
    void toAnswerPage(){
        Intent intent=new Intent(this,EditAnswerActivity.class);
        intent.putExtra("send_obj",questionModel);
        startActivity(intent);
    }

    /**
     * Toggles the sort dropdown between shown and gone.
     */
    @OnClick({R.id.icon_arrow_down,R.id.sortName})
    void selectSort(View view){
        if (selectSort.getVisibility()==View.VISIBLE){
            selectSort.setVisibility(View.GONE);
        }else {
            selectSort.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests one page of answers for the current question and sort. With no question yet it only
     * stops the refresh spinner. refresh resets page to 0 and replaces the list; otherwise page
     * advances and the results are appended.
     */
    private void loadData(final boolean refresh) {
        if (questionModel==null){
            refreshLayout.setRefreshing(false);
            return;
        }
        if (refresh){
            page=0;
        }else {
            page++;
        }

        HttpHeper.get().caseService()
                .getAnswerList(questionModel.getCode(),page,sort)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<AnswerBox>() {
                    @Override
                    public void onCallBackSuccess(AnswerBox data) {
                        // The reply count comes from the response's total, not from the number of
                        // rows loaded.
                        replyCount.setText(data.getCount()+"回答");
                        refreshLayout.setRefreshing(false);
                        if (refresh){
                            answerListAdapter.setList(data.getData());
                        }else {
                            answerListAdapter.addData(data.getData());
                        }
                        // A page with fewer rows than AppCode.PAGE_COUNT marks the end of the
                        // answers; a full page keeps load-more ready.
                        if (data.getData().size()<AppCode.PAGE_COUNT){
                            answerListAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            answerListAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError() {
                        // A failed load-more steps page back, for example from 2 to 1, so the next
                        // scroll retries page 2.
                        refreshLayout.setRefreshing(false);
                        if (!refresh){
                            page--;
                            answerListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Reloads from page 0 with the current sort after an answer is posted.
     */
    void answerSuccess(){
        loadData(true);
    }
    @Override
    protected void onDestroy() {
        // Unregistering disposes the event subscription, so answerSuccess is not called on a
        // destroyed screen.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
