/*
 * Loads a page from the intent in a WebView after adding fixed query parameters, and keeps every
 * link navigation inside the view. When the user leaves, by back or the home button, it reads the
 * cookies stored for that URL. If there are any, it extracts the phonenum and state values and
 * returns them with result code 7021. With no cookies it just finishes. Back steps through the
 * page history before leaving. A missing URL shows a toast and closes the screen at once.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.LanguageUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeFlowWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_flow_webview);
        setTitle(getString(R.string.free_flow));
        this.url = getIntent().getStringExtra("extra_free_flow_url");
        if (TextUtils.isEmpty(this.url)) {
            ToastUtils.show(this, "url 不能为空", Toast.LENGTH_SHORT);
            finish();
            return;
        }

        // From here on url holds the built URL, which is also the URL whose cookies
        // finishWithResult reads. An empty phone number is passed, so the phonenum parameter has
        // no value.
        this.url = buildUrl(this.url, "");
        initViews();
        setupWebView();
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.top_progress_bar);
    }

    /**
     * Only the home item is handled, and it returns cookie data the same way back does. Every
     * other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finishWithResult();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishWithResult();
        }

    }

    /**
     * With no cookies, no result is set, so the caller gets the default canceled result. With
     * cookies, code 7021 is returned even if phonenum or state is empty. In both cases the WebView
     * is destroyed before finish.
     */
    private void finishWithResult() {
        String cookieStr = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookieStr)) {
            if (webView != null) {
                webView.destroy();
            }
            finish();
        } else {
            String phoneNum = parsePhoneNum(cookieStr);
            String state = parseState(cookieStr);
            Intent intent = new Intent();
            intent.putExtra("phoneNum", phoneNum);
            intent.putExtra("state", state);
            this.setResult(7021, intent);
            if (webView != null) {
                webView.destroy();
            }
            finish();
        }
    }

    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new FreeFlowWebViewClient());

        webView.loadUrl(url);
    }

    /**
     * Builds "url/?" followed by the joined parameters. Every entry ends with "&" except the last.
     * Most values are fixed or empty, version is the app's version name, and imsi carries the
     * device id. If the device id is null, "" + null turns it into the text "null".
     */
    private String buildUrl(String url, String phoneNum) {
        String versionName = ShareUtils.getVersionName(this);
        String deviceId = "" + LanguageUtils.getDeviceId(FreeFlowWebViewActivity.this);
        List<String> strings = new ArrayList<>();
        strings.clear();
        strings.add("AppID=" + "" + "&");
        strings.add("networkType=" + 2 + "&");
        strings.add("sdkVersion=" + "1.0.2.A" + "&");
        strings.add("version=" + versionName + "&");
        strings.add("deviceType=" + "1" + "&");
        strings.add("phonenum=" + phoneNum + "&");
        strings.add("channelId=" + "" + "&");
        strings.add("imsi=" + deviceId + "&");
        strings.add("ip=" + "");
        String requestParams = ShareUtils.joinStrings(strings);
        return url + "/?" + requestParams;
    }


    /**
     * Only shouldOverrideUrlLoading changes behaviour. It loads each link in this same WebView and
     * returns true, so no other app is asked to open it.
     */
    private class FreeFlowWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }


    /**
     * 解析cookie中的phonenum
     */
    public String parsePhoneNum(String cookies) {
        if (TextUtils.isEmpty(cookies)) {
            return "";
        }
        String mCurNode = "phonenum=";
        int start = cookies.indexOf(mCurNode);
        String end;
        if (start >= 0) {
            //哪个名字后的cookie的起始位
            end = cookies.substring(start);
            try {
                int semicolon = end.indexOf(";");
                end = semicolon >= 0 ? end.substring(mCurNode.length(), semicolon) : end.substring(mCurNode.length());
            } catch (Exception e) {
            }
            return end;
        }
        return "";
    }

    /**
     * 解析cookie中的state
     */
    public String parseState(String cookies) {
        if (TextUtils.isEmpty(cookies)) {
            return "";
        }
        String mCurNode = "state=";
        int start = cookies.indexOf(mCurNode);
        String end;
        if (start >= 0) {
            //哪个名字后的cookie的起始位
            end = cookies.substring(start);
            try {
                int semicolon = end.indexOf(";");
                end = semicolon >= 0 ? end.substring(mCurNode.length(), semicolon) : end.substring(mCurNode.length());
            } catch (Exception e) {
            }
            return end;
        }
        return "";
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Three cases: at 100 the bar is hidden. If the bar is hidden, that call only shows it
            // and does not set the progress. Otherwise the progress is set. Example: the first
            // update, 10, shows the bar, and the next update, 30, sets it to 30.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);    //开始加载时进度条出现
            } else {
                progressBar.setProgress(newProgress);//更新进度
            }
            super.onProgressChanged(view, newProgress);
        }


    }
}
