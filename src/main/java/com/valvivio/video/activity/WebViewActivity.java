/*
 * Builds its layout in code, a title bar above a WebView, then loads the URL from the launching
 * intent, and finishes at once when that URL is missing or empty. The title bar shows the intent
 * title, and the page's own title replaces it only while that extra is empty. The WebView is
 * destroyed together with the screen.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvivio.video.base.BaseActivity;

/**
 * Shows a web page of the app: the URL from "extra_key_url" under a title bar with "extra_title" (or the
 * page's own title). A back press goes back in the page history before it closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_KEY_URL = "extra_key_url";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_KEY_TYPE = "extra_key_type";
    public static final String EXTRA_KEY_SHOW_SHARE = "extra_key_show_share";

    private WebView webView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        // Twelve density-independent pixels converted to pixels; at density 2.0 this gives 24 px
        // on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        webView = new WebView(this);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the WebView take all the height left under the title bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Checked on each title callback, so an intent title always wins over page titles.
                if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
                    titleView.setText(title);
                }
            }
        });

        Intent intent = getIntent();
        titleView.setText(intent.getStringExtra(EXTRA_TITLE));
        String url = intent.getStringExtra(EXTRA_KEY_URL);
        // The layout is already set, so an empty URL just closes the screen without loading
        // anything.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // canGoBack follows the WebView's own history; only at its first page does the press close
        // the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView before the activity runs its own teardown.
            webView.destroy();
        }
        super.onDestroy();
    }
}
