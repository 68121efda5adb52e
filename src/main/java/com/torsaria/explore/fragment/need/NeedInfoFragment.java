/*
 * Shows one need passed in the arguments under send_obj: an image carousel, its type, text,
 * posting time, city and tag labels. A delete view is made visible when the need's user code
 * equals the signed-in user's code. Pressing it asks for confirmation and removes the need on the
 * server. On success it posts need_list_update so bound list screens reload, then closes the host
 * activity. Tapping a carousel image opens a gallery at that image.
 */
package com.torsaria.explore.fragment.need;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.GalleryPicActivity;
import com.torsaria.explore.adapter.homepage.StringBannerAdapter;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.view.dialog.PopupDialog;
import com.torsaria.explore.view.indicator.CountIndicator;
import com.tkk.api.RxEventProcessor;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NeedInfoFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.need_type)
    TextView needType;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.need_type_label)
    TextView needTypeLabel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.label_list)
    TagFlowLayout labelList;
    @BindView(R.id.add_time)
    TextView addTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    private NeedModel needModel;

    @Override
    protected int getResId() {
        return R.layout.fragment_need_info;
    }

    @Override
    protected void onRealLoaded() {
        needModel = (NeedModel) getArguments().getSerializable("send_obj");
        // With no model, the views keep their layout defaults and deleteNeed also returns early,
        // because needModel stays null.
        if (needModel == null) {
            return;
        }
        initBanner();
        String type = StringUtils.getNeedTypeStr(needModel.getType());
        needType.setText(type);
        needTypeLabel.setText(type);
        tvContent.setText(StringUtils.unicode2String(needModel.getWord()));
        addTime.setText("发布于" + needModel.getAddftime());
        // A null or empty city hides the location view instead of showing blank text.
        if (TextUtils.isEmpty(needModel.getCity())) {
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setText(needModel.getCity());
        }
        // The subject is always the first tag, followed by the entries from the label string, and
        // each is shown with a leading #. A subject Design plus two labels gives three tags, with
        // #Design first.
        List<String> labels = new ArrayList<>();
        labels.add(needModel.getSubject());
        labels.addAll(EmptyUtils.stringsToList(needModel.getLabel()));
        labelList.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The view is inflated against labelList without being attached, and the returned
                // view is handed back to the flow layout.
                View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_need_tag_label, labelList, false);
                TextView labelTv = tabView.findViewById(R.id.name);
                labelTv.setText("#" + s);
                return tabView;
            }
        });

        UserEntity user = needModel.getUserSecurity();
        // This is the only place the delete view is made visible. It happens only when the need
        // has a user and that user's code equals the signed-in user's code.
        if (user != null && TextUtils.equals(user.getCode(), AppConfig.getInstance().getUser().getCode())) {
            delete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.delete)
    void deleteNeed() {
        if (needModel == null) {
            return;
        }
        // The removal request is sent only from the confirm button's handler; the cancel button is
        // given no handler.
        PopupDialog.create(mActivity, "提示", "删除后不可恢复，请确认删除", "取消", null, "确认", view -> {
            HttpHeper.get().needService().removeNeed(needModel.getCode())
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack(true, mActivity) {
                        @Override
                        public void onCallBackSuccess(Object data) {
                            showSuccessToast("删除成功");
                            // Any NeedFragment bound to the processor reloads from page 0 before
                            // this screen closes.
                            RxEventProcessor.get().post("need_list_update");
                            ((BaseActivity) mActivity).clearFinish();
                        }
                    });
        }, true, false, false).show();
    }

    private void initBanner() {
        // One list feeds both the carousel and the gallery intent, so positions line up: tapping
        // the third image starts the gallery at position 2.
        ArrayList<String> imgs = EmptyUtils.stringsToList(needModel.getImgs());
        StringBannerAdapter stringBannerAdapter = new StringBannerAdapter(getContext(),
                imgs, false);
        stringBannerAdapter.setOnBannerListener((data, position) -> {
            Intent intent = new Intent(getContext(), GalleryPicActivity.class);
            intent.putExtra("startPos", position);
            intent.putStringArrayListExtra("imgUrls", imgs);
            startActivity(intent);
        });
        banner.setAdapter(stringBannerAdapter);
        banner.setIndicator(new CountIndicator(getContext()));
        banner.setIndicatorGravity(2);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 30, 30));
        // Sizes are given in dp and converted to pixels. The indicator is 6dp wide in both states
        // and 20dp high.
        int normalWidth = DisplayUtil.dip2px(getContext(), 6);
        int selectedWidth = DisplayUtil.dip2px(getContext(), 20);
        banner.setIndicatorWidth(normalWidth, normalWidth);
        banner.setIndicatorHeight(selectedWidth);
        banner.start();
    }
}
