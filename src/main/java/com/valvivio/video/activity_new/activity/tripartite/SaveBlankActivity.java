/*
 * Collects a bank account for cash-out (card number, a bank picked in BankSearchActivity, and an
 * SMS verification code) and posts it to the bind-card endpoint, either as a new card or as a
 * change to the card passed in as "extra_bank". initViews picks between the two modes and wires
 * the input watchers, and loadData resolves the user's phone from their auth entries. The verify
 * button then requests a code whose sms_id is stored for the submit. The phone, smsId and cardId
 * fields carry state between these steps, so the code request depends on loadData having run. On a
 * successful bind the entity is returned to the caller, a broadcast is sent and the screen closes.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.renrovia.network.bean.BankBranchInfoEntity;
import com.renrovia.network.bean.BindBankInfoEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.TimeButton;

import json.OkGoConfig;
import app.net.ApiUrls;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 输入账号信息
 */
public class SaveBlankActivity extends BaseInjectActivity {

    /**
     * Static, so the 2-second throttle on the code button is shared by every instance of this
     * screen; it starts at 0, so the first tap always passes.
     */
    private static long lastClickTime;

    /**
     * Its countdown starts only after the server accepts a code request, and stops again on a
     * network error.
     */
    @BindView(R.id.new_time_btn)
    TimeButton verifyBtn;
    @BindView(R.id.verification_et)
    EditText verifyEt;
    @BindView(R.id.blank_num_et)
    EditText blankNumEt;
    /**
     * isInputComplete requires this field, but no watcher is attached to it, so it affects the
     * save button only when a watched field changes.
     */
    @BindView(R.id.blank_name_et)
    TextView blankNameEt;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.save_blank)
    Button saveBtn;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.blank_type_code_et)
    TextView blankCodeEt;
    @BindView(R.id.accountNameTv)
    TextView accountTv;
    /**
     * Hidden for a new card and shown once a bank is known, either from "extra_bank" or from a
     * search result.
     */
    @BindView(R.id.bank_code_layout)
    LinearLayout bankCodeLayout;
    /**
     * Shows the masked phone number after a code has been sent.
     */
    @BindView(R.id.toast_content)
    TextView successTv;

    /**
     * Bare phone number taken from the user's "phone" auth token; it feeds the request signature,
     * the "phone" parameter and the masked confirmation text.
     */
    private String phone;
    /**
     * Id of the card being changed; it stays null for a new card, which keeps the "cardId"
     * parameter out of the submit.
     */
    private String cardId;
    /**
     * sms_id from the last successful code request; it stays 0 until then and is sent as "smsId"
     * on submit.
     */
    private int smsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_blank_card;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x123 is the request code used when BankSearchActivity is launched from the blankLayout
        // click, so only that search's result is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x123) {
            BankBranchInfoEntity entity = (BankBranchInfoEntity) data.getSerializableExtra("choose_bank");
            if (null != entity) {
                blankCodeEt.setText(entity.getNumber());
                // A branch name is preferred, and the bank's own name is used when the entry has
                // no branch.
                if (!TextUtils.isEmpty(entity.getBranchname())) {
                    blankNameEt.setText(entity.getBranchname());
                } else {
                    blankNameEt.setText(entity.getBankname());
                }
                // Uses the same text colour that initViews applies to a prefilled bank name.
                blankNameEt.setTextColor(getResources().getColor(R.color.color_0));
                bankCodeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_common_back, R.id.save_blank, R.id.new_time_btn, R.id.blankLayout})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.save_blank:
                submitBlankInfo();
                break;
            case R.id.blankLayout://银行卡校验 -- 输入号码-点击跳转
                String num = blankNumEt.getText().toString();
                // At least 10 characters are needed before searching; for example, a 9-digit entry
                // shows input_bank_error and never opens the search.
                if(TextUtils.isEmpty(num) || num.length() < 10) {
                    ToastUtils.show(this, R.string.input_bank_error);
                    return;
                }
                // The typed card number goes to the search as "bank_number", and the chosen bank
                // comes back through onActivityResult.
                startActivityForResult(new Intent(this, BankSearchActivity.class)
                                .putExtra("bank_number", blankNumEt.getText().toString())
                        , 0x123);
                break;
            case R.id.new_time_btn:
                //获取验证码
                long currentTimeMillis = System.currentTimeMillis();
                // Taps within 2000 ms of the last accepted one are dropped. With an accepted tap
                // at 10,000 ms, a tap at 11,500 ms (gap 1,500) is ignored and one at 12,100 ms
                // (gap 2,100) sends a request.
                if (currentTimeMillis - lastClickTime > 2000) {
                    lastClickTime = currentTimeMillis;
                    sendVerifyCode();
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        //沉浸式
        setStatusHeight(vStatusSpace);
        registerEventBus();
        BindBankInfoEntity entity = (BindBankInfoEntity) getIntent().getSerializableExtra("extra_bank");
        // Edit mode is chosen only when the passed entity has a non-empty account name; otherwise
        // the form opens empty with the bank code row hidden.
        if(null != entity && !TextUtils.isEmpty(entity.getAccountName())) {
            commonTitle.setText(R.string.change_blank);
            accountTv.setText(entity.getAccountName());
            blankNumEt.setText(entity.getAccountNo());
            blankNameEt.setText(entity.getOpenBankName());
            blankNameEt.setTextColor(getResources().getColor(R.color.color_0));
            blankCodeEt.setText(entity.getOpenBankNo());
            bankCodeLayout.setVisibility(View.VISIBLE);
            // Keeping the id makes submitBlankInfo send it as "cardId".
            this.cardId = String.valueOf(entity.getId());
        } else {
            commonTitle.setText(R.string.tripartite_cash_out);
            bankCodeLayout.setVisibility(View.GONE);
        }

        // Runs after both branches, so a "third_account_name" extra overrides the account name
        // prefilled from the card.
        String accountName = getIntent().getStringExtra("third_account_name");
        if(!TextUtils.isEmpty(accountName)) {
            accountTv.setText(accountName);
        }
        // One watcher instance serves the number, code and bank code fields, and it re-checks all
        // four inputs on every edit so the save button reflects the whole form.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框均非空时才可保存
                if (isInputComplete()) {
                    saveBtn.setEnabled(true);
                } else {
                    saveBtn.setEnabled(false);
                }
            }
        };
        //输入框监听
        blankNumEt.addTextChangedListener(textWatcher);
        verifyEt.addTextChangedListener(textWatcher);
        blankCodeEt.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {
        // Only the phone is loaded here; sendVerifyCode reads it later from the field.
        User user = YZBApplication.getCurrentUser();
        loadPhone(user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        // Events that arrive while the screen is finishing, and null messages, are ignored before
        // dispatch on getWhat().
        if (isFinishing() || null == message) {
            return;
        }
        switch (message.getWhat()) {

        }
    }

    //判断输入框是否输入
    private boolean isInputComplete(){
        // Each field is trimmed first, so whitespace-only input counts as empty and keeps save
        // disabled.
        return !TextUtils.isEmpty(blankNumEt.getText().toString().trim()) &&
                !TextUtils.isEmpty(blankNameEt.getText().toString().trim()) &&
                !TextUtils.isEmpty(verifyEt.getText().toString().trim()) &&
                !TextUtils.isEmpty(blankCodeEt.getText().toString().trim());
    }

    /**
     * Requests an SMS code for the user's phone with a GET carrying a signed parameter set; the
     * callbacks drive the countdown button, the sent-code notice and smsId.
     */
    private void sendVerifyCode() {
        HttpParams params = new HttpParams();
        // The same random value goes into both the signature and the "random" parameter. Both are
        // turned into text by string concatenation, so the two strings match.
        double random = Math.random();
        // If ShareUtils.digest throws NoSuchAlgorithmException, the trace is printed and sign is
        // still null when it is added below.
        String sign = null;
        try {
            // The signed text joins the fixed key string, the random value and the prefixed phone
            // in that order. The plain random value and the prefixed phone are sent alongside it.
            sign = ShareUtils.digest("YOUR_APP_KEY_AND_SECRET" + random + ApiUrls.PHONE_PREFIX + phone);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // ApiUrls.PHONE_PREFIX is prepended exactly as in the signed text, so the two must change
        // together.
        params.put("phone", ApiUrls.PHONE_PREFIX + phone, new boolean[0]);
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("random", random + "", new boolean[0]);
        params.put("sign", sign, new boolean[0]);
        params.put("type", "6", new boolean[0]);

        // Tagging with this activity groups the request under this screen in OkGo.
        OkGoConfig.get(ApiUrls.SEND_SMS_CODE)
                .tag(this)
                .params(params)
                .execute(new RetvalCallback<SendCodeEntity>() {
                    // A network failure cancels the countdown and restores the button label, so
                    // the user can ask again at once.
                    @Override
                    public void onError(Response<SendCodeEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            ToastUtils.show(SaveBlankActivity.this, R.string.msg_network_bad_check_retry);
                            verifyBtn.stopCountdown();
                            verifyBtn.setText(R.string.get_verification);
                        }
                    }

                    @Override
                    public void onSuccess(Response<SendCodeEntity> response) {
                        SendCodeEntity sendCodeEntity = response.body();
                        if (null != sendCodeEntity && !isFinishing()) {
                            // Stored for submitBlankInfo, which sends it together with the code
                            // the user types.
                            smsId = sendCodeEntity.getSms_id();
                            // Masks the middle of the number: for "12345678901" the text ends in
                            // "123****8901", keeping the first three characters and everything
                            // from index 7.
                            successTv.setText(getResources().getString(R.string.verify_code_send) + phone.substring(0, 3) + "****" + phone.substring(7));
                            successTv.setVisibility(View.VISIBLE);
                            verifyBtn.startCountdown();
                        }
                    }

                    // When the server refuses, its message is shown first, URL-decoded as UTF-8.
                    // Without a message, E_SMS_INTERVAL and E_SMS_SERVICE map to fixed strings,
                    // and any other code shows nothing.
                    @Override
                    public void onErrorInfo(String errorCode, String errorMessage) {
                        super.onErrorInfo(errorCode, errorMessage);
                        if (!isFinishing()) {
                            if (!TextUtils.isEmpty(errorMessage)) {
                                try {
                                    ToastUtils.show(getApplicationContext(), URLDecoder.decode(errorMessage, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else if (errorCode.equals("E_SMS_INTERVAL")) {
                                ToastUtils.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                            } else if (errorCode.equals("E_SMS_SERVICE")) {
                                ToastUtils.show(getApplicationContext(), R.string.msg_server_exception_retry);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the trimmed field values plus smsId and the account name label. Replies arrive through
     * StatusCodeCallback, with status-code failures delivered to onLotusError.
     */
    private void submitBlankInfo() {
        HttpParams params = new HttpParams();
        params.put("accountNo", blankNumEt.getText().toString().trim(), new boolean[0]);
        params.put("openBankName", blankNameEt.getText().toString().trim(), new boolean[0]);
        params.put("openBankNo", blankCodeEt.getText().toString().trim(), new boolean[0]);
        params.put("smsCode", verifyEt.getText().toString().trim(), new boolean[0]);
        // Sent as an int, and 0 if no code request has succeeded yet.
        params.put("smsId", smsId, new boolean[0]);
        params.put("accountName", accountTv.getText().toString().trim(), new boolean[0]);
        // Added only in edit mode, from the card passed to initViews.
        if(!TextUtils.isEmpty(cardId)) {
            params.put("cardId", cardId, new boolean[0]);
        }
        OkGoConfig.post(ApiUrls.BIND_BANK_CARD).tag(this).params(params).executeLotus(new StatusCodeCallback<BindBankInfoEntity>() {
            @Override
            public void onError(Response<BindBankInfoEntity> response) {
                super.onError(response);
                if (!isFinishing()) {
                    ToastUtils.show(SaveBlankActivity.this, R.string.msg_network_bad_check_retry);
                }
            }

            @Override
            public void onSuccess(Response<BindBankInfoEntity> response) {
                BindBankInfoEntity entity = response.body();
                // A body without an account name is treated as no result, so the screen stays open
                // and nothing is returned.
                if (null != entity && !isFinishing() && !TextUtils.isEmpty(entity.getAccountName())) {
                    Intent intent = new Intent();
                    intent.putExtra("bank_info", entity);
                    setResult(Activity.RESULT_OK, intent);
                    // Sends the same "cash_out_sucess" action that SucCashOutActivity broadcasts
                    // on confirm.
                    sendBroadcast(new Intent("cash_out_sucess"));
                    finish();
                }
            }

            @Override
            public void onLotusError(int statusCode, String message) {
                super.onLotusError(statusCode, message);
                if (!isFinishing()) {
                    LogUtils.log("lotusError==", statusCode + "==message==" + message);
                    ToastUtils.show(SaveBlankActivity.this, message);
                }
                // Dismisses the dialog even while the screen is finishing, unlike onFinish, which
                // skips the dismissal in that case.
                dismissLoadingDialog();
            }

            // Shows the loading dialog when the request starts; onFinish and onLotusError close
            // it.
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<BindBankInfoEntity, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.loading_data, false, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Scans every auth entry without stopping, so if several have type "phone" the last one sets
     * the field. A null user leaves phone unchanged.
     */
    private void loadPhone(User user) {
        if (user != null) {
            List<User.AuthEntity> auth = user.getAuth();
            for (User.AuthEntity item : auth) {
                if ("phone".equals(item.getType())) {
                    String[] token = TextFormatUtils.splitUnderscore(item.getToken());
                    // When TextFormatUtils.splitUnderscore gives more than one piece, the second
                    // piece is used as the phone; otherwise the whole token is used.
                    if (token.length > 1) {
                        phone = token[1];
                    } else {
                        phone = item.getToken();
                    }
                }
            }
        }
    }
}
