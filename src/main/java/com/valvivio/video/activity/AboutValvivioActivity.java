/*
 * Shows the about screen. The about text is passed through AppNameReplacer together with the
 * package string and the app_name resource before it is shown. The text view scrolls its own
 * content, so text longer than the view can still be read.
 */
package com.valvivio.video.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import app.common.AppNameReplacer;
import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;

public class AboutValvivioActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        setTitle(R.string.about_us);
        TextView contentTv = (TextView) findViewById(R.id.content_tv);
        contentTv.setText(AppNameReplacer.replaceAppName("com.prirara.renrovia",
                getString(com.wang.avi.R.string.app_name),
                getString(R.string.about_valvivio_content)));
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
