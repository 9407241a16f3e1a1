/*
 * Builds and sends a coin red pack in a chat. The "chatType" extra chooses the form: 1 hides the
 * count row and fixes the count at 1, 2 keeps it, and any other value closes the screen. Text
 * watchers realign both fields, cap the count at redPackMemberCount and keep the send button in
 * step with the coin field. On send, checkSendParams validates the input against the cached coin
 * balance, and a successful submitRedPack returns the created pack to the caller as "redBean".
 */
package com.valvivio.video.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.pay.ChatRedPackEntity;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ServerParams;
import app.chat.AppPrefs;

public class ChatCreateRedPackActivity extends BaseActivity {


    /**
     * Upper limit for the count field; a larger entry is cleared with a toast that names this
     * number.
     */
    private int redPackMemberCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_red_pack);
        setTitle(R.string.send_red_pack);
        final EditText redPackNumberEdit = (EditText) findViewById(R.id.red_pack_number_et);
        final EditText eCoinEdit = (EditText) findViewById(R.id.e_coin_number_et);
        final EditText messageEdit = (EditText) findViewById(R.id.red_pack_message_et);
        final TextView sendMoneyTip = (TextView) findViewById(R.id.send_e_coin_tip);
        final TextView sendButton = (TextView) findViewById(R.id.btn_send_red_pack_tv);
        final TextView sendTipText = (TextView) findViewById(R.id.send_red_pack_tip_tv);
        int chatType = getIntent().getIntExtra("chatType", -1);
        // Sets the button state once before any typing, so an empty coin field starts disabled.
        updateSendButton(sendButton, redPackNumberEdit, eCoinEdit, chatType);
        if (chatType == 1) {
            findViewById(R.id.red_pack_number_rl).setVisibility(View.GONE);
            sendTipText.setVisibility(View.GONE);
            sendMoneyTip.setText(getResources().getString(R.string.money_amount));
        } else if (chatType != 2) {
            finish();
        }

        eCoinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Aligns the field left while it is empty and right once it has text.
                if (TextUtils.isEmpty(s.toString())) {
                    eCoinEdit.setGravity(Gravity.LEFT);
                } else {
                    eCoinEdit.setGravity(Gravity.RIGHT);
                }
                updateSendButton(sendButton, redPackNumberEdit, eCoinEdit, chatType);
            }

        });


        redPackNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    redPackNumberEdit.setGravity(Gravity.LEFT);
                } else {
                    redPackNumberEdit.setGravity(Gravity.RIGHT);
                }
                // With a limit of 5, typing "6" clears the field. The resulting empty text runs
                // this watcher again but only realigns the field.
                if (!TextUtils.isEmpty(s.toString()) && Integer.valueOf(s.toString()) > redPackMemberCount) {
                    redPackNumberEdit.setText("");
                    ToastUtils.showToast(ChatCreateRedPackActivity.this, getString(R.string.red_pack_send_tip_rednumber_is_bigger_than_groupmember) + redPackMemberCount + getString(R.string.person_str));
                }
                updateSendButton(sendButton, redPackNumberEdit, eCoinEdit, chatType);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(redPackNumberEdit.getWindowToken(), 0);
                // A chat of type 1 always sends a count of "1", whatever the hidden field holds.
                String redPackNumber = chatType == 1 ? "1" : redPackNumberEdit.getText().toString();
                String eNumber = eCoinEdit.getText().toString();
                String rptDesc = messageEdit.getText().toString();
                if (!checkSendParams(redPackNumber, eNumber, chatType)) {
                    return;
                }
                // A blank message is replaced by the default message string before sending.
                if (TextUtils.isEmpty(rptDesc)) {
                    rptDesc = getString(R.string.red_pack_message_default_flag);
                }
                ApiHelper.getInstance(ChatCreateRedPackActivity.this).submitRedPack(eNumber, redPackNumber, rptDesc, new ApiCallback<ChatRedPackEntity>() {

                    @Override
                    public void onFailure(String errMsg) {
                        DialogUtils.createAlertDialog(ChatCreateRedPackActivity.this, getString(R.string.msg_network_bad_check_retry), true, true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                    }

                    @Override
                    public void onSuccess(ChatRedPackEntity result) {
                        ToastUtils.showToast(ChatCreateRedPackActivity.this, getString(R.string.red_pack_send_success));
                        ServerParams.cacheMyAsset(ChatCreateRedPackActivity.this);
                        Intent intent = new Intent();
                        // The created pack goes back to the caller with RESULT_OK under the
                        // "redBean" key.
                        intent.putExtra("redBean", result);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
            }
        });
    }

    /**
     * payMode holds the pack count and amount the coin total. Both must be non-empty and must not
     * start with "0", and amount must parse as a long. The count may not exceed the amount (count
     * 3 with amount 2 fails), and the amount may exceed neither the balance stored under
     * "key_param_asset_e_coin_account" (0 when absent) nor 99999. Each failed check shows its own
     * toast or dialog.
     */
    private boolean checkSendParams(String payMode, String amount, int chatType) {

        long money = AppPrefs.getInstance(this).getLong("key_param_asset_e_coin_account", 0L);
        if (TextUtils.isEmpty(payMode) || TextUtils.isEmpty(amount) || payMode.startsWith("0") || amount.startsWith("0")) {
            ToastUtils.showToast(this, getString(R.string.e_number_null));
            return false;
        }
        long value;
        try {
            value = Long.valueOf(amount);
        } catch (NumberFormatException e) {
            ToastUtils.showToast(this, getString(R.string.red_pack_send_tip_too_enough));
            return false;
        }
        if (Integer.valueOf(payMode) > value) {
            ToastUtils.showToast(this, getString(R.string.e_number_require_not_accord));
            return false;
        }
        // An amount of 100 against a stored balance of 50 opens the not-enough-money dialog
        // instead of a toast.
        if (Long.valueOf(amount) > money) {
            DialogUtils.showMoneyNotEnough(this, false);
            return false;
        }
        if (Long.valueOf(amount) > 99999) {
            ToastUtils.showToast(this, getString(R.string.red_pack_send_tip_too_enough));
            return false;
        }

        return true;

    }

    /**
     * Only the coin field decides the state: empty text or a leading "0" disables the button, so
     * "05" stays disabled while "5" enables it.
     */
    private void updateSendButton(TextView sendButton, EditText redPackNumberEdit, EditText eCoinEdit, int chatType) {

        if (TextUtils.isEmpty(eCoinEdit.getText().toString()) || eCoinEdit.getText().toString().startsWith("0")) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard when a touch that no view consumed ends.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideInputMethod();
        }
        return super.onTouchEvent(event);
    }
}
