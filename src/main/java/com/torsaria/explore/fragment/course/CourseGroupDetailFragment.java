/*
 * Tab "详情" of a course group (CourseGroupActivity): the teacher's picture, name and slogan, then the
 * group's description (HTML) in a WebView added under them. Argument "send_obj" is the CourseGroup.
 */
package com.torsaria.explore.fragment.course;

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
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.course.CourseGroup;

public class CourseGroupDetailFragment extends BaseFragment {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    /**
     * The WebView is appended to this container, under the teacher's views.
     */
    @BindView(R.id.main)
    LinearLayout main;

    /**
     * Set only when the description is non-empty, and null again after onDestroyView;
     * onDestroyView checks it to know whether there is one to release.
     */
    private WebView webView;

    @Override
    protected int getResId() {
        return R.layout.fragment_course_group_detail;
    }

    @Override
    protected void onRealLoaded() {
        // getArguments() must be set; a missing CourseGroup leaves the bound views as the layout
        // has them.
        CourseGroup courseGroup = (CourseGroup) getArguments().getSerializable("send_obj");
        if (courseGroup == null) return;

        // Loading with the fragment ties the request to this fragment's lifecycle.
        GlideApp.with(this).load(courseGroup.getTeacherheadurl()).circleHead().into(head);
        name.setText(courseGroup.getTeachername());
        content.setText(courseGroup.getTeacherslogan());
        initWebView(courseGroup.getDesc());
    }

    private void initWebView(String desc) {
        // An empty or null description adds no WebView at all, leaving webView null.
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        // Built from the application context, so the WebView holds no reference to the activity.
        webView = new WebView(mActivity.getApplicationContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // Wide viewport plus overview mode fit the page to the view's width, matching the
        // fixed-scale viewport meta tag written below.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation, so tapping a link in the description
                // loads nothing.
                return true;
            }
        });
        // images are fitted to the screen width
        String str = "<html><header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>" +
                "img{max-width:100%}" +
                "</style></header>" +
                "<body>" +
                desc +
                "</body></html>";
        // desc is inserted raw into the body, so its own tags render as HTML under the image-width
        // style.
        webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
        main.addView(webView);
    }

    @Override
    public void onDestroyView() {
        // Removed from main before destroy, because a WebView must be out of the view hierarchy
        // when destroyed; nulling the field stops a second pass from touching it.
        if (webView != null) {
            main.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
