/*
 * Shows a game page full screen with hidden navigation in an immersive WebView, using a URL taken
 * from the intent. JavaScript, file access and DOM storage are on, and caching is off. Back does
 * not leave directly: it shows a confirmation dialog that is built once and reused. The page's
 * script can call a bridge object to open CashInActivityEx or to close the screen. onDestroy
 * destroys the WebView before calling super.
 */
package com.valvivio.video.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;

public class GameWebViewActivity extends BaseActivity {

    private String url;
    private WebView webView;
    private Dialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        setContentView(R.layout.activity_game_web_view);
        setupWebView();
    }

    private void setupWebView() {
        showActionBar(false);
        // Assigns url and tests it in one step. An empty URL finishes the activity and skips all
        // of the WebView setup, so webView stays null.
        if (TextUtils.isEmpty(url = getIntent().getStringExtra("extra_key_url"))) {
            finish();
            return;
        }

        webView = (WebView) findViewById(R.id.mWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        // Exposes JsBridge to the page's script under the given name. Only its
        // @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(new JsBridge(), "lorvedor");
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            // Set to null so that a later call finds nothing to destroy.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        // The dialog is created on the first back press and shown again on later ones. It cannot
        // be cancelled, so only its exit or cancel button closes it.
        if (exitDialog != null) {
            exitDialog.show();
        } else {
            exitDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.comfire_exit_current_game)
                    .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton(R.string.cancel, null)
                    .setCancelable(false)
                    .create();
            exitDialog.show();
        }
    }

    /**
     * Called from the page's script. pushToRecharge opens the cash-in screen on top of the game,
     * and closeWindow finishes the activity without the exit dialog.
     */
    class JsBridge {
        @JavascriptInterface
        public void pushToRecharge() {
            startActivity(new Intent(GameWebViewActivity.this, CashInActivityEx.class));
        }

        @JavascriptInterface
        public void closeWindow() {
            finish();
        }
    }
}
