/*
 * Collects the first page of a case submission: five required text fields, a theme chosen from a
 * server-supplied list and an optional style tag. These are packed into a CaseInfoModel and passed
 * to WriteCaseContentActivity. Theme options are fetched on the first theme tap and cached in
 * themeStrs; after that the picker is built once and reused. The activity registers with
 * RxEventProcessor in init and unregisters in onDestroy, so a "case_send_success" event can close
 * it through sendSuccess.
 */
package com.torsaria.explore.activity.cases;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.cases.CaseSelection;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.PickerViewProvider;
import com.tkk.api.RxEventProcessor;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_case_write_first)
public class WriteCaseActivity extends BaseActivity {
    @BindView(R.id.btn_title_bar_right)
    TextView btn_title_bar_right;
    @BindView(R.id.caseName)
    EditText caseName;
    @BindView(R.id.designName)
    EditText designName;
    @BindView(R.id.designTeam)
    EditText designTeam;
    @BindView(R.id.caseArea)
    EditText caseArea;
    @BindView(R.id.casePlace)
    EditText casePlace;
    @BindView(R.id.selectTheme)
    TextView selectTheme;
    @BindView(R.id.selectTag)
    TextView selectTag;
    /**
     * Null until the first successful fetch in selectTheme; after that it feeds the picker and is
     * also used to look up the chosen name by index.
     */
    private List<String> themeStrs;
    /**
     * Drops the first entry of CaseSelection's styles, e.g. styles [a, b, c] give [b, c]; subList
     * returns a view backed by that list.
     */
    private List<String> styleTypes = CaseSelection.getStyles().subList(1, CaseSelection.getStyles().size());

    private TextView send;
    private OptionsPickerView style_pv;//风格分类
    private OptionsPickerView theme_pv;//主题
    /**
     * toNext does not require a tag, so tagName may stay null; themeName must be set before toNext
     * goes on.
     */
    private String tagName, themeName;
    PopupWindow popupWindow;

    @Override
    protected void init() {
        // Paired with unBind in onDestroy so the event subscription does not outlive the activity.
        RxEventProcessor.get().bind(this);
        send = setRightTitle("下一步");
        setTitle("案例发布");
        // Turned on only in the theme picker callback, once a theme has been chosen.
        send.setEnabled(false);
    }

    @OnClick(R.id.selectTheme)
    void selectTheme() {
        // With themes cached, the picker is built on the first call and only shown on later calls.
        if (EmptyUtils.isNotEmpty(themeStrs)) {
            if (theme_pv == null) {
                // The callback gets indices: options1 maps back into themeStrs, so that list must
                // match what the picker was built from.
                theme_pv = PickerViewProvider.getNeedsTypeName(WriteCaseActivity.this, themeStrs, (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    themeName = themeStrs.get(options1);
                    selectTheme.setText(themeName);
                    send.setEnabled(true);
                    send.setSelected(true);
                });
            }
            theme_pv.show();
        } else {
            // With no themes yet, fetch them and then call selectTheme again, which now takes the
            // first branch; an empty result stops there, so the next tap fetches again.
            HttpHeper.get().caseService()
                    .getCasesubject()
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<List<String>>() {
                        @Override
                        public void onCallBackSuccess(List<String> list) {
                            themeStrs = list;
                            if (EmptyUtils.isNotEmpty(themeStrs)) {
                                selectTheme();
                            }
                        }
                    });
        }

    }

    @OnClick(R.id.selectTag)
    void selectTag() {
        if (style_pv == null) {
            // Built once from styleTypes; option1 is an index into that list.
            style_pv = PickerViewProvider.getNeedsTypeName(WriteCaseActivity.this, styleTypes, (option1, option2, option3, v) -> {
                //返回的分别是三个级别的选中位置
                tagName = styleTypes.get(option1);
                selectTag.setText(tagName);
            });
        }
        style_pv.show();
    }

    @OnClick(R.id.btn_title_bar_right)
    void toNext() {
        // Fields are checked in screen order, and the first one that is blank after trimming stops
        // with its own toast; e.g. a name of "   " counts as missing.
        String caseNameText = caseName.getText().toString().trim();
        if (TextUtils.isEmpty(caseNameText)) {
            showToast("请填写项目名称");
            return;
        }
        String designNameText = designName.getText().toString().trim();
        if (TextUtils.isEmpty(designNameText)) {
            showToast("请填写设计公司");
            return;
        }
        String designTeamText = designTeam.getText().toString().trim();
        if (TextUtils.isEmpty(designTeamText)) {
            showToast("请填写设计团队");
            return;
        }

        String caseAreaText = caseArea.getText().toString().trim();
        if (TextUtils.isEmpty(caseAreaText)) {
            showToast("请填写项目面积");
            return;
        }

        String casePlaceText = casePlace.getText().toString().trim();
        if (TextUtils.isEmpty(casePlaceText)) {
            showToast("请填写项目地点");
            return;
        }
        // Theme is required; the tag is never checked and may be passed on as null.
        if (TextUtils.isEmpty(themeName)) {
            showToast("请选择主题");
            return;
        }
        CaseInfoModel infoModel = new CaseInfoModel();
        infoModel.setName(caseNameText);
        infoModel.setCompany(designNameText);
        infoModel.setTeam(designTeamText);
        infoModel.setArea(caseAreaText);
        infoModel.setAddress(casePlaceText);
        infoModel.setSubject(themeName);
        infoModel.setLabel(tagName);
        // The model goes to the next screen under the same "send_obj" key the other case screens
        // use.
        Intent intent = new Intent(this, WriteCaseContentActivity.class);
        intent.putExtra("send_obj", infoModel);
        startActivity(intent);
    }

    /**
     * Shows a bottom popup of tags over the ll_window view and dims the window to 0.6 alpha while
     * it is open; the dismiss listener restores full opacity.
     */
    private void showPopView() {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.dialog_select_tag, null);
        View cancle = popupWindowView.findViewById(R.id.cancle);
        cancle.setOnClickListener(v -> {
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        RecyclerView tagRecycler = popupWindowView.findViewById(R.id.tagRecycler);
        tagRecycler.setLayoutManager(new LinearLayoutManager(this));


        popupWindow = new PopupWindow(popupWindowView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //动画效果
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置popupWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置popupwindow是否获取焦点，是否响应点击事件等
        popupWindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets an outside tap or the back key dismiss
        // the popup, which then triggers the alpha reset.
        popupWindow.setFocusable(true);
        //显示在父布局的指定位置
        popupWindow.showAtLocation((View) findViewById(R.id.ll_window), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
        //关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole window, from 0 for fully transparent to 1 for opaque; the
     * attributes must be set back on the window for the change to apply.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = f;
        getWindow().setAttributes(attributes);
    }

    /**
     * Called by the event subscription once a case has been sent; it closes this screen the same
     * way the back key would.
     */
    void sendSuccess() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super means no event reaches the activity once it is being destroyed.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }
}
