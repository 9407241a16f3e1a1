/*
 * Turns teenager mode off after the user enters a 4-character password. The submit button passes
 * the text to the presenter's changePassword, and the presenter reports success through
 * onTeenagerModeClosed, which closes this screen, shows a toast and opens MainActivity. The other
 * TeenagerView callbacks do nothing here.
 */
package com.brivatix.video.mvp.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.brivatix.video.base.mvp.MVPBaseActivityLy;
import com.brivatix.video.mvp.presenter.TeenagerPresenter;
import com.brivatix.video.mvp.widget.PswdView;
import com.talteren.network.bean.TeenagerListInfo;
import com.talteren.network.bean.VideoPrepareEntity;
import com.renrovia.common.util.ToastUtil2;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.MainActivity;

import t4.TeenagerView;

/**
 * 青少年模式解除
 */
public class TeenagerOutActivity extends MVPBaseActivityLy<TeenagerView, TeenagerPresenter> implements TeenagerView {

    private View submitButton;
    private PswdView pswdView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager_out;
    }

    @Override
    public void initView() {
        initStatusBar();

        submitButton = findViewById(R.id.submit);
        pswdView = findViewById(R.id.pswdView);

        submitButton.setOnClickListener(view -> onSubmitClick(view));
    }

    public void initStatusBar() {
        setStatusBarColor(com.just.agentweb.R.color.white);
        setLightStatusBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the keyboard opens again each time the screen returns to the
        // foreground, not only on first launch.
        pswdView.showKeyboard();
    }

    private void onSubmitClick(View view) {
        // The only check is a non-empty text of length exactly 4, so "123" or "12345" gets the
        // toast and the presenter is never called.
        if (!TextUtils.isEmpty(pswdView.getText()) && pswdView.getText().length() == 4) {
            presenter.changePassword(pswdView.getText());
        } else {
            ToastUtil2.show(getApplicationContext(), "请输入4位数字密码");
        }
    }

    @Override
    public void onTeenagerListLoaded(TeenagerListInfo item) {

    }

    @Override
    public void onPasswordCreated() {

    }

    @Override
    public void onTeenagerModeClosed() {
        finishAfterTransition();
        ToastUtil2.show(getApplicationContext(), "青少年模式已关闭");
        // This is called after finishAfterTransition; the finish request does not stop it, so
        // MainActivity is still started, with -1.
        MainActivity.Companion.start(this, -1);

    }

    @Override
    public void onVideoPrepared(@Nullable VideoPrepareEntity videoPrepareEntity) {

    }

    @Override
    public void onRequestFailed() {

    }
}
