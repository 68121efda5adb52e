/*
 * Shows one course group, identified by the "send_obj" intent string, and lets the user share,
 * collect, buy and comment on it. init starts two separate requests: the group detail, which feeds
 * initCourse, and the collected flag, which only sets tv_collect's selected state. initCourse
 * fills the header, builds the two-tab pager and chooses between the comment and pay buttons,
 * asking the pay service when the group has a non-"0" pricetype. Paying happens in two steps:
 * toPay creates an order and stores orderNo, and paySuccess later queries that order's state. The
 * share button and all three click handlers read courseGroup.getCode(), so they need initCourse to
 * have received a non-null group.
 */
package com.torsaria.explore.activity.course;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.alipay.PayState;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.fragment.course.CourseGroupDetailFragment;
import com.torsaria.explore.fragment.course.CourseListFragment;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.cases.CollectionModel;
import com.torsaria.explore.model.community.DiscussModel;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.pay.PayInfo;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;
import com.torsaria.explore.view.dialog.PayTypeDialog;
import com.torsaria.explore.view.dialog.SendCommentImgDialog;
import com.torsaria.explore.view.dialog.ShareDialog;
import com.tkk.api.RxEventProcessor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@ActivityInfo(layout = R.layout.activity_course_group)
public class CourseGroupActivity extends BaseActivity {

    /**
     * Set by initCourse from the detail response, possibly to null; the share button, the toolbar
     * title listener and the click handlers read it later.
     */
    private CourseGroup courseGroup;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_course_count)
    TextView tv_course_count;
    @BindView(R.id.teacherName)
    TextView teacherName;
    @BindView(R.id.teacherLabel)
    TextView teacherLabel;
    @BindView(R.id.collect)
    TextView tv_collect;
    @BindView(R.id.toPay)
    TextView toPay;
    @BindView(R.id.toComment)
    TextView toComment;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Pairs of tab title and fragment, in tab order; this same list instance is handed to
     * ThisPagerAdapter, so its order decides which page each tab shows.
     */
    private ArrayList<Pair<String, BaseFragment>> fragments = new ArrayList<>();
    /**
     * Font for the selected tab's title, loaded in initViewPager; setSelectStyle gives unselected
     * tabs null, the default font.
     */
    private Typeface typeface;
    /**
     * Order number returned by payCourse, kept so paySuccess can ask for that order's state.
     */
    private String orderNo;
    /**
     * Set only when isPay answers with type 1, and handed to PayTypeDialog by toPay.
     */
    private PayInfo payInfo;

    @Override
    protected void init() {
        // Registration with RxEventProcessor is paired with unBind in onDestroy; the two calls
        // must stay matched.
        RxEventProcessor.get().bind(this);
        String code = getIntent().getStringExtra("send_obj");
        userMark(13, code);
        // The detail and collection requests run side by side, and neither waits for the other, so
        // their results are applied in whichever order they arrive.
        HttpHeper.get().courseService()
                .getGroup(code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CourseGroup>(true, this) {
                    @Override
                    public void onCallBackSuccess(CourseGroup courseGroup) {
                        initCourse(courseGroup);
                    }

                    @Override
                    public void onCallBackError() {
                        // Keeps the base error handling and adds a toast; initCourse is not
                        // called, so the page stays unfilled and courseGroup stays null.
                        super.onCallBackError();
                        showToast("获取课程组详情失败");
                    }
                });

        HttpHeper.get().userService()
                .isCollection(code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Boolean>() {
                    @Override
                    public void onCallBackSuccess(Boolean isCollection) {
                        // The selected state serves as the collected flag that toCollect reads to
                        // choose between cancelling and collecting.
                        tv_collect.setSelected(isCollection);
                    }
                });

    }

    /**
     * Fills the page from a loaded group. The field is assigned before the null check, so a null
     * response leaves courseGroup null and nothing on the page filled.
     */
    protected void initCourse(CourseGroup courseGroup) {
        this.courseGroup = courseGroup;
        if (courseGroup == null) {
            return;
        }
        // The share link is the study URL prefix from LocallData followed by the group code, both
        // read only when the button is tapped.
        ImageButton imageButton = setRightButton();
        imageButton.setImageResource(R.mipmap.ic_share_88);
        imageButton.setOnClickListener(view -> ShareDialog
                .create(this, LocallData.getInstance().getShareUrl().getStudy() + this.courseGroup.getCode(), "课程组推荐", this.courseGroup.getTitle(), this.courseGroup.getIndeximgurl())
                .show(getSupportFragmentManager()));

        GlideApp.with(this)
                .load(courseGroup.getIndeximgurl())
                .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(this, 4)))
                .into(coverImg);
        tv_title.setText(courseGroup.getTitle());
        tv_count.setText(StringUtils.getNumberTip(courseGroup.getSeecount()) + "人学习过");
        tv_course_count.setText(courseGroup.getKscount() + "课时");
        teacherName.setText(courseGroup.getTeachername());
        teacherLabel.setText(courseGroup.getTeacherslogan());

        // An empty toolbar title is created here, and the offset listener below fills it in or
        // clears it.
        TextView title = setTitle("");
        // show the title in the toolbar only once the header is fully collapsed
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // This is the fraction of the header that is collapsed. The offset is 0 when fully
            // expanded and minus the total range when fully collapsed. For example, an offset of
            // -150 over a range of 300 gives 0.5 and clears the title, while -300 gives 1 and
            // shows it.
            float scrollRange = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
            if (scrollRange < 1f) {
                title.setText("");
            } else {
                title.setText(this.courseGroup.getTitle());
            }
        });
        initViewPager();

        // A pricetype of "0" shows the comment button at once with no payment check; any other
        // value asks isPay first.
        if (TextUtils.equals("0", courseGroup.getPricetype())) {
            toComment.setVisibility(View.VISIBLE);
            toPay.setVisibility(View.GONE);
        } else {
            HttpHeper.get().payService()
                    .isPay(courseGroup.getCode(), 3)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<PayInfo>(true, this) {
                        @Override
                        public void onCallBackSuccess(PayInfo payInfo) {
                            // Type 0 shows the comment button; type 1 keeps payInfo and shows the
                            // pay button. Any other type leaves both buttons as the layout set
                            // them.
                            switch (payInfo.getType()) {
                                case 0:
                                    toComment.setVisibility(View.VISIBLE);
                                    toPay.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    CourseGroupActivity.this.payInfo = payInfo;
                                    toComment.setVisibility(View.GONE);
                                    toPay.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    });
        }


    }

    /**
     * Builds the two tabs, giving both fragments the same courseGroup as "send_obj", and keeps the
     * tab font in step with the pager.
     */
    private void initViewPager() {
        typeface = ResourcesCompat.getFont(this, R.font.pf_black);

        CourseGroupDetailFragment detailFragment = new CourseGroupDetailFragment();
        Bundle fragmentBundle1 = new Bundle();
        fragmentBundle1.putSerializable("send_obj", courseGroup);
        detailFragment.setArguments(fragmentBundle1);

        CourseListFragment listFragment = new CourseListFragment();
        Bundle fragmentBundle2 = new Bundle();
        fragmentBundle2.putSerializable("send_obj", courseGroup);
        listFragment.setArguments(fragmentBundle2);

        // Insertion order sets the position: the list fragment is tab 0 and shown first, and the
        // detail fragment is tab 1.
        fragments.add(Pair.create("目录", listFragment));
        fragments.add(Pair.create("详情", detailFragment));

        ThisPagerAdapter adapter = new ThisPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
        tabLayout.setCurrentTab(0);
        // Tab 0 gets the selected font by hand because the listeners below are not yet attached
        // when setCurrentTab runs.
        tabLayout.getTitleView(0).setTypeface(typeface);
        // Both a tab tap and a page swipe lead to setSelectStyle, so the font follows the page
        // whichever way it changes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setSelectStyle(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates an order for the group, then opens the pay-type dialog with the payInfo from isPay
     * and the new order number, which paySuccess later checks.
     */
    @OnClick(R.id.toPay)
    void toPay() {
        HttpHeper.get().payService()
                .payCourse(courseGroup.getCode())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>(true, this) {
                    @Override
                    public void onCallBackSuccess(String orderNo) {
                        CourseGroupActivity.this.orderNo = orderNo;
                        PayTypeDialog.create(CourseGroupActivity.this, payInfo, orderNo).show(getSupportFragmentManager());
                    }
                });
    }

    /**
     * Asks the server for the state of orderNo. Status 0 and status 2 only show a toast, and
     * status 1 swaps the pay button for the comment button. A null state or any other status
     * changes nothing.
     */
    void paySuccess() {
        HttpHeper.get().payService()
                .queryOrderState(orderNo)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<PayState>(true, this) {
                    @Override
                    public void onCallBackSuccess(PayState payState) {
                        if (payState == null) {
                            return;
                        }
                        switch (payState.getStatus()) {
                            case 0:
                                showToast("订单未支付");
                                break;
                            case 1:
                                showSuccessToast("支付成功");
                                toComment.setVisibility(View.VISIBLE);
                                toPay.setVisibility(View.GONE);
                                break;
                            case 2:
                                showToast("支付失败");
                                break;
                        }
                    }
                });
    }

    /**
     * Swaps the pay button for the comment button directly, without querying any order.
     */
    void shbPaySuccess(String orderNo) {
        toComment.setVisibility(View.VISIBLE);
        toPay.setVisibility(View.GONE);
    }

    /**
     * Opens the comment dialog. On send, emoji are stripped and images are uploaded first; only
     * then is the discussion posted, with the group code as its community code.
     */
    @OnClick(R.id.toComment)
    void toComment() {
        SendCommentImgDialog.creat((content, imgs) -> {
            String content1 = StringUtils.filterEmoji(content);
            final DiscussModel discussModel = new DiscussModel();
            discussModel.setContent(content1);
            discussModel.setCommunityCode(courseGroup.getCode());
            UpdataFileUtil.upLoadObservable("", imgs)
                    .flatMap(result -> {
                        // The upload result is joined into one string only when it holds data, so
                        // a text-only comment is posted without imgs.
                        if (EmptyUtils.isNotEmpty(result.getData())) {
                            discussModel.setImgs(EmptyUtils.listToString(result.getData()));
                        }
                        return HttpHeper.get().courseService().addDiscuss(discussModel);
                    })
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<Object>(true, CourseGroupActivity.this) {
                        @Override
                        public void onCallBackSuccess(Object o) {
                            showSuccessToast("评论成功");
                            // Broadcasts the "comment_update" tag through RxEventProcessor, and
                            // only after the post succeeds.
                            RxEventProcessor.get().post("comment_update");
                        }
                    });
        }).showHint(getSupportFragmentManager(), "有什么想对老师说的");
    }

    @OnClick(R.id.collect)
    void toCollect() {
        // The variable is a raw Observable so that either call can be stored in it; the value it
        // emits is ignored.
        Observable observable;
        if (tv_collect.isSelected()) {
            observable = HttpHeper.get().userService().cancleCollection(courseGroup.getCode());
        } else {
            observable = HttpHeper.get().userService().collect(new CollectionModel("studygroup", courseGroup.getCode()));
        }

        observable.compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Object>(true, this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        // The selected state flips only after the server accepts the change, so a
                        // failed call leaves the button showing the previous state.
                        tv_collect.setSelected(!tv_collect.isSelected());
                    }
                });

    }

    /**
     * Gives the loaded typeface to the title at position and null to every other tab's title.
     */
    private void setSelectStyle(int position) {
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                tabLayout.getTitleView(position).setTypeface(typeface);
            } else {
                tabLayout.getTitleView(i).setTypeface(null);
            }
        }
    }

    /**
     * Serves pages straight from the shared pair list: second is the fragment and first is the tab
     * title.
     */
    class ThisPagerAdapter extends FragmentPagerAdapter {

        private List<Pair<String, BaseFragment>> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<Pair<String, BaseFragment>> fragments) {
            super(fm);
            mFragmentPair = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentPair.get(position).second;
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentPair.get(position).first;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds from RxEventProcessor before the base class tears down.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }

}
