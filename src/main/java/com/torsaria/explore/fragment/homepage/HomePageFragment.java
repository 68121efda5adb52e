/*
 * Builds the home screen: a top banner, a course banner, and lists of needs, companies and cases.
 * loadHomeInfo fills them with two requests, on first load and on each pull-to-refresh.
 * onRealLoaded also sets the message dot and adds an app-bar listener. That listener switches the
 * toolbar between a transparent style and a white style, and allows pull-to-refresh only when the
 * bar is fully expanded. Each list's setup method creates its adapter on the first response and
 * only replaces contents afterwards. An event tagged message_tip, delivered through
 * HomePageFragment_SUBSCRIBE_INFO, re-reads the red-dot flag; onDestroyView ends that
 * subscription.
 */
package com.torsaria.explore.fragment.homepage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.CaseActivity;
import com.torsaria.explore.activity.cases.GalleryActivity;
import com.torsaria.explore.activity.community.CommunityActivity;
import com.torsaria.explore.activity.live.LiveTipActivity;
import com.torsaria.explore.activity.message.MessageActivity;
import com.torsaria.explore.activity.need.NeedActivity;
import com.torsaria.explore.activity.other.SearchKeyActivity;
import com.torsaria.explore.adapter.home.CourseBannerAdapter;
import com.torsaria.explore.adapter.home.HomeCaseAdapter;
import com.torsaria.explore.adapter.home.HomeCompanyAdapter;
import com.torsaria.explore.adapter.home.HomeNeedAdapter;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.LazyFragment;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.model.course.CourseGroup;
import com.torsaria.explore.model.homepage.HomeBox;
import com.torsaria.explore.model.homepage.HomeCompanyBox;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.bar.StatusBarUtil;
import com.torsaria.explore.view.dialog.HomeLiveDialog;
import com.tkk.api.RxEventProcessor;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

public class HomePageFragment extends LazyFragment {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.message_icon)
    ImageView messageIcon;
    @BindView(R.id.message_point)
    TextView messagePoint;
    @BindView(R.id.search_button)
    TextView search_button;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_course)
    Banner bannerCourse;
    @BindView(R.id.need_recycler)
    RecyclerView needRecycler;
    @BindView(R.id.company_recycler)
    RecyclerView companyRecycler;
    @BindView(R.id.case_recycler)
    RecyclerView caseRecycler;
    /**
     * These adapters stay null until the first successful home-info response; the init methods
     * treat null as "not yet set up".
     */
    private HomeNeedAdapter needAdapter;
    private HomeCompanyAdapter companyAdapter;
    private HomeCaseAdapter caseAdapter;
    private CourseBannerAdapter bannerAdapter;
    HomeLiveDialog liveDialog;

    @Override
    protected int getResId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void onRealLoaded() {
        // Starts the message_tip subscription; onDestroyView undoes it.
        RxEventProcessor.get().bind(this);
        initBanner();
        // Pull-to-refresh passes false as the first CommonCallBack argument for the home-info
        // request; the first load passes true.
        refresh.setOnRefreshListener(() -> loadHomeInfo(false));
        loadHomeInfo(true);
        // Sets the dot from the stored flag at startup; later changes arrive through message_tip
        // events.
        showPoint();
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // This value is the collapsed fraction: 0 when fully expanded, 1 when fully
                // collapsed. For example, an offset of -150 with a total range of 300 gives 0.5.
                // With a total range of 0 the result is NaN, which fails both comparisons below,
                // so the collapsed style is used and refresh is disabled.
                float alphaPercent = 1.0f * Math.abs(i) / appBarLayout.getTotalScrollRange();
                // Any state short of fully collapsed keeps the transparent toolbar and white
                // icons. Only full collapse switches to the white toolbar and passes true to the
                // status-bar call.
                if (alphaPercent < 1.0f) {
                    StatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
                    search_button.setBackgroundResource(R.color.trans10);
                    search_button.setHintTextColor(getContext().getResources().getColor(R.color.colorWhite));
                    messageIcon.setImageResource(R.mipmap.ic_message_home_white);
                    toolBar.setBackgroundResource(0);
                } else {
                    StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
                    search_button.setBackgroundResource(R.color.colorF7);
                    search_button.setHintTextColor(getContext().getResources().getColor(R.color.color999));
                    messageIcon.setImageResource(R.mipmap.ic_message_home);
                    toolBar.setBackgroundResource(R.color.colorWhite);
                }
                // Refresh is enabled only at exactly 0, so pull-to-refresh works only while the
                // app bar is fully expanded.
                if (alphaPercent == 0.0f) {
                    refresh.setEnabled(true);
                } else {
                    refresh.setEnabled(false);
                }
            }
        });
    }

    private void loadHomeInfo(boolean isTips) {
        // A user type of 0 is sent as 3 and every other value passes through unchanged: 0 becomes
        // 3, 2 stays 2.
        int type = AppConfig.getInstance().getUser().getType();
        if (type == 0) {
            type = 3;
        }
        // The banner request always sends 3, whatever the user type. Its callback doesn't touch
        // the refresh indicator.
        HttpHeper.get().homepageService()
                .getBannerList(3)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BannerModel>>(getContext()) {
                    @Override
                    public void onCallBackSuccess(List<BannerModel> model) {
                        banner.setDatas(model);
                    }
                });

        // Only this request stops the refresh spinner, on success and on error alike, so the
        // spinner ends when home info returns, whatever the banner request does.
        HttpHeper.get().homepageService()
                .getHomeInfo(type)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<HomeBox>(isTips, getContext()) {
                    @Override
                    public void onCallBackSuccess(HomeBox homeBox) {
                        // The spinner is stopped before the null check, so an empty body still
                        // ends the refresh.
                        refresh.setRefreshing(false);
                        if (null == homeBox) {
                            return;
                        }
                        initNeed(homeBox.getProducts());
                        initShop(homeBox.getShops());
                        initCase(homeBox.getCases());
                        initCourse(homeBox.getStudyGroups());
                    }

                    @Override
                    public void onCallBackError() {
                        refresh.setRefreshing(false);
                    }
                });
    }

    private void initNeed(List<NeedModel> list) {
        if (null == needAdapter) {
            // The first call sets the layout manager and adapter; later calls go straight to
            // setList with the new list.
            needRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            needAdapter = new HomeNeedAdapter(getContext());
            needRecycler.setAdapter(needAdapter);
        }
        needAdapter.setList(list);
    }

    private void initShop(List<HomeCompanyBox> list) {
        if (null == companyAdapter) {
            companyRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            companyAdapter = new HomeCompanyAdapter(null);
            companyRecycler.setAdapter(companyAdapter);
        }
        companyAdapter.setList(list);
    }

    private void initCase(List<CaseInfoModel> list) {
        if (null == caseAdapter) {
            caseRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            caseAdapter = new HomeCaseAdapter(getContext(), null, 4);
            caseRecycler.setAdapter(caseAdapter);
        }
        caseAdapter.setList(list);
    }

    private void initCourse(List<CourseGroup> list) {
        if (null == bannerAdapter) {
            // The course banner's height keeps a 345:428 width-to-height ratio, based on screen
            // width minus 30dp. For example, a 1080 px screen at density 3 gives 990 px, and 428 *
            // 990 / 345 = 1228 after integer division.
            ViewGroup.LayoutParams layoutParams = bannerCourse.getLayoutParams();
            int width = DisplayUtil.windowWidthAndHeight(getContext())[0];
            width -= DisplayUtil.dip2px(getContext(), 30);
            layoutParams.height = 428 * width / 345;
            bannerCourse.setLayoutParams(layoutParams);
            bannerAdapter = new CourseBannerAdapter(getContext(), null);
            bannerCourse.setAdapter(bannerAdapter);
            // The course banner uses round dots 4dp wide, spaced 10 apart, centred, with a bottom
            // margin of 30.
            bannerCourse.setIndicator(new CircleIndicator(getContext()));
            bannerCourse.setIndicatorSelectedColorRes(R.color.color333);
            bannerCourse.setIndicatorNormalColorRes(R.color.colorEBEBEB);
            bannerCourse.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            bannerCourse.setIndicatorSpace(10);
            bannerCourse.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 30));
            int size = DisplayUtil.dip2px(getContext(), 4);
            bannerCourse.setIndicatorWidth(size, size);
        }
        // setDatas runs on every response, so each refresh replaces the course pages.
        bannerCourse.setDatas(list);
    }

    @OnClick(R.id.search_button)
    void toSearch() {
        startActivity(new Intent(getContext(), SearchKeyActivity.class));
    }

    @OnClick(R.id.message_icon)
    void toMessage() {
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    /**
     * to_send_need and more_need fall through to the same branch, so both open NeedActivity.
     */
    @OnClick({R.id.to_gallery, R.id.to_community, R.id.to_case, R.id.to_live_list, R.id.to_send_need, R.id.more_need})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_send_need://发布需求
            case R.id.more_need://更多需求
                startActivity(NeedActivity.class);
                break;
            case R.id.to_case://作品库
                startActivity(CaseActivity.class);
                break;
            case R.id.to_gallery://图库
                startActivity(GalleryActivity.class);
                break;
            case R.id.to_community://业之圈
                startActivity(CommunityActivity.class);
                break;
            case R.id.to_live_list://直播间
                startActivity(LiveTipActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Each image tile opens GalleryActivity with an integer send_obj and a text send_obj_other.
     * image_5 sends 0, and the other tiles send 1 to 4.
     */
    @OnClick({R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5})
    void toGallery(View view) {
        Intent intent = new Intent(getContext(), GalleryActivity.class);
        switch (view.getId()) {
            case R.id.image_1:
                intent.putExtra("send_obj", 1);
                intent.putExtra("send_obj_other", "家具");
                break;
            case R.id.image_2:
                intent.putExtra("send_obj", 2);
                intent.putExtra("send_obj_other", "家纺");
                break;
            case R.id.image_3:
                intent.putExtra("send_obj", 3);
                intent.putExtra("send_obj_other", "配饰");
                break;
            case R.id.image_4:
                intent.putExtra("send_obj", 4);
                intent.putExtra("send_obj_other", "灯具");
                break;
            case R.id.image_5:
                intent.putExtra("send_obj", 0);
                intent.putExtra("send_obj_other", "灵感");
                break;
        }
        startActivity(intent);
    }

    private void initBanner() {
        // This local adapter is separate from the bannerAdapter field, which belongs to the course
        // banner.
        ObjectBannerAdapter bannerAdapter = new ObjectBannerAdapter(getContext(), null, true);
        banner.setAdapter(bannerAdapter);
        banner.setIndicator(new RectangleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.color333);
        banner.setIndicatorNormalColorRes(R.color.colorEBEBEB);
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        // Rectangle indicators are 20dp wide and 2dp high, spaced 2 apart.
        banner.setIndicatorSpace(2);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 30));
        int width = DisplayUtil.dip2px(getContext(), 20);
        int height = DisplayUtil.dip2px(getContext(), 2);
        banner.setIndicatorWidth(width, width);
        banner.setIndicatorHeight(height);
        // The banner starts with no data; the first getBannerList response supplies its pages
        // through setDatas.
        banner.start();
    }

    void showPoint() {
        // INVISIBLE instead of GONE keeps the dot's layout space, so the views around it don't
        // move when it toggles.
        if (LocallData.getInstance().isShowHomeRedPoint()) {
            messagePoint.setVisibility(View.VISIBLE);
        } else {
            messagePoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the message_tip subscription when the view goes away, so later events no longer
        // reach showPoint and messagePoint.
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }
}
