package com.valvivio.video.activity;

import android.os.Bundle;

/**
 * A text page of the app under the title "extra_title": type 0 ("extra_type") is the user agreement
 * bundled with the app.
 */
public class TextActivity extends WebViewActivity {

    public static final int TYPE_USER_AGREEMENT = 0;
    private static final String USER_AGREEMENT_URL = "file:///android_asset/html/UserServiceAgreement.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra(EXTRA_KEY_URL) == null
                && getIntent().getIntExtra("extra_type", TYPE_USER_AGREEMENT) == TYPE_USER_AGREEMENT) {
            getIntent().putExtra(EXTRA_KEY_URL, USER_AGREEMENT_URL);
        }
        super.onCreate(savedInstanceState);
    }
}
