package com.valvivio.video.activity_new;

import android.os.Bundle;

import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.mvp.fragment.FootheelsMyCenterFragment;

/**
 * The personal centre opened from the home page's logo: the same page as the "me" tab, with its
 * back button closing it.
 */
public class FuRongMyCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FootheelsMyCenterFragment()).commit();
        }
    }
}
