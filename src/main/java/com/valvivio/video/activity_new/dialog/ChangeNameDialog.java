/*
 * Full-width dialog where the user types a new nickname and submits it as the use of a renaming
 * tool. The commit button first checks for empty input. It then sends the tool id, a use type of 1
 * and the nickname in a GET request. Only a successful response shows a wait message and closes
 * the dialog.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.JsonResultCallback;

public class ChangeNameDialog extends Dialog {

    /**
     * Sent as the toolid parameter; each dialog instance is tied to one tool.
     */
    private int toolId;
    private EditText nicknameEdit;

    public ChangeNameDialog(@NonNull Context context, int toolId) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        setContentView(R.layout.change_name_dialog);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.toolId = toolId;
        initViews();
    }

    private void initViews() {
        nicknameEdit = (EditText) findViewById(R.id.edit);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length field is rejected; input made only of spaces passes and is
                // submitted as typed.
                if (TextUtils.isEmpty(nicknameEdit.getText())) {
                    ToastUtils.show(getContext(), R.string.msg_nickname_empty);
                } else {
                    submitNickname(nicknameEdit.getText().toString());
                }
            }
        });
    }

    private void submitNickname(String nickname) {
        final Map<String, String> params = new HashMap<>();
        params.put("toolid", "" + toolId);
        params.put("usetype", "1");
        params.put("nickname", nickname);
        ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.USE_TOOL).tag(getContext())).params(params))
                .execute(new JsonResultCallback<BaseEntity>() {
            // Success is the only path in this class that closes the dialog; otherwise the typed
            // text stays in the field.
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                ToastUtils.showMessage(getContext(), R.string.commit_and_wait);
                dismiss();
            }
        });
    }
}
