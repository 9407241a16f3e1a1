/*
 * Lets the user rename their fan group. The input starts with the current name from the
 * fans_group_name extra, and a preview mirrors each edit beside the user's avatar. The save button
 * sends the trimmed name. After a successful rename it posts EventBusMessage 56, which
 * MyFansGroupActivity answers by reloading its visible tab, and then it closes.
 */
package com.brivatix.video.activity_new;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.common.util.ToastUtil2;
import com.google.android.material.imageview.ShapeableImageView;
import com.prirara.renrovia.R;


import session.UserSession;

import api.FansApi;

import com.valvivio.video.utils.UserHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
/**
 * 粉丝团改名
 */
public class RenameFansActivity extends BaseInjectActivity implements View.OnClickListener {

    AppCompatEditText nameInput;
    ShapeableImageView logoPreview;
    AppCompatTextView namePreview;

    @Override
    protected void initViews() {
        nameInput = findViewById(R.id.et_group_name);
        logoPreview = findViewById(R.id.ic_preview_fans_logo);
        namePreview = findViewById(R.id.tv_preview_group_name);
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.ic_back_change).setOnClickListener(this);
        // Copies every edit into the preview text, so the preview shows the raw, untrimmed input.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                namePreview.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rename_fans;
    }

    @Override
    protected void initData2() {
        // Pre-fills the field and places the cursor at the end. setText also fires the watcher, so
        // the preview starts with the same name. A missing or empty extra leaves both blank.
        String groupName = getIntent().getStringExtra("fans_group_name");
        if (!TextUtils.isEmpty(groupName)) {
            nameInput.setText(groupName);
            nameInput.setSelection(groupName.length());
        }
        // The logo preview is the signed-in user's avatar, the same source MyFansGroupActivity
        // uses for the own-group logo.
        UserHelper.loadAvatarDefault(this, UserSession.UserInfo.getAvatarUrl(), logoPreview);
    }

    @Override
    public void onClick(View v) {
        // Only save_btn and ic_back_change are handled. The back case is last, so it needs no
        // break.
        switch (v.getId()) {
            case R.id.save_btn:
                submitName();
                break;
            case R.id.ic_back_change:
                finish();
        }
    }

    /**
     * Sends nothing when the text is null or holds only whitespace. Otherwise surrounding spaces
     * are trimmed, so "  Fans  " is sent as "Fans".
     */
    private void submitName() {
        Editable text = nameInput.getText();
        if (text == null) {
            return;
        }
        String name = text.toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        FansApi.renameFansGroup(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Object, Object>() {
                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        if (failResponse != null) {
                            ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), failResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "修改异常，请稍后重试。");
                    }

                    @Override
                    public void onSuccess(Object fansNameResponse) {
                        // Shows a toast, tells listeners through message 56 to reload, then
                        // closes. On failure or error the screen stays open with a toast, so the
                        // user can try again.
                        ToastUtil2.showToastRes(getApplicationContext(), R.string.change_fans_name);
                        EventBus.getDefault().post(new EventBusMessage(56));
                        finish();
                    }
                });
    }

}
