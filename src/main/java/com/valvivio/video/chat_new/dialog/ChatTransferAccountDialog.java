/*
 * Shows a full-screen dialog for sending an amount to one chat user, identified by the IM user id
 * given to the constructor. The constructor sets up the window, and initView fills in the photo
 * and nickname from the locally stored user record and keeps the user's number for the request.
 * Tapping submit checks that an amount was entered and sends a GET request with the recipient and
 * amount. On success it stores the remaining balance, posts an EventBus event and closes with a
 * toast; on an error or rejection it closes with the error text. Every close path goes through
 * dismiss, which empties the amount field.
 */
package com.valvivio.video.chat_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.object.entity.TransferAccountResult;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiUrls;
import app.chat.AppPrefs;
import json.OkGoConfig;
import json.callback.JsonResultCallback;

import org.greenrobot.eventbus.EventBus;

public class ChatTransferAccountDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvPhoto;

    private TextView mTvNickname;

    private EditText mEtAccount;

    private Button mBtnSubmit;

    private String mImUser;
    /**
     * Sent as to_name. It is filled from the user record's number in initView and stays null when
     * no record exists for mImUser.
     */
    private String mName;

    public ChatTransferAccountDialog(@NonNull Context context,String imUser) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        mImUser=imUser;
        setContentView(R.layout.chat_dialog_transfer_account_layout);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the window cover the whole screen, and
            // setCanceledOnTouchOutside(false) above keeps touches outside the content from
            // closing it.
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // Must run after setContentView, since initView finds every view by id.
        initView();
    }

    private void initView() {
        mIvPhoto = findViewById(R.id.transfer_user_photo);
        mTvNickname = findViewById(R.id.transfer_user_nickname);
        mEtAccount = findViewById(R.id.edit_transfer_account);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        findViewById(R.id.icon_close).setOnClickListener(this);

        // A missing record leaves the photo and nickname as the layout defines them.
        ChatUserEntity entity = ChatUserUtil.getChatUserinfo(mImUser);

        if (entity != null) {
            if (mContext != null) {
                Glide.with(mContext).load(entity.getLogourl()).placeholder(R.drawable.somebody).into(mIvPhoto);
            }

            mTvNickname.setText(entity.getNickname());
            mName=entity.getNumber();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    private void request(String amount) {
        // The amount is sent as the trimmed text the user typed, with no numeric conversion, and
        // the request is tagged with mContext.
        GetRequest<TransferAccountResult> getRequest = OkGoConfig.get(ApiUrls.TRANSFER_ACCOUNT).tag(mContext);
        getRequest.params("to_name", mName, new boolean[0])
                .params("to_imuser", mImUser, new boolean[0])
                .params("ecoin", amount, new boolean[0])
                .execute(new JsonResultCallback<TransferAccountResult>() {
                    @Override
                    public void onStart(Request<TransferAccountResult, ? extends Request> request) {
                        super.onStart(request);
                        // Disabling the button here and enabling it again in onFinish stops a
                        // second tap from starting a parallel transfer while one is in flight.
                        mBtnSubmit.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<TransferAccountResult> response) {
                        TransferAccountResult chatSendMessage = response.body();
                        // A null body leaves the dialog open with no message. Only retval "ok"
                        // together with a non-null retinfo counts as success; any other reply
                        // shows reterr.
                        if (chatSendMessage != null) {
                            if ("ok".equals(chatSendMessage.getRetval()) && chatSendMessage.getRetinfo() != null) {
                                // Saves the remaining balance from the reply before posting event
                                // 62, so any subscriber reacting to that event can already read
                                // the new value from preferences.
                                AppPrefs.getInstance(mContext).putInt("key_param_asset_e_coin_account",
                                        chatSendMessage.getRetinfo().getRemain_ecoin());
                                EventBus.getDefault().post(new EventBusMessage(62));
                                showEndAndFinish(true,"");
                            } else {
                                showEndAndFinish(false,chatSendMessage.getReterr());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<TransferAccountResult> response) {
                        super.onError(response);
                        // Request failures show a fixed failure text rather than a server message.
                        showEndAndFinish(false,mContext.getString(R.string.transfer_failed));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mBtnSubmit.setEnabled(true);
                    }
                });
    }

    /**
     *
     * @param sucess 是否成功
     * @param msg 提示Toast消息
     */
    private void showEndAndFinish(boolean sucess,String msg){
        // Closes first, which also clears the amount field, then shows the toast. That is the
        // fixed success text, or msg on failure, which may be whatever reterr the server returned.
        dismiss();
        if (sucess){
            ToastUtils.show(mContext, R.string.chat_transfer_account_success);
        }else {
            ToastUtils.show(mContext, msg);
        }
    }

    @Override
    public void dismiss() {
        // Clearing here means the close icon, success and failure paths all leave the field empty
        // for the next time the dialog is shown.
        mEtAccount.setText("");
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (R.id.icon_close == v.getId()) {
            dismiss();
        } else if (R.id.btn_submit == v.getId()) {
            // Only an empty entry is rejected here; any other text, e.g. "abc" or "0", is sent as
            // it is.
            String amount = mEtAccount.getText().toString().trim();
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.show(mContext, R.string.transfer_account_number_input);
                return;
            }
            request(amount);
        }
    }
}
