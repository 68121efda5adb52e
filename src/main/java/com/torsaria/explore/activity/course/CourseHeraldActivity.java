/*
 * Shows one offline course from the CourseNoticeModel passed as "send_obj": its cover image,
 * title, time, address and a type icon. When the model has a description, initWebView builds a
 * WebView at runtime and wraps the description HTML in a page that fits images to the screen
 * width. It then appends that WebView to the main layout, and onDestroy detaches and destroys it
 * if one was made.
 */
package com.torsaria.explore.activity.course;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseNoticeModel;

/**
 * description ：线下课程
 */
@ActivityInfo(layout = R.layout.activity_course_herald)
public class CourseHeraldActivity extends BaseActivity {

    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.course_time)
    TextView courseTime;
    @BindView(R.id.course_address)
    TextView courseAddress;
    @BindView(R.id.iv_notice_type)
    ImageView ivNoticeType;

    private CourseNoticeModel model;
    private WebView webView;

    @Override
    protected void init() {
        setTitle("线下课程");
        // Without a model the page keeps only its toolbar title, and no WebView is created.
        model = (CourseNoticeModel) getIntent().getSerializableExtra("send_obj");
        if (model == null) {
            return;
        }
        GlideApp.with(this)
                .load(model.getImg())
                .into(coverImg);
        title.setText(model.getTitle());
        courseTime.setText(model.getTime());
        courseAddress.setText(model.getAddress());
        // Type 0 picks the type_0 icon; every other value falls through to type_1.
        ivNoticeType.setImageResource(model.getType() == 0 ?
                R.mipmap.icon_course_notice_type_0 : R.mipmap.icon_course_notice_type_1);

        initWebView();
    }

    private void initWebView() {
        // An empty or null description skips the WebView entirely, so webView stays null and
        // onDestroy's check skips the cleanup.
        if (TextUtils.isEmpty(model.getDesc())) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context, and destroyed explicitly in onDestroy.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // A wide viewport together with overview mode lays the page out at the screen width, with
        // zoom turned off.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means a link tapped in the description loads nothing, either in
                // this view or anywhere else.
                return true;
            }
        });
        // wrap the description HTML so images fit the screen width
        String str = "<html><header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>" +
                "img{max-width:100%}" +
                "</style></header>" +
                "<body>" +
                model.getDesc() +
                "</html></body>";
        // Loaded from a string as UTF-8 HTML, so the description needs no URL of its own.
        webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
        main.addView(webView);
    }

    @Override
    public void onDestroy() {
        // Removes the view from its parent before destroying it, then drops the field.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
