/*
 * Shows a web page inside the app: the page named by the "url" extra is loaded into a WebView, and
 * the "title" extra goes into the title bar. Links open in the same WebView; back first steps back
 * through the pages visited here, then closes the screen.
 */
package com.torsaria.explore.activity.other;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;

@ActivityInfo(layout = R.layout.activity_loadweb)
public class LoadwebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void init() {
        setTitle(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
