package com.valvivio.video.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * An empty screen that closes at once: a push tapped while the broadcast screen is on top only brings the
 * app to the front.
 */
public class BlankActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
