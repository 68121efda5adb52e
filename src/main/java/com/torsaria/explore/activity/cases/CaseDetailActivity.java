/*
 * Shows the detail screen for one case. init reads the case code from the "send_obj" extra and
 * requests the detail. initView then builds a picture list: its header holds the cover, title and
 * optional info rows, and its footer holds a comment preview and recommended cases. The like,
 * collect and comment handlers all send the code field, which initView sets from the response.
 * Posting a comment through the dialog calls refreshComment, which reloads the first comment page
 * and updates the counts.
 */
package com.torsaria.explore.activity.cases;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.CommentActivity;
import com.torsaria.explore.adapter.cases.CaseImgAdapter;
import com.torsaria.explore.adapter.cases.CaseListAdapter;
import com.torsaria.explore.adapter.other.CommentAdapter;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.cases.CaseDetailModel;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.cases.CollectionModel;
import com.torsaria.explore.model.cases.CommentBox;
import com.torsaria.explore.model.cases.CommentModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.view.dialog.SendCommentDialog;
import com.torsaria.explore.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_case_detail)
public class CaseDetailActivity extends BaseActivity {

    /**
     * Case code from the loaded detail. It stays null until initView runs, because init reads the
     * extra into a local variable of the same name.
     */
    private String code;
    private String phone;
    /**
     * Author code and type from the detail's user block, used only by toHomePage; they are null
     * and 0 before the detail arrives.
     */
    private String userCode;
    private int userType;
    /**
     * Shows the full comment count set by refreshComment; clicking it opens the comment dialog.
     */
    @BindView(R.id.tv_comment) TextView commentNumber;
    /**
     * Its text must stay a plain integer, because toStar parses it to add one; selected means the
     * case is already liked.
     */
    @BindView(R.id.tv_zan) TextView zanNumber;
    /**
     * Selected state mirrors isCollection and is changed only after a collect or cancel request
     * succeeds.
     */
    @BindView(R.id.collect) ImageView collectIcon;
    @BindView(R.id.picRecycler) RecyclerView picRecycler;
    //顶部信息
    ImageView coverImg;
    TextView title;
    TextView themeName;
    TextView tagName;
    TextView creatTime;
    TextView content;
    //详细资料
    TextView caseName;
    TextView designCompany;
    TextView designTeam;
    TextView caseArea;
    TextView casePlace;
    View llCaseName;
    View llDesignCompany;//设计公司
    View llDesignTeam;//设计团队
    View llCaseArea;
    View llCasePlace;//项目地点

    //底部信息
    RecyclerView showList;
    TextView moreComment;
    /**
     * Null until initCommentList builds the comment header; refreshComment treats null as "not
     * ready" and returns.
     */
    private TextView numberComment;
    private TextView numberZan;
    private CommentAdapter adapter;
    RecyclerView recommendRecycler;

    private boolean isFollow;
    /**
     * Chooses which request toCollect sends: cancel when true, collect when false.
     */
    private boolean isCollection;


    @Override
    protected void init() {
        setTitle("案例详情");
        // A local shadowing the field; the field code is assigned later from the response in
        // initView.
        String code = getIntent().getStringExtra("send_obj");
        if (TextUtils.isEmpty(code)) {
            showToast("详情获取失败");
            return;
        }
        userMark(5, code);
        // Like and collect stay unclickable until initView runs, since both handlers send the
        // field code.
        zanNumber.setClickable(false);
        collectIcon.setClickable(false);
        // Only a successful response builds the page; on error a toast is shown and the screen
        // stays empty.
        HttpHeper.get().caseService().getCaseDetail(code).compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CaseDetailModel>(true,this) {
                    @Override
                    public void onCallBackSuccess(CaseDetailModel caseDetailModel) {
                        initView(caseDetailModel);
                    }

                    @Override
                    public void onCallBackError() {
                        showToast("详情获取失败");
                    }
                });
    }

    /**
     * Opens the author's home page with the userCode and userType that initView stored.
     */
    void toHomePage() {
        AppConfig.getInstance().toHomePage(this,userCode,userType);
    }

    private void initView(CaseDetailModel caseDetailModel) {
        CaseInfoModel data = caseDetailModel.getData();
        // The url string is turned into a list that feeds both the picture adapter and the share
        // image.
        ArrayList<String> images = EmptyUtils.stringsToList(data.getUrls());
        CaseImgAdapter caseImgAdapter = new CaseImgAdapter(this, images);
        picRecycler.setLayoutManager(new LinearLayoutManager(this));
        picRecycler.setAdapter(caseImgAdapter);
        // Keeps the header and footer visible even when the case has no pictures.
        caseImgAdapter.setHeaderWithEmptyEnable(true);
        caseImgAdapter.setFooterWithEmptyEnable(true);
        View headView = LayoutInflater.from(this).inflate(R.layout.head_case_top, null, false);
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_case_bottom, null, false);
        caseImgAdapter.addHeaderView(headView);
        caseImgAdapter.addFooterView(footView);
        //初始化头视图
        coverImg = headView.findViewById(R.id.coverImg);
        title = headView.findViewById(R.id.title);
        themeName = headView.findViewById(R.id.themeName);
        tagName = headView.findViewById(R.id.tagName);
        creatTime = headView.findViewById(R.id.creatTime);
        content = headView.findViewById(R.id.content);
        caseName = headView.findViewById(R.id.caseName);
        designCompany = headView.findViewById(R.id.designCompany);
        designTeam = headView.findViewById(R.id.designTeam);
        caseArea = headView.findViewById(R.id.caseArea);
        casePlace = headView.findViewById(R.id.casePlace);
        llCaseName = headView.findViewById(R.id.ll_caseName);
        llDesignCompany = headView.findViewById(R.id.ll_designCompany);
        llDesignTeam = headView.findViewById(R.id.ll_designTeam);
        llCaseArea = headView.findViewById(R.id.ll_caseArea);
        llCasePlace = headView.findViewById(R.id.ll_casePlace);
        //初始化底部视图
        showList = footView.findViewById(R.id.show_list);
        moreComment = footView.findViewById(R.id.moreComment);
        recommendRecycler = footView.findViewById(R.id.recommendRecycler);
        // The "more" link opens the full comment screen for this case.
        moreComment.setOnClickListener(V -> toAllComment());


        // On failure the cover shows the imgHit colour; the disk cache keeps the decoded resource
        // as WEBP at quality 10, loaded at source size.
        GlideApp.with(this).load(data.getIndexurl())
                .error(R.color.imgHit)
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .encodeQuality(10)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(SIZE_ORIGINAL)
                .into(coverImg);
        creatTime.setText(data.getAddftime());
        title.setText(data.getTitle());
        themeName.setText(data.getSubject());
        // An empty label hides the tag with INVISIBLE, which keeps its space. The info rows below
        // use GONE, which collapses them.
        if (TextUtils.isEmpty(data.getLabel())) {
            tagName.setVisibility(View.INVISIBLE);
        } else {
            tagName.setText(data.getLabel());
        }
        content.setText(data.getContent());
        // Each info row follows the same rule: an empty value collapses the whole row, otherwise
        // the row is filled and shown. For example, a case with no company shows no company row.
        if (TextUtils.isEmpty(data.getName())) {
            llCaseName.setVisibility(View.GONE);
        } else {
            caseName.setText(data.getName());
            llCaseName.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getCompany())) {
            llDesignCompany.setVisibility(View.GONE);
        } else {
            designCompany.setText(data.getCompany());
            llDesignCompany.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getTeam())) {
            llDesignTeam.setVisibility(View.GONE);
        } else {
            designTeam.setText(data.getTeam());
            llDesignTeam.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getArea())) {
            llCaseArea.setVisibility(View.GONE);
        } else {
            caseArea.setText(data.getArea());
            llCaseArea.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getAddress())) {
            llCasePlace.setVisibility(View.GONE);
        } else {
            casePlace.setText(data.getAddress());
            llCasePlace.setVisibility(View.VISIBLE);
        }
        // Must be set before initCommentList and initRecommendList, which both send it in their
        // requests.
        code = data.getCode();
        phone = data.getUserSecurity().getPhonenumber();
        userCode = data.getUserSecurity().getCode();
        userType = data.getUserSecurity().getType();
        zanNumber.setText(String.valueOf(data.getStarcount()));
        isFollow = caseDetailModel.isIsfollow();
        // A case already liked stays unclickable from init, so it can't be liked twice; otherwise
        // liking is enabled here.
        if (caseDetailModel.isIsstar()) {
            zanNumber.setSelected(true);
        } else {
            zanNumber.setClickable(true);
        }
        collectIcon.setSelected(caseDetailModel.isIscollection());
        isCollection = caseDetailModel.isIscollection();
        // Collect is enabled either way, because it can be toggled back and forth.
        collectIcon.setClickable(true);
        // initCommentList creates numberComment before it calls refreshComment, so this order lets
        // the first refresh pass its guard.
        initCommentList();
        initRecommendList();
        ImageButton share = setRightButton();
        share.setImageResource(R.mipmap.ic_share_88);
        share.setOnClickListener(v -> {
            // Uses the first picture as the share image, or an empty string when there are none.
            String shareImg = "";
            if (images != null && images.size() != 0) {
                shareImg = images.get(0);
            }
            // The share link is the stored case-info prefix followed by the case code.
            ShareDialog shareDialog = ShareDialog.create(this, LocallData.getInstance().getShareUrl().getCaseinfo() + data.getCode(),
                    data.getTitle(), data.getContent(), shareImg);
            shareDialog.show(getSupportFragmentManager());
        });
    }

    @OnClick(R.id.tv_zan)
    void toStar() {
        HttpHeper.get().userService().toStar(code).compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>(true,this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        zanNumber.setSelected(true);
                        zanNumber.setClickable(false);
                        int dianzanNum = Integer.parseInt(zanNumber.getText().toString()) + 1;
                        zanNumber.setText(String.valueOf(dianzanNum));
                    }
                });
    }

    @OnClick(R.id.collect)
    void toCollect() {
        (isCollection ? HttpHeper.get().userService().cancleCollection(code)
                : HttpHeper.get().userService().collect(new CollectionModel("caseinfo", code)))
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>(true, this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        if (isCollection) {
                            collectIcon.setSelected(false);
                            isCollection = false;
                        } else {
                            collectIcon.setSelected(true);
                            isCollection = true;
                        }
                    }
                });
    }

    private void initCommentList() {
        // Starts empty and without load-more, since only a preview is shown. Nested scrolling is
        // off so the list scrolls with the outer picture list.
        adapter = new CommentAdapter(this, null);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        showList.setNestedScrollingEnabled(false);
        showList.setLayoutManager(new LinearLayoutManager(this));
        showList.setAdapter(adapter);
        View headView = LayoutInflater.from(this).inflate(R.layout.public_comment_view, null, false);
        ImageView tipHead = headView.findViewById(R.id.tip_head);
        numberComment = headView.findViewById(R.id.number_comment);
        numberZan = headView.findViewById(R.id.number_zan);
        // The header shows the current user's avatar as a circle; tapping the prompt opens the
        // comment dialog for this case.
        GlideApp.with(this).load(AppConfig.getInstance().getUser().getUserBasic().getHeadportrait()).circleHead().into(tipHead);
        headView.findViewById(R.id.ll_toComment_tip).setOnClickListener(v -> comment(code));
        adapter.addHeaderView(headView);

        // Runs after numberComment is set, so the first load fills the preview.
        refreshComment();
    }

    private void initRecommendList() {
        // Requests cases recommended for this code; the empty layout shows when the list is empty.
        // Errors are not handled.
        recommendRecycler.setNestedScrollingEnabled(false);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(this));
        CaseListAdapter recommendAdapter = new CaseListAdapter();
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setEmptyView(R.layout.empty_recommend);
        HttpHeper.get().caseService().getRecommendCase(code).compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CaseInfoModel>>() {
                    @Override
                    public void onCallBackSuccess(List<CaseInfoModel> caseInfoModels) {
                        recommendAdapter.setList(caseInfoModels);
                    }
                });
    }


    void toAllComment() {
        // Before the detail loads, code is empty and nothing opens. The code is passed under
        // "send_obj", the same key this screen reads.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("send_obj", code);
        startActivity(intent);
    }

    @OnClick({R.id.to_comment, R.id.tv_comment})
    void toComment(View v) {
        String captionCode = code;
        comment(captionCode);
    }


    private void comment(String captionCode) {
        // Once the dialog returns text, the comment is sent with emoji filtered out, type
        // "caseinfo" and the case code as its relation; success reloads the preview.
        SendCommentDialog sendCommentDialog = SendCommentDialog.creat(content -> {
            CommentModel commentModel = new CommentModel();
            commentModel.setComentType("caseinfo");
            commentModel.setContent(StringUtils.filterEmoji(content));
            commentModel.setRelation(captionCode);
            HttpHeper.get().userService().addComment(commentModel).compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<Object>(true, this) {
                        @Override
                        public void onCallBackSuccess(Object o) {
                            refreshComment();
                        }
                    });
        });
        sendCommentDialog.show(getSupportFragmentManager());
    }

    /**
     * 刷新评论数据
     */
    final void refreshComment() {
        // Skips the request before the detail has loaded or the comment header exists.
        if (TextUtils.isEmpty(code) || numberComment == null) {
            return;
        }
        HttpHeper.get().userService().getComment(code, 0).compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CommentBox>() {
                    @Override
                    public void onCallBackSuccess(CommentBox notice) {
                        List<CommentModel> data;
                        // Takes the first three comments when the total is over three. For
                        // example, a count of 10 gives subList(0, 3).
                        if (notice.getCount() > 3) {
                            data = notice.getData().subList(0, 3);
                        } else {
                            data = notice.getData();
                        }
                        adapter.setList(data);
                        //更新评论和点赞数数据
                        commentNumber.setText(String.valueOf(notice.getCount()));
                        // The header caps its count at "99+": 150 shows "99+" and 42 shows "42".
                        // The bottom counter always shows the exact total.
                        numberComment.setText(notice.getCount() > 99 ? "99+" : String.valueOf(notice.getCount()));
                        // Copies the like count as currently shown, so it matches toStar's value
                        // only as of this refresh.
                        numberZan.setText(zanNumber.getText().toString());
                    }
                });
    }

}
