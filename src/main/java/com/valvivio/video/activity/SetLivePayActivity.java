/*
 * Screen where the user types a pay amount, which is handed back to the launching activity as its
 * result under "extra_key_pay_money". Each of the two confirm controls trims the input into
 * payAmount and then calls returnPayResult. The header confirm rejects empty text or text that
 * parses to 0. The pay button rejects only empty text. The close icon finishes without setting a
 * result.
 */
package com.valvivio.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.ToastUtils;

public class SetLivePayActivity extends BaseActivity {
    private EditText payAmountInput;
    private ImageView closeImage;
    private TextView titleText;
    private LinearLayout confirmLayout;
    private TextView addOptionText;
    /**
     * Trimmed text of the last confirm tap. It is written by a click handler just before
     * returnPayResult reads it.
     */
    private String payAmount;

    /**
     * Sends payAmount as a String, not a number, so the caller must parse it. The activity then
     * closes, so at most one result is delivered.
     */
    private void returnPayResult() {
        Intent intent = new Intent();
        intent.putExtra("extra_key_pay_money", payAmount);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay);
        setTitle(R.string.permission_pay_set);
        getIntent().getStringExtra("extra_video_id");
        payAmountInput = (EditText) findViewById(R.id.et_pay);
        closeImage = (ImageView) findViewById(R.id.close_iv);
        titleText = (TextView) findViewById(R.id.common_custom_title_tv);
        confirmLayout = (LinearLayout) findViewById(R.id.add_option_view);
        addOptionText = (TextView) findViewById(R.id.add_option_tv);
        addOptionText.setVisibility(View.VISIBLE);
        addOptionText.setText(R.string.pay_confirm);
        titleText.setText(R.string.permission_pay_set);
        // Finishing without setResult leaves Android's default RESULT_CANCELED for the caller.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputMethod();
                finish();
            }
        });
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payAmount = payAmountInput.getText().toString().trim();
                // With 0 as the fallback, input "0" is rejected while "15" is accepted. Any text
                // the parser maps to 0 also gets the warning toast.
                if (!TextUtils.isEmpty(payAmount) && TextFormatUtils.parseIntOrDefault(payAmount, 0) != 0) {
                    hideInputMethod();
                    returnPayResult();
                } else {
                    ToastUtils.show(SetLivePayActivity.this, R.string.pay_confirm_warning, Toast.LENGTH_SHORT);
                }
            }
        });
        findViewById(R.id.pay_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payAmount = payAmountInput.getText().toString().trim();
                // Only emptiness is checked here, so "0" or non-numeric text is returned as
                // entered.
                if (TextUtils.isEmpty(payAmount)) {
                    ToastUtils.show(SetLivePayActivity.this, R.string.pay_confirm_warning, Toast.LENGTH_SHORT);
                } else {
                    hideInputMethod();
                    returnPayResult();
                }
            }
        });
    }
}
