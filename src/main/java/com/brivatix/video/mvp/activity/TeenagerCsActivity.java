/*
 * Asks for a 4-character password to keep using the app after a timeout, and sends it to
 * TeenagerPresenter. When the presenter reports success, the screen closes with result -1. The
 * other TeenagerView callbacks are left empty.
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

import t4.TeenagerView;

public class TeenagerCsActivity extends MVPBaseActivityLy<TeenagerView, TeenagerPresenter> implements TeenagerView {
    private PswdView pswdView;
    private TextView titleView;
    private View submitButton;

    @Override
    public void initView() {
        setupStatusBar();
        setToolbarTitle("超时继续使用");
        submitButton = findViewById(R.id.submit);
        pswdView = findViewById(R.id.pswdView);
        titleView = findViewById(R.id.titleTv);
        titleView.setText("请输入密码");
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    public void setupStatusBar() {
        setStatusBarColor(com.just.agentweb.R.color.white);
        setLightStatusBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the keyboard on every start, so typing can begin without tapping the field.
        pswdView.showKeyboard();
    }

    private void onSubmitClick(View view) {
        // Only text of exactly four characters is sent; any other input shows a toast and stays on
        // screen.
        if (!TextUtils.isEmpty(pswdView.getText()) && pswdView.getText().length() == 4) {
            presenter.verifyPassword(pswdView.getText());
        } else {
            ToastUtil2.show(getApplicationContext(), "请输入4位数字密码");
        }
    }

    @Override
    public void onPasswordVerified() {
        // -1 equals Activity.RESULT_OK.
        setResult(-1);
        finish();
    }

    @Override
    public void onTeenagerListLoaded(TeenagerListInfo listInfo) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager;
    }

    @Override
    public void onPasswordSet() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onVideoPrepared(@NonNull VideoPrepareEntity entity) {

    }
}
