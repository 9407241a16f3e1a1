/*
 * Intro screen shown before the teenager-mode password is set. Its one action, the submit button,
 * opens TeenagerStartActivity and finishes itself, which leads the user from intro to first entry
 * to confirmation. It makes no presenter calls, its TeenagerView callbacks are empty, and onStart
 * only calls super.
 */
package com.brivatix.video.mvp.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.brivatix.video.base.mvp.MVPBaseActivityLy;
import com.brivatix.video.mvp.presenter.TeenagerPresenter;
import com.talteren.network.bean.TeenagerListInfo;
import com.talteren.network.bean.VideoPrepareEntity;
import com.prirara.renrovia.R;

import t4.TeenagerView;

/**
 * 介绍设置一次密码
 *
 */
public class TeenagerStartBeforeActivity extends MVPBaseActivityLy<TeenagerView, TeenagerPresenter> implements TeenagerView {

    private View submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager_ms;
    }

    @Override
    public void initView() {
        initStatusBar();

        submitButton = findViewById(R.id.submit);

        submitButton.setOnClickListener(view -> onSubmitClick(view));
    }

    public void initStatusBar() {
        setStatusBarColor(com.just.agentweb.R.color.white);
        setLightStatusBar();
    }

    private void onSubmitClick(View view) {
        startActivity(new Intent(this, TeenagerStartActivity.class));
        // Finishing here keeps the intro off the back stack, so Back on the password step does not
        // come back to it.
        finishAfterTransition();
    }

    @Override
    public void onTeenagerListLoaded(TeenagerListInfo item) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPasswordCreated() {

    }

    @Override
    public void onTeenagerModeClosed() {

    }

    @Override
    public void onVideoPrepared(@NonNull VideoPrepareEntity videoPrepareEntity) {

    }

    @Override
    public void onRequestFailed() {

    }
}
