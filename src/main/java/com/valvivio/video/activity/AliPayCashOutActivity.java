/*
 * Withdrawal screen for an Alipay account. On create, loadAccountInfo fills the account labels and
 * stores today's withdrawable limit in cashoutTodayEnable. On submit, the entered amount is
 * checked against that limit and against the agreement tick, which is kept in footTipsTv's
 * selected state, before updateNum is called. While the request is pending, the cashing label is
 * shown and the submit button is disabled. The change-account label opens CashOutBindPhoneActivity
 * with the account type, and the menu item opens PayRecordActivity for the withdrawal record.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.activity.PayRecordActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.renrovia.network.bean.AliPayPrepareEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.BrowserLauncher;

import app.net.ApiHelper;
import app.net.ApiCallback;

import java.lang.ref.SoftReference;

public class AliPayCashOutActivity extends BaseActivity {

    private EditText cashOutAmountEdit;
    private Button submitButton;
    private TextView riseCashTv;
    private TextView changeAccountTv;
    private TextView todayRiseCashTv;
    private TextView alipayNameTv;
    private TextView alipayNicknameTv;
    private TextView cashingTv;
    private TextView footTipsTv;

    private String maskedAccount = "";
    private String alipayNickname = "";
    private String accountType = "";
    private String totalCashout = "";
    /**
     * Today's withdrawable limit, kept as the string the server sends. It starts at "0", so every
     * submit is refused until loadAccountInfo replaces it.
     */
    private String cashoutTodayEnable = "0";

    private static class CashOutHandler extends Handler {

        private SoftReference<AliPayCashOutActivity> activityRef;

        public CashOutHandler(AliPayCashOutActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final AliPayCashOutActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                int what = msg.what;
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bp_submit_btn:
                    String cashOutAmount = cashOutAmountEdit.getText().toString();
                    // An empty amount field ends the click silently, with no toast.
                    if (TextUtils.isEmpty(cashOutAmount)) {
                        break;
                    }
                    // This string test only catches an exact "0". A value such as "0.00" passes
                    // here, but the numeric check below then rejects any positive amount.
                    if (cashoutTodayEnable.equals("0")) {
                        ToastUtils.showToast(AliPayCashOutActivity.this, "今日可提现金额不足，无法提现。");
                        break;
                    }
                    // Both are compared as numbers, so an amount in yuan and fen such as 20.5 is
                    // taken. Example: amount 50 with limit "30" is rejected.
                    if (Double.parseDouble(cashOutAmount) > Double.parseDouble(cashoutTodayEnable)) {
                        ToastUtils.showToast(AliPayCashOutActivity.this, "今日可提现金额不足，无法提现。");
                        break;
                    }
                    // The selected state of the agreement text serves as its checkbox. The
                    // foot_tips_tv case below toggles it.
                    if (!footTipsTv.isSelected()) {
                        ToastUtils.showToast(AliPayCashOutActivity.this, "您未同意用户兑换协议，无法提现。");
                        break;
                    }
                    requestCashOut();
                    cashingTv.setVisibility(View.VISIBLE);
                    cashingTv.setText("提现中(元)" + cashOutAmountEdit.getText().toString());
                    // Disabling the button stops further submits. Both API callbacks that are
                    // overridden here enable it again.
                    submitButton.setEnabled(false);
                    break;

                case R.id.change_account_tv:
                    Intent intent = new Intent(AliPayCashOutActivity.this, CashOutBindPhoneActivity.class);
                    intent.putExtra("extra_key_account_typE", accountType);
                    startActivity(intent);
                    break;
                case R.id.foot_tips_tv:
                    Drawable drawablechecked = getResources().getDrawable(R.drawable.home_icon_contractcheck_selected);
                    Drawable drawableunchecked = getResources().getDrawable(R.drawable.home_icon_contractcheck_selected_not);
                    // Each tap flips the selected state and swaps the left drawable to match. The
                    // agreement page is opened on every tap, whether the tick is being set or
                    // cleared.
                    if (footTipsTv.isSelected()) {
                        footTipsTv.setSelected(false);
                        footTipsTv.setCompoundDrawablesWithIntrinsicBounds(drawableunchecked, null, null, null);
                    } else {
                        footTipsTv.setSelected(true);
                        footTipsTv.setCompoundDrawablesWithIntrinsicBounds(drawablechecked, null, null, null);
                    }
                    BrowserLauncher.BrowserParams shareRequest = BrowserLauncher.BrowserParams
                            .create();
                    shareRequest.setTitle(getString(R.string.cash_agreement));
                    shareRequest.setUrl("http://appweb.example/static/exchange.php");
                    BrowserLauncher.open(mActivity, shareRequest);
                    break;
            }
        }
    };

    private void requestCashOut() {
        // The raw text of the amount field is sent, the same text that was checked in the click
        // handler.
        ApiHelper.getInstance(this).updateNum(cashOutAmountEdit.getText().toString(), new ApiCallback<String>() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showToast(AliPayCashOutActivity.this, "提现失败");
                DialogUtils.showPayFailDialog(AliPayCashOutActivity.this);
                submitButton.setEnabled(true);
                cashingTv.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                // On "ok", "E_CASH_ENOUGH" or "E_CASH" the cashing label is hidden. On any other
                // response only the button is re-enabled, and the label stays visible.
                if (response.equals("ok")) {
                    ToastUtils.showToast(AliPayCashOutActivity.this, "提现成功");
                    DialogUtils.showPaySuccessDialog(AliPayCashOutActivity.this);
                    cashingTv.setVisibility(View.GONE);
                } else if (response.equals("E_CASH_ENOUGH")) {
                    ToastUtils.showToast(AliPayCashOutActivity.this, "可提现金额不足");
                    cashingTv.setVisibility(View.GONE);
                } else if (response.equals("E_CASH")) {
                    ToastUtils.showToast(AliPayCashOutActivity.this, "提现失败");
                    DialogUtils.showPayFailDialog(AliPayCashOutActivity.this);
                    cashingTv.setVisibility(View.GONE);
                }
                submitButton.setEnabled(true);
            }
        });
    }

    private void loadAccountInfo() {
        ApiHelper.getInstance(this).getAliPayPrepare(new ApiCallback<AliPayPrepareEntity>() {
            @Override
            public void onSuccess(AliPayPrepareEntity response) {
                if (response != null) {
                    // Hides characters 2 to 5 of the account. For example, "ab1234cd" has
                    // substring(2, 6) equal to "1234" and is shown as "ab****cd". String.replace
                    // replaces every occurrence of that four-character piece.
                    maskedAccount = response.getAliUser().replace(
                            response.getAliUser().substring(2, 6), "****");
                    // The nickname label comes from the current user, not from this response.
                    alipayNickname = YZBApplication.getCurrentUser().getName();
                    totalCashout = response.getTotalCashOut();
                    // The limit is stored as a string, and the submit checks in the click listener
                    // read it from here.
                    cashoutTodayEnable = response.getCashOutTodayEnable();

                    alipayNameTv.setText(maskedAccount);
                    alipayNicknameTv.setText(alipayNickname);
                    riseCashTv.setText(totalCashout);
                    todayRiseCashTv.setText(cashoutTodayEnable);

                }
            }

            // On failure the labels stay unset and the limit keeps its initial value "0", so
            // the submit checks refuse every amount.
            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    private void setListeners() {
        submitButton.setOnClickListener(clickListener);
        footTipsTv.setOnClickListener(clickListener);
        changeAccountTv.setOnClickListener(clickListener);
    }

    private void initView() {
        cashOutAmountEdit = (EditText) findViewById(R.id.edit_alipay_cash_out_num);
        riseCashTv = (TextView) findViewById(R.id.rise_cash_tv);
        changeAccountTv = (TextView) findViewById(R.id.change_account_tv);
        todayRiseCashTv = (TextView) findViewById(R.id.today_rise_crash_tv);
        alipayNameTv = (TextView) findViewById(R.id.alipay_name_tv);
        alipayNicknameTv = (TextView) findViewById(R.id.alipay_nickname_tv);
        cashingTv = (TextView) findViewById(R.id.cashing_tv);
        footTipsTv = (TextView) findViewById(R.id.foot_tips_tv);
        submitButton = (Button) findViewById(R.id.bp_submit_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_alipay);
        setTitle(R.string.my_profit);
        new CashOutHandler(this);
        getIntent().getStringExtra("extra_user_phone");
        // The account type is kept only to pass on to CashOutBindPhoneActivity when the user
        // changes account.
        accountType = getIntent().getStringExtra("extra_key_account_typE");
        initView();
        setListeners();
        // Runs after initView, because the success callback writes into the views that initView
        // finds.
        loadAccountInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.complete, menu);
        // Reuses the shared complete menu and renames its single item to the withdrawal-record
        // title.
        menu.findItem(R.id.menu_complete).setTitle(R.string.cash_out_record);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_complete) {
            Intent intent = new Intent(this, PayRecordActivity.class);
            // Tags the launch with extra_activity_type set to cash_out_record.
            intent.putExtra("extra_activity_type","cash_out_record");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
