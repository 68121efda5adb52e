/*
 * Runs the study home screen: a banner carousel sized from the screen width, two child fragments
 * built from one study-home response, a message badge and three click targets. onRealLoaded sets
 * up the banner and pull-to-refresh, then calls loadHomeData, which a refresh also calls. The
 * response rebuilds both child fragments and stores the guide URL in znUrl for toZn. Between
 * onRealLoaded and onDestroyView, a "message_tip" event makes showPoint re-read the badge flag.
 */
package com.torsaria.explore.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.message.MessageActivity;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.activity.other.SearchKeyActivity;
import com.torsaria.explore.adapter.homepage.ObjectBannerAdapter;
import com.torsaria.explore.app.base.LazyFragment;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.model.course.CourseNoticeModel;
import com.torsaria.explore.model.course.StudyHomeBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.tkk.api.RxEventProcessor;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.io.Serializable;
import java.util.List;

public class StudyFragment extends LazyFragment {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.message_point)
    TextView messagePoint;

    private String znUrl;

    @Override
    protected void onRealLoaded() {
        // Registers with the event bus so a "message_tip" event calls showPoint; paired with the
        // unBind in onDestroyView.
        RxEventProcessor.get().bind(this);
        initBanner();
        refresh.setOnRefreshListener(() -> {
            loadHomeData(false);
            // The spinner is hidden after a fixed 2000 ms whether or not the requests have
            // finished; the reload passes false for showloading, unlike the first load.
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
        loadHomeData(true);
    }

    /**
     * Fires two independent requests, banner list and study home, and either may finish first;
     * showloading only reaches the study-home callback.
     */
    private void loadHomeData(boolean showloading) {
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
        HttpHeper.get().courseService().getStudyHome()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<StudyHomeBox>(showloading, getContext()) {
                    @Override
                    public void onCallBackSuccess(StudyHomeBox data) {
                        // A null body leaves the child fragments and znUrl as they were after the
                        // previous load.
                        if (data == null) {
                            return;
                        }
                        initCourse(data);
                        initNotice(data);
                        znUrl = data.getZn();
                    }
                });
    }

    private void initCourse(StudyHomeBox data) {
        CourseShowFragment frag = new CourseShowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("send_obj", data);
        frag.setArguments(bundle);
        // replace drops whichever CourseShowFragment an earlier load put in frame_course, so each
        // refresh shows a new instance built from the new data under the "send_obj" key.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_course, frag).commit();
    }

    private void initNotice(StudyHomeBox data) {
        List<CourseNoticeModel> data1 = data.getNotice();
        CourseHeraldFragment frag = new CourseHeraldFragment();
        Bundle bundle = new Bundle();
        // The cast needs the list returned by getNotice to be Serializable at runtime; a null list
        // is stored as null.
        bundle.putSerializable("send_obj", (Serializable) data1);
        frag.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.frame_notice, frag).commit();
    }


    private void initBanner() {
        //布局高度为屏幕宽度的5/9
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 5 / 9 = 600 px, and a 1000 px one gives 5000 / 9 = 555 px after truncation.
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
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_study;
    }

    public void scrollToTop() {
        // scroll is null before binding and after unbind, so calls from outside at those times are
        // ignored.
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

    @OnClick(R.id.study_guide)
    void toZn() {
        // Ignores taps until a study-home response has supplied a non-empty guide URL.
        if (TextUtils.isEmpty(znUrl)) return;
        Intent intent = new Intent(getContext(), LoadwebActivity.class);
        intent.putExtra("url", znUrl);
        intent.putExtra("title", "学习指南");
        startActivity(intent);
    }

    void showPoint() {
        if (LocallData.getInstance().isShowHomeRedPoint()) {
            messagePoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so nearby views do
            // not shift when it toggles.
            messagePoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops "message_tip" events from calling showPoint, which touches
        // messagePoint, once the view is being destroyed.
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }
}
