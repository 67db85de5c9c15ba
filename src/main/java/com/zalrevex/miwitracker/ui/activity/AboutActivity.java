/*
 * Shows the app version and opens the user agreement or the privacy policy in WebViewActivity,
 * picking the Chinese or English address by the current language. The two link views are looked up
 * by hand in initView, while versionTv is filled in by the binding class. Both click handlers
 * write the shared urlStr field before launching, so it only ever holds the last link tapped.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.AppKit;
import com.xiaochao.lcrapiddeveloplibrary.kit.Kits;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

public class AboutActivity extends XActivity {

    @BindView(R.id.version_tv)
    TextView versionTv;
    /**
     * These are looked up with findViewById in initView rather than through the binding, so they
     * stay null until initView runs.
     */
    TextView ttvyong;
    TextView tvyin;
    private String urlStr = "";

    @Override
    public void initView() {
        ttvyong = findViewById(R.id.yong);
        tvyin = findViewById(R.id.yin);
        ttvyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "zh" selects the Chinese address; any other value, for
                // example "en" or "zh-TW", falls back to the English one.
                if (AppKit.GetLanguage().equals("zh")) {
                    urlStr = getString(R.string.UserAgreement_URL_ZH);
                } else {
                    urlStr = getString(R.string.UserAgreement_URL_EN);
                }
                Router.newIntent(context).to(WebViewActivity.class).putString("URL", urlStr).putString("TitleStr", getString(R.string.UserAgreement)).launch();
            }
        });
        tvyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppKit.GetLanguage().equals("zh")) {
                    urlStr = getString(R.string.PrivacyPolicy_URL_ZH);
                } else {
                    urlStr = getString(R.string.PrivacyPolicy_URL_EN);
                }
                Router.newIntent(context).to(WebViewActivity.class).putString("URL", urlStr).putString("TitleStr", getString(R.string.PrivacyPolicy)).launch();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        versionTv.setText(" " + Kits.Package.getVersionName(context));
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.MyInfoVC_AboutUs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public Object newP() {
        return null;
    }
}
