/*
 * Second step of setting the teenager-mode password. The first entry arrives as the "data0" extra,
 * and the user types it again; only when both match is presenter.createPassword called. When
 * onPasswordCreated arrives, the screen shows a toast, finishes, stores a per-user true flag in
 * KvStore and opens TeenagerListActivity. It reuses the activity_teenager layout, changing the
 * toolbar title and heading text.
 */
package com.brivatix.video.mvp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivatix.video.base.mvp.MVPBaseActivityLy;
import com.brivatix.video.mvp.presenter.TeenagerPresenter;
import com.brivatix.video.mvp.widget.PswdView;
import com.talteren.network.bean.TeenagerListInfo;
import com.talteren.network.bean.VideoPrepareEntity;
import com.renrovia.common.util.ToastUtil2;
import com.prirara.renrovia.R;

import l4.KvStore;

import session.UserSession;

import t4.TeenagerView;

/**
 * 青少年模式开启，再次输入密码
 *
 */
public class TeenagerStart2Activity extends MVPBaseActivityLy<TeenagerView, TeenagerPresenter> implements TeenagerView {

    private TextView titleTextView;
    private View submitButton;
    private PswdView pswdView;

    /**
     * Replaced in initView with the "data0" extra from TeenagerStartActivity and compared with
     * secondPassword on each submit.
     */
    private String firstPassword = "";
    private String secondPassword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager;
    }

    @Override
    public void initView() {
        initStatusBar();
        setToolbarTitle("确认密码");

        submitButton = findViewById(R.id.submit);
        pswdView = findViewById(R.id.pswdView);

        titleTextView = findViewById(R.id.titleTv);
        titleTextView.setText("请再次输入密码");

        if (getIntent() != null) {
            // The "data0" key must match the key TeenagerStartActivity uses with putExtra.
            firstPassword = getIntent().getStringExtra("data0");
        }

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
        // The same length-4 check as the first step runs before the two entries are compared.
        if (!TextUtils.isEmpty(pswdView.getText()) && pswdView.getText().length() == 4) {
            secondPassword = pswdView.getText();
            // Example: first "1234", second "1243" shows "两次密码不一致" and sends nothing; "1234" twice
            // calls createPassword("1234").
            if(firstPassword.equals(secondPassword)){
                presenter.createPassword(secondPassword);
            }else{
                ToastUtil2.show(getApplicationContext(), "两次密码不一致");
            }
        } else {
            ToastUtil2.show(getApplicationContext(), "请输入4位数字密码");
        }
    }

    @Override
    public void onTeenagerListLoaded(TeenagerListInfo item) {

    }

    @Override
    public void onPasswordCreated() {

        ToastUtil2.show(getApplicationContext(), "设置成功");

        finishAfterTransition();

        // The key includes the user id, so the flag is kept per account; for user id 42 the key is
        // "TEENAGER_TYPE42". It is written only in this success callback, not when the password is
        // submitted.
        KvStore.getInstance().putBoolean("TEENAGER_TYPE"+ UserSession.UserInfo.getUserId(),true);
        TeenagerListActivity.start(this);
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
