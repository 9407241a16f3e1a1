package com.valvivio.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.common.AppNameReplacer;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;

public class CopyrightActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        final String packageName = "com.prirara.renrovia";
        setTitle(R.string.copyright);
        final String copyright_content = AppNameReplacer.replaceAppName(packageName, getString(com.wang.avi.R.string.app_name), getString(R.string.yihzibo_copyright));
        final TextView contentTv = findViewById(R.id.content_tv);
        contentTv.setText(copyright_content);
    }
}
