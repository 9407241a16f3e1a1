/*
 * Builds the page address for a web view screen: it reads a URL and title from the intent, appends
 * the session id and the URL-encoded current user name as query parameters, and sets the screen
 * title. The finished address is kept in the url field.
 */
package com.valvivio.video.activity;

import android.net.Uri;
import android.os.Bundle;

import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;

import app.chat.AppPrefs;

public class YouZanWebViewActivity extends BaseActivity {
    private String url = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youzan_webview);
        url = getIntent().getStringExtra("extra_key_url");
        title = getIntent().getStringExtra("extra_title");
        // The join character depends on an existing query: "a?b=1" becomes "a?b=1&sessionid=…",
        // while "a" becomes "a?sessionid=…". The url extra must be non-null here.
        if (url.contains("?")){
            url = url+"&sessionid=" + AppPrefs.getInstance(this).getSessionId()+ "&name=" + Uri.encode(YZBApplication.getCurrentUser().getName());
        }else {
            url = url+"?sessionid=" + AppPrefs.getInstance(this).getSessionId()+ "&name=" + Uri.encode(YZBApplication.getCurrentUser().getName());
        }
        setTitle(title);
    }
}
