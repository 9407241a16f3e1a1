/*
 * First password entry when turning teenager mode on. After the length check it hands the text to
 * TeenagerStart2Activity as the "data0" extra and finishes, so confirming and creating the
 * password happen on that screen. It never calls the presenter, and all of its TeenagerView
 * callbacks are empty.
 */
package com.brivatix.video.mvp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.brivatix.video.base.mvp.MVPBaseActivityLy;
import com.brivatix.video.mvp.presenter.TeenagerPresenter;
import com.brivatix.video.mvp.widget.PswdView;
import com.talteren.network.bean.TeenagerListInfo;
import com.talteren.network.bean.VideoPrepareEntity;
import com.renrovia.common.util.ToastUtil2;
import com.prirara.renrovia.R;

import t4.TeenagerView;

/**
 * 青少年模式开启
 *
 */
public class TeenagerStartActivity extends MVPBaseActivityLy<TeenagerView, TeenagerPresenter> implements TeenagerView {

    private View submitButton;
    private PswdView pswdView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager;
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
        pswdView.showKeyboard();
    }

    private void onSubmitClick(View view) {
        // Only a non-empty text of exactly 4 characters moves on; anything else shows the toast
        // and stays here.
        if (!TextUtils.isEmpty(pswdView.getText()) && pswdView.getText().length() == 4) {
            Intent intent = new Intent(this, TeenagerStart2Activity.class);
            // TeenagerStart2Activity reads "data0" in initView as the first entry to match
            // against.
            intent.putExtra("data0",pswdView.getText());
            startActivity(intent);
            // Finishing after the start removes this step from the back stack, so Back on the
            // confirmation screen does not return here.
            finishAfterTransition();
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

    }

    @Override
    public void onVideoPrepared(@NonNull VideoPrepareEntity videoPrepareEntity) {

    }

    @Override
    public void onRequestFailed() {

    }
}
