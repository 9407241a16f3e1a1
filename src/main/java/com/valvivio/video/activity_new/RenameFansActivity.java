/*
 * Lets the user rename their fans group. The name field is prefilled from the fans_group_name
 * extra, and a preview shows the user's avatar and mirrors the typed name. Save sends the new name
 * to the server. On success it posts event 56, which MyFansGroupActivity handles by reloading its
 * current tab, and the screen closes in the request's onFinish callback.
 */
package com.valvivio.video.activity_new;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RenameFansActivity extends BaseInjectActivity {

    @BindView(R.id.et_group_name)
    AppCompatEditText etGroupName;
    @BindView(R.id.ic_preview_fans_logo)
    CircleImageView icPreviewLogo;
    @BindView(R.id.tv_preview_group_name)
    AppCompatTextView tvPreviewName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rename_fans;
    }

    @Override
    protected void initViews() {
        // The preview updates on every edit, including the prefill set in loadData.
        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvPreviewName.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData() {
        String groupName = getIntent().getStringExtra("fans_group_name");
        if (!TextUtils.isEmpty(groupName)) {
            etGroupName.setText(groupName);
            // Puts the cursor after the prefilled name.
            etGroupName.setSelection(groupName.length());
        }
        // The preview avatar is the current user's logo, loaded through the default-avatar helper.
        UserHelper.loadAvatarDefault(this, YZBApplication.getCurrentUser().getLogourl(), icPreviewLogo);
    }

    @OnClick({R.id.ic_back_change, R.id.save_btn})
    @Override
    public void onViewClick(View view) {
        // The base class handles the click first, then this screen handles its two buttons.
        super.onViewClick(view);
        int vid = view.getId();
        switch (vid) {
            case R.id.ic_back_change:
                finish();
                break;
            case R.id.save_btn:
                submitNewName();
                break;
        }
    }

    private void submitNewName() {
        // Empty or whitespace-only names are dropped without a message. An accepted name is sent
        // untrimmed, so " abc " goes out with its spaces.
        if (TextUtils.isEmpty(etGroupName.getText().toString().trim())) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("newName", etGroupName.getText().toString());
        ApiHelper.renameFansGroup(this, paramsMap,
                new StatusCodeCallback<String>() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        ToastUtils.show(RenameFansActivity.this.mActivity, R.string.change_fans_name);
                        // 56 is one of the two codes that make MyFansGroupActivity reload its
                        // current tab.
                        EventBus.getDefault().post(new EventBusMessage(56));
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        ToastUtils.show(RenameFansActivity.this.mActivity, message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the screen when the request ends; the toast comes from onSuccess
                        // or onLotusError.
                        finish();
                    }
                });
    }

}
