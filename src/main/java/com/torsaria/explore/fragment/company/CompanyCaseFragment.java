/*
 * Fetches one case's info for the code passed as "send_obj" and shows its name, its city and
 * label, and an image banner with left and right arrows. The container stays hidden until a
 * non-null result arrives. That result is stored in caseInfoModel before initBanner builds the
 * banner from it, so initBanner must run after the assignment. Tapping an image opens
 * CaseDetailActivity for the case's code, and current_position follows the selected page for the
 * left-arrow check.
 */
package com.torsaria.explore.fragment.company;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.CaseDetailActivity;
import com.torsaria.explore.adapter.homepage.StringBannerAdapter;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

public class CompanyCaseFragment extends BaseFragment {

    @BindView(R.id.main)
    View main;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.to_left)
    ImageView toLeft;
    @BindView(R.id.to_right)
    ImageView toRight;
    @BindView(R.id.show_title)
    TextView showTitle;
    @BindView(R.id.tv_city_style)
    TextView cityStyle;
    private String code;
    private CaseInfoModel caseInfoModel;
    /**
     * Index of the selected banner page, updated by onPageSelected; the left arrow does nothing
     * while it is 0.
     */
    int current_position = 0;


    @Override
    protected int getResId() {
        return R.layout.fragment_company_case;
    }

    @Override
    protected void onRealLoaded() {
        code = getArguments().getString("send_obj");
        // With no code there is no request, and the container keeps the visibility set in the
        // layout.
        if (code == null) return;
        main.setVisibility(View.GONE);
        HttpHeper.get().companyService().getCaseInfo(code).compose(this.getThread()).compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<CaseInfoModel>() {
                    @Override
                    public void onCallBackSuccess(CaseInfoModel caseInfoModel) {
                        // A null result leaves the section hidden.
                        if (caseInfoModel == null) return;
                        main.setVisibility(View.VISIBLE);
                        CompanyCaseFragment.this.caseInfoModel = caseInfoModel;
                        showTitle.setText(caseInfoModel.getName());
                        // With no city, the label shows alone; otherwise the text is "city/label",
                        // e.g. city A and label B give "A/B".
                        if (TextUtils.isEmpty(caseInfoModel.getCity())) {
                            cityStyle.setText(caseInfoModel.getLabel());
                        } else {
                            cityStyle.setText(caseInfoModel.getCity() + "/" + caseInfoModel.getLabel());
                        }
                        initBanner();
                    }
                });
    }

    private void initBanner() {
        // EmptyUtils.stringsToList turns the case's URL string into a list; each element becomes
        // one banner page.
        ArrayList<String> list = EmptyUtils.stringsToList(caseInfoModel.getUrls());
        StringBannerAdapter adapter = new StringBannerAdapter(getContext(), list, false);
        banner.setAdapter(adapter);
        // Auto-looping is off, so pages change only by swiping or by the arrows.
        banner.isAutoLoop(false);
        // Every page opens the same case detail, whichever image was tapped.
        banner.setOnBannerListener((OnBannerListener<String>) (data, position) -> {
            Intent intent = new Intent(getContext(), CaseDetailActivity.class);
            intent.putExtra("send_obj", caseInfoModel.getCode());
            getContext().startActivity(intent);
        });

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current_position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With exactly one image, both arrows are hidden; with more, they keep the layout's
        // visibility.
        if (list.size() == 1) {
            toLeft.setVisibility(View.INVISIBLE);
            toRight.setVisibility(View.INVISIBLE);
        }
        toLeft.setOnClickListener(view -> {
            // current_position stops the left arrow at the first page, while the step itself is
            // taken from the ViewPager2's current item.
            if (current_position == 0) return;
            banner.getViewPager2().setCurrentItem(banner.getViewPager2().getCurrentItem() - 1);
        });
        toRight.setOnClickListener(view -> {
            banner.getViewPager2().setCurrentItem(banner.getViewPager2().getCurrentItem() + 1);
        });
    }
}
