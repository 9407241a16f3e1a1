package com.valvivio.video.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.chat.AppPrefs;

/**
 * The room's lucky-draw panel: the draw page (the url the server sets as "key_live_luck_draw") for one live,
 * shown over the room until it is hidden.
 */
public class LotteryDrawView extends FrameLayout {
    private WebView webView;

    public LotteryDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void startLottery(String vid) {
        String url = AppPrefs.getInstance(getContext()).getString("key_live_luck_draw");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (webView == null) {
            webView = new WebView(getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        webView.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("vid", vid).build().toString());
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
