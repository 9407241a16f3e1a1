/*
 * Shows a web page from a given URL inside a dialog. It adds the current session id and a
 * caller-supplied vid as query parameters. The WebView is set up once with JavaScript, DOM
 * storage, app cache, a transparent background and the app's user agent. showMall sizes the window
 * for the current orientation before loading the page. dismiss blanks the page first, so a
 * reopened dialog does not briefly show the previous page.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.FileConstants;

import app.chat.AppPrefs;
import app.net.ToastUtil;

/**
 * description 元宝商城弹窗
 */
public class YuanbaoMallDialog extends Dialog {

    private Context context;
    private WebView webView;
    /**
     * Keeps the last URL passed to showMall, without the added parameters.
     */
    private String url = "";

    public YuanbaoMallDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);

        this.context = context;

        initWebView();
    }

    private void initWebView() {
        setContentView(R.layout.dialog_yuanbao_mall);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        webView.getSettings().setBuiltInZoomControls(false);

        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setBlockNetworkImage(false);

        String UA = ToastUtil.getUserAgent();
        webView.getSettings().setUserAgentString(UA);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(FileConstants.WEB_CACHE_PATH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21 on. With NEVER_ALLOW, HTTP resources are
            // not loaded into an HTTPS page.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Loading about:blank stops the current page before the dialog closes, including any running
     * scripts or media.
     */
    @Override
    public void dismiss() {
        webView.loadUrl("about:blank");
        super.dismiss();
    }

    public void showMall(String originUrl, String vId) {
        super.show();

        this.url = originUrl;

        String mUrl = "";
        // Picks the separator from the base URL: a URL that already has a query gets
        // "&sessionid=…&vid=…" appended. Otherwise, "/mall" becomes "/mall?sessionid=…&vid=…".
        if (this.url.contains("?")) {
            mUrl = this.url + "&sessionid=" + AppPrefs.getInstance(context).getSessionId() + "&vid=" + vId;
        } else {
            mUrl = this.url + "?sessionid=" + AppPrefs.getInstance(context).getSessionId() + "&vid=" + vId;
        }

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            int orientation = context.getResources().getConfiguration().orientation;
            // A value of 1 is Configuration.ORIENTATION_PORTRAIT. Portrait uses a full-width
            // bottom sheet, and any other orientation uses a narrower width from DensityUtil
            // anchored to the bottom end corner.
            if (orientation == 1) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
            } else {
                params.width = (int) DensityUtil.getDialogWidth(context);
                params.gravity = Gravity.END | Gravity.BOTTOM;
            }
            window.setAttributes(params);
        }

        // The page load comes last, after the window has its final size.
        webView.loadUrl(mUrl);
    }
}
