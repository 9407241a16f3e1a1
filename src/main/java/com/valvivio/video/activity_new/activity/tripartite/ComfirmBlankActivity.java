/*
 * Reads the bound card and the balance from the starting intent, shows them, and finds the
 * account's phone number among the current user's sign-in entries. The send-code button asks the
 * server to text a withdrawal code to that number and keeps the returned sms id. The confirm
 * button then checks the amount and the code and submits both with that id. sendCode must
 * therefore succeed before withdraw() can get past its code check.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.renrovia.network.bean.BindBankInfoEntity;
import com.renrovia.network.repository.enums.SMSType;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import bank.BankRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import repository.AppgwRepository;

/**
 * Confirms a withdrawal to the bound card ("bank_info"): the amount in whole yuan, at most "available_amount" (in
 * hundredths), and the SMS code sent to the account's phone; a withdrawal the server takes opens SucCashOutActivity.
 */
public class ComfirmBlankActivity extends BaseActivity {

    private BindBankInfoEntity bankCard;
    /**
     * Hundredths of a yuan; it defaults to 0 when the extra is absent, and then every amount fails
     * the balance check in withdraw().
     */
    private long availableAmount;
    private EditText amountEdit;
    private EditText codeEdit;
    private String phone;
    /**
     * Null until a send-code request succeeds; withdraw() refuses to submit while it is null.
     */
    private Integer smsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comfirm_blank);
        bankCard = (BindBankInfoEntity) getIntent().getSerializableExtra("bank_info");
        // Shown below with two decimals through BigDecimal.valueOf(value, 2); for example, 12345
        // is displayed as 123.45.
        availableAmount = getIntent().getLongExtra("available_amount", 0);
        amountEdit = (EditText) findViewById(R.id.comfirm_amount_et);
        codeEdit = (EditText) findViewById(R.id.comfirm_code_et);
        if (bankCard != null) {
            ((TextView) findViewById(R.id.comfirm_bank_tv)).setText(bankCard.getOpenBankName() + " " + bankCard.getDisplayBankNo());
        }
        ((TextView) findViewById(R.id.comfirm_available_tv)).setText(new DecimalFormat("0.00").format(BigDecimal.valueOf(availableAmount, 2)));
        loadPhone(YZBApplication.getCurrentUser());
        findViewById(R.id.comfirm_send_code_btn).setOnClickListener(v -> sendCode());
        findViewById(R.id.comfirm_btn).setOnClickListener(v -> withdraw());
    }

    /** The account's phone: the last "phone" sign-in entry, "86_13812345678" read as "13812345678". */
    private void loadPhone(User user) {
        if (user != null && user.getAuth() != null) {
            for (User.AuthEntity item : user.getAuth()) {
                // The loop does not break, so when there are several phone entries the last one
                // wins. A token with no underscore is used whole; with more than one underscore
                // only the second part is kept, so "1_2_3" gives "2".
                if ("phone".equals(item.getType()) && item.getToken() != null) {
                    String[] token = item.getToken().split("_");
                    phone = token.length > 1 ? token[1] : item.getToken();
                }
            }
        }
    }

    private void sendCode() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, R.string.msg_phone_number_empty);
            return;
        }
        // The country code is fixed at "86", whatever prefix loadPhone stripped from the token.
        AppgwRepository.INSTANCE.sendSMS("86", phone, SMSType.WITHDRAWAL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null) {
                        // A later successful request replaces the stored id, so the code to enter
                        // is the one from the latest text.
                        smsId = response.getData().getSmsId();
                        ToastUtils.showToast(this, R.string.verify_code_send);
                    } else {
                        ToastUtils.showToast(this, response.getFianlMessageString());
                    }
                }, e -> ToastUtils.showToast(this, e.getMessage()));
    }

    private void withdraw() {
        String amountText = amountEdit.getText().toString().trim();
        // isDigitsOnly returns true for an empty string, hence the separate isEmpty test. Input
        // with a sign, a space or a decimal point becomes 0 and is rejected below.
        long amount = TextUtils.isDigitsOnly(amountText) && !amountText.isEmpty() ? Long.parseLong(amountText) : 0;
        // The amount is in whole yuan and the balance in hundredths, so the amount is scaled by
        // 100. With availableAmount 12345, an amount of 123 passes (12300) and 124 fails (12400).
        if (amount <= 0 || amount * 100 > availableAmount) {
            ToastUtils.showToast(this, "可提现金额不足");
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (smsId == null || code.isEmpty()) {
            ToastUtils.showToast(this, R.string.msg_verify_code_empty);
            return;
        }
        // A missing card sends id 0. The returned status is not inspected, so any value the call
        // emits opens the success screen and closes this one.
        BankRepository.withdraw(bankCard == null ? 0 : bankCard.getId(), amount, smsId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    startActivity(new Intent(this, SucCashOutActivity.class));
                    finish();
                }, e -> ToastUtils.showToast(this, e.getMessage()));
    }
}
