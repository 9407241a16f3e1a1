/*
 * Shows the user's third-party cash-out balance and sends them on to certification, bank-card
 * binding, withdrawal confirmation or the cash-out record list. initViews registers the event bus
 * and a broadcast receiver, and loadData posts the cash-info request. The result code of that
 * request picks one of three states, and when a bank card comes back it fills the fields that the
 * withdraw click later reads. A "cash_out_sucess" broadcast marks success and reloads the data,
 * and that flag decides whether returning from the bank-card screen also closes this one.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.BindBankInfoEntity;
import com.renrovia.network.bean.CashOutEntity;
import com.renrovia.network.bean.MyCashInfoEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.gift.anim.AnimatorEndListener;

import json.OkGoConfig;
import json.callback.StatusCodeCallback;
import app.net.ApiUrls;
import app.chat.AppPrefs;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTotalCashOutActivity extends BaseInjectActivity {
    @BindView(R.id.tv_title_fun)
    TextView commonRightTv;
    @BindView(R.id.crash_tv)
    TextView mCrash;//总可提现金额
    @BindView(R.id.today_rise_crash_tv)
    TextView todayCrash;//日提现额度
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.rise_cash_btn)
    Button CrashBtn;
    @BindView(R.id.toast_tv)
    TextView toastTv;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.no_certification_layout)
    View noCertification;
    @BindView(R.id.certification_layout)
    View Certification;
    /**
     * Set only from the server response, so it stays false until a bound card is loaded; until
     * then the withdraw button flashes the reason text instead of opening confirmation.
     */
    private boolean available = false;
    /**
     * Starts as an empty entity so the confirm intent never carries null; onSuccess replaces it
     * with the server's card and stamps the account name on it.
     */
    private BindBankInfoEntity bankCard = new BindBankInfoEntity();
    /**
     * Amount in hundredths, as showAmounts scales it by two decimal places; it is passed unchanged
     * to the confirm screen.
     */
    private long availableAmount;
    /**
     * Set by the broadcast receiver and read in onActivityResult, so returning from the bank-card
     * screen closes this activity only when no cash-out success arrived in the meantime.
     */
    private boolean cashOutSucceeded = false;

    /**
     * Receives the action registered in initViews; once the activity is finishing it ignores the
     * broadcast, otherwise it records success and refreshes the balances.
     */
    private BroadcastReceiver cashOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action.equals("cash_out_sucess") && !isFinishing()) {
                    MyTotalCashOutActivity.this.cashOutSucceeded = true;
                    loadCashInfo();
                }
            }
        }
    };

    /**
     * Posts the cash-info request tagged with this activity. The loading dialog opens in onStart
     * and closes in onFinish or onLotusError, and every view update is skipped once the activity
     * is finishing.
     */
    private void loadCashInfo() {
        PostRequest myTotalCashOutRequest = OkGoConfig.post(ApiUrls.CASH_INFO_URL);
        myTotalCashOutRequest.tag(this);
        myTotalCashOutRequest.executeLotus(new StatusCodeCallback<MyCashInfoEntity>() {
            @Override
            public void onError(Response<MyCashInfoEntity> response) {
                super.onError(response);
                if (!isFinishing()) {
                    ToastUtils.show(MyTotalCashOutActivity.this, R.string.msg_network_bad_check_retry);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onLotusError(int errorCode, String message) {
                super.onLotusError(errorCode, message);
                if (!isFinishing()) {
                    ToastUtils.show(MyTotalCashOutActivity.this, message);
                }
                // Runs even while finishing, unlike the guarded dismiss in onFinish.
                dismissLoadingDialog();
            }

            @Override
            public void onStart(Request<MyCashInfoEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.loading_data, false, true);
            }

            @Override
            public void onSuccess(Response<MyCashInfoEntity> response) {
                MyCashInfoEntity body = response.body();
                if (body != null && !isFinishing()) {
                    // Code 1 means not certified, code 2 means no bank card, and any other code
                    // shows the balances.
                    switch (body.getCode()) {
                        case 1:
                            //未实名认证
                            noCertification.setVisibility(View.VISIBLE);
                            Certification.setVisibility(View.GONE);
                            commonRightTv.setVisibility(View.GONE);
                            break;
                        case 2:
                            //未绑定银行卡
                            startActivityForResult(new Intent(MyTotalCashOutActivity.this, SaveBlankActivity.class).putExtra("third_account_name", body.getAccountName()), 1929);
                            overridePendingTransition(0, 0);
                            break;
                        default:
                            Certification.setVisibility(View.VISIBLE);
                            commonRightTv.setVisibility(View.VISIBLE);
                            noCertification.setVisibility(View.GONE);
                            // Without a bank card only the layouts switch, and the amounts and
                            // availability keep their earlier values.
                            if (body.getBankCard() != null) {//绑定
                                bankCard = body.getBankCard();
                                bankCard.setAccountName(body.getAccountName());
                                CashOutEntity cashOutEntity = body.getInfo();
                                availableAmount = cashOutEntity.getAvailableAmount();
                                available = cashOutEntity.getAvailable();
                                showAmounts(cashOutEntity.getTotalAmount(), availableAmount, cashOutEntity.getUnavailableReason());
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Opens the certification web page at the URL stored in app preferences under
     * "key_certification_url", with type 14 and the certification title as extras.
     */
    private void openCertification() {
        Intent intent = new Intent(MyTotalCashOutActivity.this, WebViewActivity.class);
        intent.putExtra("extra_key_url", AppPrefs.getInstance(getApplication())
                .getString("key_certification_url"));
        intent.putExtra("extra_key_type", 14);
        intent.putExtra("extra_title", getString(R.string.attestation_name));
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tripartite_proposal;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cash_out_sucess");
        registerReceiver(cashOutReceiver, intentFilter);
        commonTitle.setText(R.string.tripartite_cash_out);
        commonRightTv.setText(R.string.cash_out_record);
        commonRightTv.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        loadCashInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the bank-card screen closes this one too, unless a success broadcast set
        // cashOutSucceeded while that screen was open.
        if (requestCode == 1929) {
            if (!cashOutSucceeded) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        mIsCancelRequestAfterDestroy = false;
        // Unregisters the receiver that initViews registered, before the base class teardown runs.
        if (null != cashOutReceiver) {
            unregisterReceiver(cashOutReceiver);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (!isFinishing() && message != null) {
            message.getWhat();
        }
    }

    /**
     * 处理点击事件
     */
    @OnClick({R.id.certifBtn, R.id.tv_title_fun, R.id.iv_common_back, R.id.rise_cash_btn})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            //提现
            case R.id.rise_cash_btn:
                // When the server marks cash-out as unavailable, toastTv already holds the
                // unavailable reason set by showAmounts, so the flash shows why.
                if (!available) {
                    flashToast(toastTv);
                } else {
                    startActivity(new Intent(this, ComfirmBlankActivity.class).putExtra("bank_info", bankCard).putExtra("available_amount", availableAmount));
                }
                break;
            case R.id.certifBtn:
                openCertification();
                break;
            case R.id.tv_title_fun:
                Intent intent = new Intent(this, ThirdPayRecordActivity.class);
                intent.putExtra("extra_activity_type", "third_cash_out_record");
                startActivity(intent);
                break;
            case R.id.iv_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Scales each long by two decimals and formats it with "#0.00", which keeps at least one
     * integer digit. For example, 12345 becomes 123.45 and prints "123.45", and 5 prints "0.05".
     */
    private void showAmounts(long totalAmount, long availableAmount, String unavailableReason) {
        toastTv.setText(unavailableReason);
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String cash = decimalFormat.format(BigDecimal.valueOf(totalAmount, 2));
        mCrash.setText(cash + "");
        String todayCashStr = decimalFormat.format(BigDecimal.valueOf(availableAmount, 2));
        // The available amount is placed between two string resources to form the daily limit
        // line.
        String surplusTxt = getResources().getString(R.string.today_rise_limit_cash) + todayCashStr + getResources().getString(R.string.crash_tag);
        todayCrash.setText(surplusTxt);
    }

    /**
     * Shows the view, runs a five-second animator, and in the end listener hides the view again
     * and resets its alpha to 1.
     */
    private void flashToast(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view);
        objectAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                view.setVisibility(View.GONE);
            }
        });
        objectAnimator.setDuration(5000);
        objectAnimator.start();
    }

}
