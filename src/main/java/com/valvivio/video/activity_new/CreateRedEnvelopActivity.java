/*
 * Lets the user send an e-coin red pack in a chat: the entered amount is validated against the
 * cached balance and the allowed range, then sent to the red-pack creation endpoint with a count
 * of 1 and a title. On success it refreshes cached asset data, returns the created
 * ChatRedPackEntity as "redBean" with RESULT_OK, and closes. handleIntent accepts only chatType 1.
 * The text watcher enables the submit button only for non-empty input that does not start with
 * "0".
 */
package com.valvivio.video.activity_new;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.pay.ChatRedPackEntity;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiUrls;
import app.net.ServerParams;
import app.chat.AppPrefs;
import json.OkGoConfig;
import json.callback.RetvalCallback;

public class CreateRedEnvelopActivity extends BaseInjectActivity {

    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.et_ecoin_amount_edit)
    EditText mEtEcoinNumber;
    @BindView(R.id.btn_submit)
    Button mButtonSubmit;
    @BindView(R.id.tv_red_pack_title)
    TextView mTvRedPackTitle;
    /**
     * Read from the "chatType" extra; any value other than 1, including the default -1 when the
     * extra is missing, closes the screen.
     */
    private int chatType;


    private void submitRedEnvelop() {
        hideInputMethod(mEtEcoinNumber);

        String string = mEtEcoinNumber.getText().toString();
        String titleStr = mTvRedPackTitle.getText().toString();
        // An empty title falls back to the default red-pack message string.
        if (TextUtils.isEmpty(titleStr)) {
            titleStr = getString(R.string.red_pack_message_default_flag);
        }
        if (!checkAmount(string)) {
            return;
        }
        // Sends the raw entered text as ecoin, always with count 1.
        GetRequest<ChatRedPackEntity> redPack = OkGoConfig.get(ApiUrls.RED_PACK_CREATE);
        redPack.tag(this).params("ecoin", string).params("count", "1")
                .params("title", titleStr).execute(new RetvalCallback<ChatRedPackEntity>() {

            @Override
            public void onError(Response<ChatRedPackEntity> response) {
                super.onError(response);
                // Network failures show a dialog whose only button dismisses it; the screen stays
                // open so the user can retry.
                DialogUtils.createAlertDialog(mActivity, getString(R.string.msg_network_bad_check_retry), true, true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onSuccess(Response<ChatRedPackEntity> response) {
                ChatRedPackEntity bean = response.body();
                // A null body is ignored and the screen stays open.
                if (null == bean) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(mActivity, getString(R.string.red_pack_send_success));
                ServerParams.cacheMyAsset(mActivity);

                Intent intent = new Intent();
                intent.putExtra("redBean", bean);
                // The caller receives the created red pack under "redBean" together with
                // RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Checks run in this order: parse, then balance, then leading zero, then the upper bound. With
     * a cached balance of 500: "abc" fails parsing and shows the too-enough toast, "600" opens the
     * not-enough-money dialog, "05" shows the e_number_null toast, and "300" passes. With a
     * balance of 200000, "100000" exceeds 99999 and is rejected. A missing balance reads as 0, so
     * every positive amount fails.
     */
    private boolean checkAmount(String string) {
        long totalEcoin = AppPrefs.getInstance(mActivity).getLong("key_param_asset_e_coin_account", 0L);
        long amount;
        try {
            amount = Long.valueOf(string);
        } catch (NumberFormatException e) {
            ToastUtils.show(mActivity, getString(R.string.red_pack_send_tip_too_enough));
            return false;
        }
        if (amount > totalEcoin) {
            DialogUtils.showMoneyNotEnough(this, false);
            return false;
        }
        if (TextUtils.isEmpty(string) || string.startsWith("0")) {
            ToastUtils.show(mActivity, getString(R.string.e_number_null));
            return false;
        }

        if (Long.valueOf(string) > 99999L) {
            ToastUtils.show(mActivity, getString(R.string.red_pack_send_tip_too_enough));
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_create_red_pack;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra reads as -1.
        chatType = intent.getIntExtra("chatType", -1);
        if (chatType != 1) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        setLightStatusBar();
        setStatusBarColor(R.color.white);
        mTvTitle.setText(R.string.red_pack);

        mEtEcoinNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input aligns to the end, and typed text aligns to the start.
                String string = editable == null ? "" : editable.toString();
                if (TextUtils.isEmpty(string)) {
                    mEtEcoinNumber.setGravity(Gravity.END);
                } else {
                    mEtEcoinNumber.setGravity(Gravity.START);
                }
                updateSubmitButton(string);
            }
        });
        // Starts disabled, since the field is empty.
        updateSubmitButton(null);
    }

    @OnClick({R.id.iv_common_back, R.id.btn_submit})
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_submit:
                submitRedEnvelop();
                break;
        }
    }

    private void updateSubmitButton(String string) {
        // Same empty and leading-zero rule as checkAmount, so "0" or "012" keeps the button
        // disabled.
        if (TextUtils.isEmpty(string) || string.startsWith("0")) {
            mButtonSubmit.setEnabled(false);
        } else {
            mButtonSubmit.setEnabled(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP touches that reach the activity hide the keyboard.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideInputMethod();
        }
        return super.onTouchEvent(event);
    }
}
