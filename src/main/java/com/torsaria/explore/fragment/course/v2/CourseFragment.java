/*
 * Runs the course home screen: a banner carousel sized from the screen width, a hot-course child
 * fragment, a course grid child fragment, a message badge, and search and message buttons.
 * onRealLoaded places both child fragments once, loads the banners in initBanner and registers
 * with the event bus. Pull-to-refresh reloads the banners and posts "course_update", which
 * CourseGoodFragment's subscription turns into a first-page reload. A "message_tip" event re-runs
 * showPoint until onDestroyView unregisters.
 */
package com.torsaria.explore.fragment.course.v2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.message.MessageActivity;
import com.torsaria.explore.activity.other.SearchKeyActivity;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.base.LazyFragment;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.tkk.api.RxEventProcessor;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

public class CourseFragment extends LazyFragment {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.message_point)
    TextView messagePoint;


    @Override
    protected void onRealLoaded() {
        RxEventProcessor.get().bind(this);
        initBanner();
        // The child fragments are added once here and are not replaced on refresh; the grid
        // reloads through the "course_update" event instead.
        initCourseHot();
        initCourse();
        refresh.setOnRefreshListener(() -> {
            //刷新课程
            RxEventProcessor.get().post("course_update");
            HttpHeper.get().homepageService()
                    .getBannerList(4)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<BannerModel>>(getContext()) {
                        @Override
                        public void onCallBackSuccess(List<BannerModel> data) {
                            banner.setDatas(data);
                        }
                    });
            // The spinner is hidden after a fixed 2000 ms whether or not the banner request or the
            // grid reload has finished.
            refresh.postDelayed(() -> {
                refresh.setRefreshing(false);
            }, 2000);
        });
        showPoint();
        // The response is not consumed: subscribe() is given no callbacks.
        HttpHeper.get().userService()
                .userMark(12, null)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe();
    }

    private void initCourseHot() {
        CourseHotFragment frag = new CourseHotFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.frame_hot, frag).commit();
    }


    private void initCourse() {
        CourseGoodFragment frag = new CourseGoodFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.frame_course, frag).commit();
    }

    private void initBanner() {
        //布局高度为屏幕宽度的5/9
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Integer math with the multiplication first: a 720 px wide screen gives 720 * 5 / 9 = 400
        // px.
        params.height = DisplayUtil.windowWidthAndHeight(getContext())[0] * 5 / 9;
        banner.setLayoutParams(params);
        ObjectBannerAdapter adapter = new ObjectBannerAdapter(getContext(), null, true);
        banner.setAdapter(adapter);
        banner.setIndicator(new RectangleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.black);
        banner.setIndicatorNormalColorRes(R.color.colorWhite);
        banner.setIndicatorGravity(1);
        banner.setIndicatorGravity(2);
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 3));
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 50, 30));
        int size = DisplayUtil.dip2px(getContext(), 10);
        banner.setIndicatorWidth(size, size);
        banner.setIndicatorRadius(0);
        banner.start();
        // The first banner load happens here, after start(); the refresh listener repeats the same
        // request later.
        HttpHeper.get().homepageService()
                .getBannerList(4)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<BannerModel>>(getContext()) {
                    @Override
                    public void onCallBackSuccess(List<BannerModel> data) {
                        banner.setDatas(data);
                    }
                });
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_course;
    }

    public void scrollToTop() {
        // scroll is null before binding and after unbind, so outside calls made then are ignored.
        if (scroll != null) {
            scroll.smoothScrollTo(0, 0);
        }
    }

    @OnClick(R.id.search_button)
    void toSearch() {
        startActivity(new Intent(getContext(), SearchKeyActivity.class));
    }


    @OnClick(R.id.message_button)
    void toMessage() {
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    void showPoint() {
        if (LocallData.getInstance().isShowHomeRedPoint()) {
            messagePoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's layout space, so nearby views stay put when it toggles.
            messagePoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops "message_tip" events from reaching showPoint and touching
        // messagePoint during teardown.
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }
}
