/*
 * Collects a nickname and a sex choice, checks the nickname with the server, and then opens
 * UserInfoSecondActivity with both values, the register flag, the account type and every incoming
 * extra. onCreate reads the intent, binds and wires the views, and prefills the form from the
 * extras when the screen is not part of registration. The receiver listens for
 * "action_finish_userinfofirst", which UserInfoSecondActivity's receiver broadcasts. On receipt it
 * finishes this screen and passes a close request on to the login main screen, so closing runs
 * back through the chain.
 */
package com.valvivio.video.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

//完善资料，性别，昵称
@Deprecated
public class UserInfoFirstActivity extends BaseActivity {

    /**
     * Bound in initView, so no listener or prefill step may run before it.
     */
    private ImageView closeIv;
    private TextView titleTv;
    private LinearLayout nextLayout;
    private TextView nextTv;
    private EditText nicknameEt;
    private ImageView maleIv, femaleIv;

    /**
     * Read from the intent and passed on unchanged to the next step.
     */
    private String accountType;
    /**
     * Stays null until a sex icon is tapped or restoreSavedInfo fills it; jumpToSecondActivity
     * refuses to go on while it is empty.
     */
    private String sex;
    private boolean isRegister;//判断当前完善资料界面是从哪个页面跳转而来的。

    /**
     * Set only by restoreSavedInfo; the name sent onward is read fresh from the EditText instead.
     */
    private String nickname;

    /**
     * The whole incoming bundle, copied into the next intent so that keys this screen does not
     * read still reach later steps.
     */
    private Bundle extras;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only fires while this screen
     * exists.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //销毁当前界面，并通知登录主界面关闭
            finish();
            Intent finishIntent = new Intent();
            finishIntent.setAction("action_finish_loginMainActivity");
            sendBroadcast(finishIntent);
        }
    };

    /**
     * One listener serves the close button, the next button and both sex icons, and it dispatches
     * on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_iv:
                    finish();
                    break;
                // The move to the next screen happens only in the success callback of the nickname
                // check, not here.
                case R.id.add_option_view:
                    hideInputMethod();
                    // The raw, untrimmed text is what the server checks.
                    checkNickname(nicknameEt.getText().toString());
                    break;

                case R.id.user_info_sex_man:
                    // Selecting one icon clears the other, so at most one is selected and sex
                    // matches the selected icon.
                    maleIv.setSelected(true);
                    femaleIv.setSelected(false);
                    sex = "male";
                    break;

                case R.id.user_info_sex_woman:
                    maleIv.setSelected(false);
                    femaleIv.setSelected(true);
                    sex = "female";
                    break;
            }
        }
    };

    /**
     * Asynchronous; each callback closes the loading dialog, and only onSuccess can lead on to the
     * next screen.
     */
    private void checkNickname(String nicknameStr) {
        ApiHelper.getInstance(getApplicationContext()).checkNameAvailable(nicknameStr, new ApiCallback<String>() {
            @Override
            public void onError(String message) {
                // Delegates to the ApiCallback default and shows no toast of its own here.
                super.onError(message);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                ToastUtil.show(error);
            }

            @Override
            public void onSuccess(String status) {
                dismissLoadingDialog();
                // A status of "0" means the name was refused; any other status goes on to local
                // validation.
                if (status.equals("0")) {
                    ToastUtils.show(getApplicationContext(), R.string.check_nickname_not_pass);
                } else {
                    // The sex and empty-name checks run only after the server has accepted the
                    // name.
                    jumpToSecondActivity();
                }
            }
        });
    }

    //跳转完善资料二界面，性别及昵称
    private void jumpToSecondActivity() {
        // A sex must be picked before continuing. The nickname is trimmed before the emptiness
        // check, so a name of only spaces is rejected here.
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.show(this, R.string.user_select_sex);
            return;
        }
        String nickName = nicknameEt.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(this, R.string.user_select_nickname);
            return;
        }
        nickName = nickName.trim();
        Intent intent = new Intent(UserInfoFirstActivity.this, UserInfoSecondActivity.class);
        intent.putExtra("extra_is_register", isRegister);
        intent.putExtra("extra_key_account_typE", accountType);
        intent.putExtra("userInfoNickName", nickName);
        // Taken from the male icon's selection, not from the sex field, so anything except a
        // selected male icon is sent as "female".
        intent.putExtra("userInfoSex", maleIv.isSelected() ? "male" : "female");
        // putExtras copies every key from the old bundle, so a key with the same name replaces the
        // value put just above.
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Needs initView to have run first; it gives every clickable view the shared listener and
     * shows the next-step label.
     */
    private void setupViews() {
        closeIv.setOnClickListener(clickListener);
        nextLayout.setOnClickListener(clickListener);
        maleIv.setOnClickListener(clickListener);
        femaleIv.setOnClickListener(clickListener);
        nextTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.user_info_first_content);
        nextTv.setText(R.string.next_step);
    }

    /**
     * Only when isRegister is false, the "nickname" and "sex" extras prefill the form; any sex
     * other than "female", including a missing one, selects the male icon.
     */
    private void restoreSavedInfo() {
        if (!isRegister) {
            nickname = extras.getString("nickname");
            sex = extras.getString("sex");
            nicknameEt.setText(nickname);
            // Places the cursor after the prefilled name.
            nicknameEt.setSelection(nickname.length());
            if ("female".equals(extras.getString("sex"))) {
                femaleIv.setSelected(true);
            } else {
                maleIv.setSelected(true);
            }
        }
    }

    /**
     * Must run before setupViews and restoreSavedInfo, which both use these fields.
     */
    private void initView() {
        closeIv = (ImageView) findViewById(R.id.close_iv);
        titleTv = (TextView) findViewById(R.id.common_custom_title_tv);
        nextLayout = (LinearLayout) findViewById(R.id.add_option_view);
        nextTv = (TextView) findViewById(R.id.add_option_tv);
        nicknameEt = (EditText) findViewById(R.id.register_nickname_et);
        maleIv = (ImageView) findViewById(R.id.user_info_sex_man);
        femaleIv = (ImageView) findViewById(R.id.user_info_sex_woman);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCancelRequestAfterDestroy = false;
        setContentView(R.layout.activity_user_info_first);
        // Stored before restoreSavedInfo runs, since that method reads from it.
        extras = getIntent().getExtras();
        isRegister = getIntent().getBooleanExtra("extra_is_register", false);
        accountType = getIntent().getStringExtra("extra_key_account_typE");
        initView();
        setupViews();
        restoreSavedInfo();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_finish_userinfofirst");
        // Paired with the unregister in onDestroy.
        registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }
}
