/*
 * Collects an Alipay account and a real name, then submits them to the withdraw API together with
 * the phone number and account type read from the launching intent. submitBind checks that all
 * four values are present. Each API outcome shows the success or fail layout at once and posts
 * message 111 or 112 to BindResultHandler with a three-second delay. The handler hides that layout
 * again. On success it also sets key_bind_alipay in AppPrefs and opens AliPayCashOutActivity,
 * passing on the phone and account type under the same extra keys this screen reads.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.ToastUtils;

import app.chat.AppPrefs;
import app.net.ApiCallback;
import app.net.ApiHelper;

import java.lang.ref.SoftReference;

public class AliPayBindActivity extends BaseActivity {

    private LinearLayout bindSuccessLayout;
    private LinearLayout bindFailLayout;
    private EditText alipayNameEdit;
    private Button submitButton;
    private EditText realNameEdit;

    private String alipayAccount = "";
    private String realName = "";
    private String userPhone = "";
    private String accountType = "";

    private BindResultHandler resultHandler;

    /**
     * Holds the activity only through a SoftReference, so delayed messages do not keep a closed
     * screen strongly reachable. A message is dropped when the reference is cleared or the
     * activity is finishing.
     */
    private static class BindResultHandler extends Handler {

        private SoftReference<AliPayBindActivity> activityRef;

        public BindResultHandler(AliPayBindActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final AliPayBindActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 111:
                        // success
                        activity.bindSuccessLayout.setVisibility(View.GONE);
                        AppPrefs appPrefs = AppPrefs.getInstance(activity);
                        // Records the bind in AppPrefs before leaving, so other screens can see it
                        // through key_bind_alipay.
                        appPrefs.putBoolean("key_bind_alipay",true);
                        Intent intent = new Intent(activity, AliPayCashOutActivity.class);
                        intent.putExtra("extra_user_phone",activity.userPhone);
                        // The extra key, with its capital E, must match exactly the key read in
                        // onCreate here and in AliPayCashOutActivity, or the account type arrives
                        // as null.
                        intent.putExtra("extra_key_account_typE",activity.accountType);
                        activity.startActivity(intent);
                        break;
                    case 112:
                        // fail
                        activity.bindFailLayout.setVisibility(View.GONE);
                        break;

                }
            }
        }
    }
    private void submitBind(){
        alipayAccount = alipayNameEdit.getText().toString();
        realName = realNameEdit.getText().toString();
        // The phone and account type come from intent extras and may be null. TextUtils.isEmpty
        // counts null as empty, so a missing extra shows the toast and no request is sent.
        if(!TextUtils.isEmpty(alipayAccount) && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(userPhone)
                && !TextUtils.isEmpty(accountType)){
            ApiHelper.getInstance(this).submitAliWithdraw(accountType,alipayAccount,realName,
                    "86_"+userPhone, new ApiCallback<String>() {
                        @Override
                        public void onError(String errorMessage) {
                            super.onError(errorMessage);
                            bindFailLayout.setVisibility(View.VISIBLE);
                            // onError and onFailure behave the same way: the fail layout is shown
                            // now, and message 112 hides it three seconds later.
                            resultHandler.sendEmptyMessageDelayed(112,3000);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            bindFailLayout.setVisibility(View.VISIBLE);
                            resultHandler.sendEmptyMessageDelayed(112,3000);
                        }

                        @Override
                        public void onSuccess(String response) {
                            bindSuccessLayout.setVisibility(View.VISIBLE);
                            resultHandler.sendEmptyMessageDelayed(111,3000);
                        }
                    });
        }else{
            ToastUtils.showToast(this,getString(R.string.input_your_all_msg));
        }
    }

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.bp_submit_btn:
                    submitBind();
                    break;
                default:
                    break;
            }
        }
    };
    private void setListeners() {
        submitButton.setOnClickListener(submitClickListener);
    }

    private void initView(){
        bindSuccessLayout = (LinearLayout) findViewById(R.id.bind_alipay_success);
        bindFailLayout = (LinearLayout) findViewById(R.id.bind_alipay_fail);
        alipayNameEdit = (EditText) findViewById(R.id.edit_alipay_name);
        realNameEdit = (EditText) findViewById(R.id.edit_alipay_your_name);
        submitButton = (Button) findViewById(R.id.bp_submit_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        setTitle(R.string.bind_alipay);
        // The handler must exist before setListeners runs, because the API callbacks post to it.
        resultHandler = new BindResultHandler(this);
        userPhone = getIntent().getStringExtra("extra_user_phone");
        accountType = getIntent().getStringExtra("extra_key_account_typE");
        initView();
        setListeners();
    }

}
