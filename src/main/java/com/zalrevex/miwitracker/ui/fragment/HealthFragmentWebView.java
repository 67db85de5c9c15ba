/*
 * Hosts a health web page in a WebView and shows placeholder screens when there is no bound device
 * or the token request fails. init() sets up shared preferences and the WebView settings, and
 * initData() installs the JavaScript bridge and the page client. Outside callers then call
 * setData() with a page URL. setData() fetches a PPG user token once, caches it, and loads the URL
 * with the token appended. Pages call back through PaperJavaScriptObject to open native screens or
 * step back in history, and those calls reuse the cached token. setData() reads sp, which init()
 * assigns, so init() must have run before it.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.TokenModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.ui.activity.QuestionnaireActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import okhttp3.Call;

public class HealthFragmentWebView extends XFragment {
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.web_View)
    WebView webview;
    /**
     * Preferences store read by setData for "DeviceCount"; assigned in init().
     */
    private SharedPref sp;
    /**
     * The URL that setData last accepted. An equal URL is ignored, and a failed token request
     * resets this to "" so that a retry reloads it.
     */
    private String currentUrlStr = "";
    /**
     * Empty until the first successful token request, and never refetched after that. It is
     * appended to every page URL and to the emotion page query.
     */
    private String currentPpgUserToken = "";

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers the bridge under the name "messageHandlers", so page script reaches its
        // @JavascriptInterface methods through that global.
        PaperJavaScriptObject paperJavaScriptObject = new PaperJavaScriptObject(context);
        webview.addJavascriptInterface(paperJavaScriptObject,
                "messageHandlers");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page does not appear.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following the URL itself, and nothing else
                // loads it here, so in-page navigation does not change the page; only loadUrl
                // calls in setData do.
                return true;
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void init() {
        // Must come before any setData call, which dereferences sp.
        sp = SharedPref.getInstance(context);
        initWebViewSettings();
        webview.setWebChromeClient(new WebChromeClient());
    }

    private void initWebViewSettings() {
        WebSettings webSetting = webview.getSettings();
        // Script must be on for the page to use the messageHandlers bridge.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(webSetting.getMixedContentMode());
        }

        webSetting.setAppCacheEnabled(true);
        // Lets pages use localStorage and sessionStorage.
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Every load goes to the network and ignores cached copies.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccessFromFileURLs(false);

    }


    /**
     * Shows either the add-device prompt or the page for urlStr with the cached or freshly fetched
     * token appended. It does nothing when the fragment is detached or urlStr equals the URL last
     * accepted.
     */
    public void setData(String urlStr, String ppgUserToken) {
        // The resource lookups and the progress view below need the fragment attached to an
        // activity.
        if (isAdded()) {
            LogUtils.e("urlStr:" + urlStr);
            //获取已绑定的设备
            int deviceCount = sp.getInt("DeviceCount", 0);
            // A missing key counts as 0. currentUrlStr is left unchanged in this branch, so a
            // later call with the same URL still loads once a device exists.
            if (deviceCount == 0) {
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.data_empty),
                        getString(R.string.App_NoBinding),
                        getString(R.string.HealthVC_PlaceAdd),
                        getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.newIntent(context).to(AddDviceActivity.class).launch();
                            }
                        });
            } else {
                // Same URL as last time means no reload. For example, setData("p?t=", x) called
                // twice loads the page only once.
                if (!currentUrlStr.equals(urlStr)) {
                    // Set before the request so onResponse loads whatever URL is current when the
                    // token arrives. Until a token is cached, each new URL starts another request.
                    currentUrlStr = urlStr;
                    //先获取PPG用户令牌，再加载页面
                    if (currentPpgUserToken.equals("")) {
                        // Requests the PPG token with the app's login token, Constant.User.Token.
                        NetApi.GetPpgUserToken(Constant.User.Token, new JsonCallback<TokenModel>() {
                            @Override
                            public void onFail(Call call, Exception e, int errId) {
                                // The URL is forgotten, so the retry button or the next call loads
                                // it again.
                                currentUrlStr = "";
                                progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), context.getString(R.string.App_Tips_NetWorkFailed),
                                        context.getString(R.string.App_Tips_CheckNetWork), context.getString(R.string.App_ReRefres), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The retry calls setData with the same arguments.
                                                // It passes the URL check because currentUrlStr was
                                                // cleared above.
                                                setData(urlStr, ppgUserToken);
                                            }
                                        });
                            }

                            @Override
                            public void onResponse(TokenModel model, int errId) {
                                // State 200 means success, and Item carries the token string.
                                if (model.State == 200) {
                                    currentPpgUserToken = model.Item;
                                    LogUtils.e("currentUrlStr:" + currentUrlStr);
                                    progressActivity.showContent();
                                    // Plain concatenation with no separator, so the URL must end
                                    // where the token belongs. For example, "p?token=" + "abc"
                                    // gives "p?token=abc".
                                    webview.loadUrl( currentUrlStr + currentPpgUserToken);
                                } else {
                                    // Refused: shown as a failure, and the URL is forgotten as
                                    // above.
                                    currentUrlStr = "";
                                    progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), context.getString(R.string.App_Fail), "",
                                            context.getString(R.string.App_ReRefres), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    setData(urlStr, ppgUserToken);
                                                }
                                            });
                                }
                            }
                        });
                    } else {
                        // Token already cached: load straight away without a network call.
                        webview.loadUrl( currentUrlStr + currentPpgUserToken);
                    }
                }
            }
        }
    }

    /**
     * Non-static inner class, so bridge methods can reach webview, currentPpgUserToken and
     * getActivity(). Page script calls them on the WebView's own background thread, not the UI
     * thread.
     */
    public class PaperJavaScriptObject {

        /**
         * Kept from construction; the methods below use getActivity() instead.
         */
        Context context;

        public PaperJavaScriptObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openModelingPage(String item) {
            LogUtils.e("openModelingPage:" + item);
            Router.newIntent(getActivity())
                    .putInt("FromMark", DeviceInfoActivity.NORMAL_DEVICE)
                    .putInt("Id", Integer.parseInt(item))
                    .to(QuestionnaireActivity.class)
                    .launch();
        }

        @JavascriptInterface
        public void openEmotionPage(String duid, String url) {
            LogUtils.e("openEmotionPage  duid:" + duid + ",url:" + url);
            // Builds the query directly onto url, so url is expected to carry no query yet. For
            // example, url "e", duid "7" and token "abc" give "e?duid=7&token=abc". The log line
            // below omits the token.
            String urlStr = url + "?duid=" + duid + "&token=" + currentPpgUserToken;
            LogUtils.e("openEmotionPage  urlStr:" + url + "?duid=" + duid);
            Router.newIntent(getActivity())
                    .to(WebViewActivity.class)
                    .putString("URL", urlStr)
                    .putString("TitleStr", "")
                    .requestCode(200)
                    .launch();
        }

        @JavascriptInterface
        public void closeEmotionPage() {
            LogUtils.e("closeEmotionPage");
            // The bridge calls in on a thread of its own; the WebView is used on the UI thread.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    // Goes back only when the page has history; otherwise the call does nothing.
                    if (webview.canGoBack()) {
                        webview.goBack();
                    }
                }
            });
        }
    }
}
