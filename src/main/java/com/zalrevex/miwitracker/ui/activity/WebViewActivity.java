package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * Shows the page named by the "URL" extra under the "TitleStr" extra as its title.
 */
public class WebViewActivity extends XActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public void initView() {
        // Without this, the pages shown here would load with their scripts off.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads once, from the "URL" extra the caller puts in the intent.
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    protected String setToolbarTitle() {
        // The title is the "TitleStr" extra as given, not a string resource.
        return getIntent().getStringExtra("TitleStr");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public Object newP() {
        return null;
    }
}
