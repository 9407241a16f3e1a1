/*
 * Abstract login screen offering three ways in: one-tap login through AliAuthLoginHelper, phone
 * number plus password, and QQ, Weibo or Weixin authorization. initViews wires the inputs and
 * restores the saved country code and phone number, then loadData builds the agreement text,
 * starts the one-tap helper and resets the tip flags. Every server login stores the session id in
 * AppPrefs and calls fetchUserInfo, which saves the user through UserHelper. A third-party login
 * the server rejects with code 19300 falls back to registration with the same bundle. An
 * EmptyEvent posted while registered opens HomeTabActivity, and subclasses supply the
 * forget-password and register actions.
 */
package com.valvivio.video.activity_new;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity.TextActivity;
import com.valvivio.video.activity.account.phonelogin.AliAuthLoginHelper;
import com.valvivio.video.activity.account.phonelogin.LoginView;
import com.valvivio.video.activity.list.CountryCodeListActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.bean.TagEntity;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.dialog.PrivateProtocolDialog;
import com.valvivio.video.live.solo.CallTimer;
import com.valvivio.video.mvp.event.EmptyEvent;
import com.valvivio.video.utils.LanguageUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.StringValidator;
import com.valvivio.video.utils.ActivityStack;
import com.valvivio.video.utils.LogUtils;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;
import app.chat.AppPrefs;
import lib.platform.social.listener.AuthListener;
import lib.platform.social.qq.QqAuthHelper;
import lib.platform.social.weibo.WeiboAuthHelper;
import lib.platform.social.weixin.WeixinAuthHelper;
import app.statusbar.StatusBarUtil;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLoginActivity extends BaseInjectActivity implements View.OnClickListener, LoginView {
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.iv_loginQQ)
    ImageView iv_loginQQ;
    @BindView(R.id.iv_loginWeibo)
    ImageView iv_loginWeiBo;
    @BindView(R.id.iv_loginWeixin)
    ImageView iv_loginWeixin;
    @BindView(R.id.et_registerPhone)
    TextView et_registerPhone;
    @BindView(R.id.rl_phoneNumber)
    RelativeLayout rl_phoneNumber;
    @BindView(R.id.server_choice_sp)
    Spinner server_choice_sp;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.rl_password)
    RelativeLayout rl_password;
    @BindView(R.id.tv_forgetPassword)
    TextView tv_forgetPassword;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_loginStyle)
    TextView loginStyle;
    @BindView(R.id.iv_clearNumber)
    ImageView iv_clearNumber;
    @BindView(R.id.iv_seePassword)
    ImageView iv_seePassword;
    @BindView(R.id.check)
    AppCompatCheckBox checkAgree;
    @BindView(R.id.tv_bottomTip)
    TextView tv_bottomTip;
    /**
     * Has no view binding, so it stays null unless a subclass sets it; toggleLoginStyle checks it
     * for null before changing its visibility.
     */
    public RelativeLayout agreementLayout;
    @BindView(R.id.tv_countryCode)
    TextView tv_countryCode;

    @BindView(R.id.rl_countryCode)
    RelativeLayout rl_countryCode;
    @BindView(R.id.select_country_tv)
    TextView select_country_tv;
    @BindView(R.id.select_code_msg_tv)
    TextView select_code_msg_tv;

    /**
     * Comma-joined tag ids, rebuilt by registerWithThirdParty from the bundle's tag list; only
     * this one is sent to the server, as the tags parameter.
     */
    private String tagIds = "";
    /**
     * Comma-joined tag names built alongside tagIds; nothing in this class reads it afterwards.
     */
    private String tagNames = "";
    /**
     * The three auth helpers are kept in fields only so that onDestroy can release whichever ones
     * were created; each stays null until its button is tapped.
     */
    private QqAuthHelper qqAuthHelper;
    private WeixinAuthHelper weixinAuthHelper;
    private WeiboAuthHelper weiboAuthHelper;
    /**
     * Tracks whether the password field shows plain text; flipped by the eye icon in onClick.
     */
    private boolean passwordVisible = false;
    /**
     * Starts at 1, but initViews calls toggleLoginStyle once, so the screen first appears in mode
     * 2 with the phone and password fields shown.
     */
    private int loginMode = 1; // 1：本机号码一键登录  2：手机号码密码登录
    private AppPrefs prefs;
    private AliAuthLoginHelper loginPresenter;

    /**
     * Called from loadData, so the stored server type is cleared each time the login screen loads
     * its data.
     */
    private void clearCache() {
        LanguageUtils.clearServerType();
    }


    /**
     * Runs before the views are set up; after the base-class step it sets the inherited
     * request-cancel flag to false.
     */
    @Override
    protected void initPreCreate() {
        super.initPreCreate();
        mIsCancelRequestAfterDestroy = false;
    }

    /**
     * Validates the form and shows a toast, stopping at the first failure: empty phone, then a
     * number that fails StringValidator, then an empty password. Only then does it report the
     * event and show the loading dialog.
     */
    private void loginByPhone() {
        String countryCode = tv_countryCode.getText().toString();
        String phone = et_registerPhone.getText().toString();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(BaseLoginActivity.this, getString(R.string.msg_phone_number_empty));
            return;
        } else {
            if (!StringValidator.isValidMobile(phone)) {
                ToastUtils.show(BaseLoginActivity.this, getString(R.string.msg_phone_number_invalid));
                return;
            }
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(BaseLoginActivity.this, R.string.msg_password_empty);
            return;
        }

        UmengReporter.reportEvent("login_finish");
        showLoadingDialog(R.string.loading_data, false, true);
        // substring(1) drops the first character of the country code, so "+86" and "13800000000"
        // become "86_13800000000". This is the same underscore format initViews splits when it
        // restores the saved number.
        requestPhoneLogin(countryCode.substring(1) + "_" + phone, password);
    }

    /**
     * The loading dialog goes up before the SDK call and is dismissed on every outcome, including
     * an exception from building or starting the QQ helper.
     */
    private void loginByQq() {
        UmengReporter.reportEvent("login_qq");
        showLoadingDialog(R.string.loading_data, false, true);
        try {
            qqAuthHelper = new QqAuthHelper(YZBApplication.getInstance());
            qqAuthHelper.login(mActivity, new AuthListener() {
                @Override
                public void onCancel() {
                    dismissLoadingDialog();
                }

                @Override
                public void onComplete(Bundle values) {
                    dismissLoadingDialog();
                    // Sends the platform's bundle to the server; loginWithThirdParty turns away a
                    // bundle without an access token before any request is made.
                    loginWithThirdParty("QQ", values);
                }

                @Override
                public void onError() {
                    dismissLoadingDialog();
                    ToastUtils.show(mActivity, getString(R.string.msg_sns_auth_failed, getString(R.string.qq)));
                }
            });
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastUtils.show(mActivity, R.string.qq_login_error);
        }
    }

    /**
     * The is_weibo_login intent extra set here tells onActivityResult to forward the next activity
     * result to the Weibo helper. Without it, the Weibo authorization result would never reach the
     * SDK.
     */
    private void loginByWeibo() {
        UmengReporter.reportEvent("login_weibo");
        showLoadingDialog(R.string.loading_data, false, true);
        getIntent().putExtra("is_weibo_login", true);
        weiboAuthHelper = new WeiboAuthHelper(this);
        weiboAuthHelper.login(new AuthListener() {
            @Override
            public void onCancel() {
                ToastUtils.show(mActivity, R.string.Has_been_cancelled);
                dismissLoadingDialog();
            }

            @Override
            public void onComplete(Bundle values) {
                dismissLoadingDialog();
                loginWithThirdParty("SINA", values);
            }

            @Override
            public void onError() {
                dismissLoadingDialog();
                ToastUtils.show(mActivity, getString(R.string.msg_sns_auth_failed, getString(R.string.weibo)));
            }
        });
    }

    /**
     * 微信登陆
     */
    private void loginByWeixin() {
        // Same flow as QQ and Weibo, except that the helper is built on the application instance
        // and is started without passing an activity.
        UmengReporter.reportEvent("login_weixin");
        showLoadingDialog(R.string.loading_data, false, true);
        weixinAuthHelper = new WeixinAuthHelper(YZBApplication.getInstance());
        weixinAuthHelper.login(new AuthListener() {
            @Override
            public void onCancel() {
                ToastUtils.show(mActivity, R.string.Has_been_cancelled);
                dismissLoadingDialog();
            }

            @Override
            public void onComplete(Bundle values) {
                dismissLoadingDialog();
                loginWithThirdParty("WEIXIN", values);
            }

            @Override
            public void onError() {
                dismissLoadingDialog();
                ToastUtils.show(mActivity, getString(R.string.msg_sns_auth_failed, getString(R.string.weixin)));
            }
        });
    }

    /**
     * 极光推送弹窗
     */
    private void showPushTipDialog() {
        // Only called once per install from loadData. Continue dismisses the dialog and opens the
        // system notification settings, while cancel dismisses it and stops JPush for this app.
        Dialog pushTipsDialog = DialogUtils.showPushTipsDialog(this);
        pushTipsDialog.findViewById(R.id.dialog_continue_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushTipsDialog.dismiss();
                DialogUtils.openNotificationSettings(BaseLoginActivity.this);
            }
        });
        pushTipsDialog.findViewById(R.id.dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushTipsDialog.dismiss();
                JPushInterface.stopPush(BaseLoginActivity.this);
            }
        });
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy. The two must stay paired, or
     * onEventMessage will miss events or the activity will stay subscribed after it is gone.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        setFullscreen();
        StatusBarUtil.setLightStatusBar(this);
        setStatusBarColor(android.R.color.transparent);
        toggleLoginStyle();
        // TextUtils.isEmpty is applied to string literals here, so each button's visibility
        // depends on the literal written in this line.
        if (TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            //如果QQ登录秘钥为空则隐藏qq登录按钮
            iv_loginQQ.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("YOUR_WEIBO_APP_KEY")) {
            //如果微博登录秘钥为空则隐藏微博登录按钮
            iv_loginWeiBo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("YOUR_WEIXIN_APP_ID")) {
            //如果微信登录秘钥为空则隐藏微信登录按钮
            iv_loginWeixin.setVisibility(View.GONE);
        }
        loginStyle.setVisibility(View.VISIBLE);
        prefs = AppPrefs.getInstance(mActivity);
        //停止通话计时器
        CallTimer.getInstance().stop();
        btn_login.setSelected(true);
        // The country code defaults to "+86" when none is stored; onActivityResult re-reads the
        // same key after the country picker returns.
        String countryCode = prefs.getString("countryCode", "+86");
        tv_countryCode.setText(countryCode);
        String phoneNumber = prefs.getString("login_phone_number", "");
        // A saved value such as "86_13800000000" splits into two parts, and only the number after
        // the underscore goes into the field. Any other shape leaves the field empty.
        String[] phoneSplit = TextFormatUtils.splitUnderscore(phoneNumber);
        if (phoneSplit.length == 2) {
            //格式为[国际区号_手机号]，phoneSplit[1]为手机号
            et_registerPhone.setText(phoneSplit[1]);
        }
        //删除手机号按钮
        if (!TextUtils.isEmpty(et_registerPhone.getText().toString())) {
            iv_clearNumber.setVisibility(View.VISIBLE);
        }
        et_registerPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 5 is EditorInfo.IME_ACTION_NEXT, so the keyboard's next key moves focus to the
                // password field.
                if (5 == actionId) {
                    et_password.requestFocus();
                    return true;
                }
                return false;
            }
        });
        et_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 2 is EditorInfo.IME_ACTION_GO, so the keyboard's go key submits the phone and
                // password directly, whatever the login mode.
                if (2 == actionId) {
                    loginByPhone();
                    return true;
                }
                return false;
            }
        });

        et_registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    iv_clearNumber.setVisibility(View.VISIBLE);
                } else {
                    iv_clearNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                // The login button is marked selected only while both the phone and the password
                // are non-empty; the phone field's own watcher does not update this.
                btn_login.setSelected(!TextUtils.isEmpty(et_registerPhone.getText().toString()) && !TextUtils.isEmpty(string));

                // start and count mark the characters just inserted. For example, typing "a" at
                // index 3 gives substring(3, 4).
                String substring = string.substring(start, start + count);
                // When the inserted text holds an emoji, every occurrence of that text is removed
                // and the cursor goes back to start. The setText call fires this watcher again
                // with the cleaned text, which then has nothing to remove.
                if (ShareUtils.containsEmoji(substring)) {
                    String string1 = string.replace(substring, "");
                    et_password.setText(string1);
                    et_password.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forgetPassword.setOnClickListener(this);
        iv_seePassword.setOnClickListener(this);
        iv_clearNumber.setOnClickListener(this);
        iv_loginWeixin.setOnClickListener(this);
        iv_loginWeiBo.setOnClickListener(this);
        iv_loginQQ.setOnClickListener(this);
        loginStyle.setOnClickListener(this);
        rl_countryCode.setOnClickListener(this);
    }

    /**
     * Runs after initViews, so prefs is already set when the push-tip flag is read below.
     */
    @Override
    protected void loadData() {
        //设置协议文本
        setAgreementText(tv_bottomTip);
        clearCache();
        // The helper receives this activity both as its context and as its LoginView, so
        // showProgress, dismissProgress and onRequestFinished below are its callbacks into the
        // screen.
        loginPresenter = new AliAuthLoginHelper(this, this);
        loginPresenter.startAliAuth();
        //极光推送
        if (!prefs.getBoolean("key_have_show_push_tip", false)) {
            // The flag is saved before the dialog is shown, so the tip appears at most once even
            // if the user leaves without choosing.
            prefs.putBoolean("key_have_show_push_tip", true);
            showPushTipDialog();
        }


        // These six tip flags are set back to false every time the login screen loads.
        prefs.putBoolean("key_show_live_tip", false);
        prefs.putBoolean("key_show_head_tip", false);
        prefs.putBoolean("key_show_guard_tip", false);
        prefs.putBoolean("key_show_focus_tip", false);
        prefs.putBoolean("key_show_share_tip", false);
        prefs.putBoolean("key_show_gift_tip", false);


    }


    /**
     * Every result, including the country picker started with request code 20, refreshes the
     * country code from prefs; requestCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 微博 授权回调
         */
        if (getIntent().getBooleanExtra("is_weibo_login", false)) {
            // The flag is cleared before forwarding, so later results, such as the country
            // picker's, are not sent to the Weibo SDK. The result goes to
            // WeiboAuthHelper.getInstance(), not to the weiboAuthHelper field.
            getIntent().putExtra("is_weibo_login", false);
            WeiboAuthHelper.getInstance().authorizeCallBack(requestCode, resultCode, data);
        }
        //刷新国家区号
        String countryCode = prefs.getString("countryCode", "+86");
        tv_countryCode.setText(countryCode);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // In one-tap mode the current phone text is handed to the helper even though the
                // phone row is hidden in that mode.
                if (loginMode == 1) {
                    loginPresenter.requestLoginToken(et_registerPhone.getText().toString());
                } else {
                    //手机号密码登录
                    loginByPhone();
                }
                break;
            case R.id.tv_forgetPassword:
                onForgetPasswordClick();
                break;
            case R.id.tv_register:
                onRegisterClick();
                break;
            case R.id.tv_loginStyle:
                toggleLoginStyle();
                break;
            case R.id.iv_loginQQ:
                loginByQq();
                break;
            case R.id.iv_loginWeibo:
                loginByWeibo();
                break;
            case R.id.iv_loginWeixin:
                loginByWeixin();
                break;
            case R.id.iv_clearNumber:
                // Clearing the text triggers the phone watcher, which hides this clear button
                // again.
                et_registerPhone.setText("");
                et_registerPhone.requestFocus();
                break;
            case R.id.iv_seePassword:
                if (!passwordVisible) {
                    iv_seePassword.setImageResource(R.drawable.login_show);
                    passwordVisible = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor back to the end after the transformation method changes, in
                    // both branches.
                    et_password.setSelection(et_password.getText().toString().length());
                } else {
                    iv_seePassword.setImageResource(R.drawable.login_display);
                    passwordVisible = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                }
                et_password.requestFocus();
                break;
            case R.id.rl_countryCode:
            // The country code row and its text share one handler, which opens the picker; the new
            // code is read back in onActivityResult.
            case R.id.tv_countryCode:
                startActivityForResult(new Intent(mActivity, CountryCodeListActivity.class), 20);
                break;
            default:
                break;

        }
    }


    /**
     * Releases the one-tap helper unconditionally, which relies on loadData having created it. The
     * three social helpers are released only if their buttons were used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.releaseAuth();
        if (qqAuthHelper != null) {
            qqAuthHelper.release();
        }
        if (weixinAuthHelper != null) {
            weixinAuthHelper.release();
        }
        if (weiboAuthHelper != null) {
            weiboAuthHelper.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread for any EmptyEvent posted while this activity is registered. It
     * opens the home tab, then finishes every other activity on the stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EmptyEvent event) {
        startActivity(new Intent(mActivity, HomeTabActivity.class));
        dismissLoadingDialog();
        ActivityStack.getInstance().finishOthers();
    }

    /**
     * The four lifecycle overrides below only call super and add no behavior of their own.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * LoginView callback that reuses the same non-cancelable-by-touch loading dialog as the other
     * login paths.
     */
    @Override
    public void showProgress() {
        showLoadingDialog(R.string.loading_data, false, true);
    }

    // 手机号密码登录接口
    private void requestPhoneLogin(String phone, String password) {
        String md5Password = "";
        try {
            // If MD5 is unavailable the hash stays "", and the request is sent without an
            // auth.password entry at all.
            md5Password = ShareUtils.getMd5(password);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("", "getMD5 string failed !");
        }
        Map<String, String> map = new HashMap<>();
        map.put("auth.authType", "PHONE");
        map.put("auth.phone", phone);
        if (!TextUtils.isEmpty(md5Password)) {
            map.put("auth.password", md5Password);
        }
        map.put("auth.phoneAuthType", "PASSWORD");
        map.put("auth.token", phone);
        ApiHelper.loginByPassword(this, map, new StatusCodeCallback<LoginEntity>() {
            @Override
            public void onFinish() {
                // The button is disabled in onStart and enabled again both here and in
                // onLotusError, so a second tap cannot start a parallel request.
                super.onFinish();
                btn_login.setEnabled(true);
                dismissLoadingDialog();
            }

            @Override
            public void onLotusError(int code, String error) {
                super.onLotusError(code, error);
                // Skips the toast when the activity is already finishing; the button and dialog
                // are then reset only by onFinish.
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(mActivity, error);
                dismissLoadingDialog();
                btn_login.setEnabled(true);
            }

            @Override
            public void onStart(Request<LoginEntity, ? extends Request> request) {
                super.onStart(request);
                btn_login.setEnabled(false);
            }

            @Override
            public void onSuccess(Response<LoginEntity> response) {
                LoginEntity entity = response.body();
                // A null body or a finishing activity ends the flow silently, with no session
                // stored and no user fetch.
                if (isFinishing() || entity == null) {
                    return;
                }

                // The session id must be stored before fetchUserInfo so the profile request runs
                // under the new session.
                prefs.setSessionId(entity.getSessionId());
                fetchUserInfo(entity.getName(), "LoginByPhone");
            }
        });
    }

    /**
     * LoginView callbacks from the one-tap helper; both simply close the shared loading dialog.
     */
    @Override
    public void dismissProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void onRequestFinished() {
        dismissLoadingDialog();
    }


    /**
     * Flips loginMode between 1 and 2 and swaps the visible rows and button texts to match. In
     * mode 2 the button's selected state follows whether both fields are filled, while in mode 1
     * it is always selected.
     */
    @Override
    public void toggleLoginStyle() {
        if (loginMode == 1) {
            loginMode = 2;
            loginStyle.setText(getString(R.string.one_key_login));
            tv_countryCode.setVisibility(View.VISIBLE);
            rl_phoneNumber.setVisibility(View.VISIBLE);
            rl_password.setVisibility(View.VISIBLE);
            rl_countryCode.setVisibility(View.VISIBLE);
            btn_login.setText(getString(R.string.login));
            if (agreementLayout != null) {
                agreementLayout.setVisibility(View.VISIBLE);
            }
            //设置按钮可触状态
            btn_login.setSelected(!(TextUtils.isEmpty(et_registerPhone.getText().toString()) || TextUtils.isEmpty(et_password.getText().toString())));
        } else {
            loginMode = 1;
            loginStyle.setText(getString(R.string.password_login));
            // INVISIBLE keeps the hidden rows' space in the layout, so the screen does not shift
            // when the mode changes.
            rl_phoneNumber.setVisibility(View.INVISIBLE);
            rl_countryCode.setVisibility(View.INVISIBLE);
            rl_password.setVisibility(View.INVISIBLE);
            if (agreementLayout != null) {
                agreementLayout.setVisibility(View.GONE);
            }
            btn_login.setText(getString(R.string.local_phone_login));
            btn_login.setSelected(true);
        }
    }

    /**
     * Subclasses decide where the forget-password and register links go; onClick only forwards the
     * taps.
     */
    public abstract void onForgetPasswordClick();

    public abstract void onRegisterClick();

    /**
     * 第一步：设置协议文本显示；
     */
    private void setAgreementText(TextView tv_agreement) {
        // Any failure while building the agreement text is only printed, so the login screen still
        // opens without the links.
        try {
            setUserAgreementText(tv_agreement);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 第二步：设置协议内容并监听文字点击跳转；
     */
    private void setUserAgreementText(TextView tv_agreement) {
        try {
            String agreement1 = getString(R.string.msg_login_user_agreement);
            String agreement2 = getString(R.string.private_notice);
            String agreement = getString(R.string.and);
            // The text is prefix + user agreement + connector + privacy notice, and the spans
            // below count back from its end. For example, with lengths 10, 4, 1 and 6 the total is
            // 21, the user agreement covers [10, 14) and the privacy notice covers [15, 21).
            String agreementText = getString(R.string.msg_login_agreement) + agreement1 + agreement + getString(R.string.private_notice);
            SpannableString spanText = new SpannableString(agreementText);
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.hot_subject_praise_text_color)),
                    agreementText.length() - agreement2.length() - agreement.length() - agreement1.length(),
                    agreementText.length() - agreement2.length() - agreement.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The privacy-notice span opens PrivateProtocolDialog and draws its text white with no
            // underline.
            spanText.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    super.onClick(widget);
                    //打开私有协议对话框
                    PrivateProtocolDialog.showDialog(mActivity, false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mActivity, R.color.white));
                    ds.setUnderlineText(false);
                }
            }, agreementText.length() - agreement2.length(), agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The user-agreement span opens TextActivity with type 0 and the agreement title,
            // covering the same range as the color span above.
            spanText.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(BaseLoginActivity.this, TextActivity.class);
                    intent.putExtra("extra_type", 0);
                    intent.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                    startActivity(intent);
                    super.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mActivity, R.color.white));
                    ds.setUnderlineText(false);
                }
            }, agreementText.length() - agreement2.length() - agreement.length() - agreement1.length(),
                    agreementText.length() - agreement2.length() - agreement.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_agreement.setHighlightColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
            // LinkMovementMethod is what makes the clickable spans react to taps, and the
            // transparent highlight hides the press background.
            tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
            tv_agreement.setText(spanText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The base onClick does nothing and updateDrawState keeps ClickableSpan's default look. The
     * anonymous subclasses above add the actions, the white color and the removed underline.
     */
    public static class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
        }
    }


    // 通过授权方式登录到服务器，传入相应的用户信息；
    private void loginWithThirdParty(String authType, Bundle values) {
        String nickname = values.getString("nickname");
        String headImgUrl = values.getString("headimgurl");
        String sex = values.getString("sex");
        String openId = values.getString("openid");
        String unionId = values.getString("unionid");
        String refresToken = values.getString("refreshtoken"); // 微信refresh_token
        String accessToken = values.getString("accesstoken");
        long expiresIn = values.getLong("expiresin");
        // The check covers the three platform names passed in by this class, so a missing access
        // token stops the login with a toast.
        if (("WEIXIN".equals(authType) || "SINA".equals(authType) || "QQ".equals(authType)) && TextUtils.isEmpty(accessToken)) {
            ToastUtils.show(mActivity, R.string.auth_fail);
            return;
        }
        // A missing refresh token is sent as "", so the refreshToken parameter is always present.
        if (refresToken == null) {
            refresToken = "";
        }

        StatusCodeCallback<LoginEntity> callback = new StatusCodeCallback<LoginEntity>() {
            @Override
            public void onErrorInfo(String expName, String errorInfo) {
                super.onErrorInfo(expName, errorInfo);
                dismissLoadingDialog();
                ToastUtils.show(mActivity, getString(R.string.request_failed));
            }

            @Override
            public void onLotusError(int retCode, String retMsg) {
                super.onLotusError(retCode, retMsg);
                dismissLoadingDialog();
                // 19300 means the user does not exist, and the same bundle is passed on to
                // registerWithThirdParty. Every other code shows the server's message.
                if (19300 == retCode) {
                    // 用户不存在，去注册；
                    registerWithThirdParty(values);
                } else {
                    ToastUtils.show(mActivity, retMsg);
                }
            }

            @Override
            public void onSuccess(Response<LoginEntity> response) {
                dismissLoadingDialog();
                if (response != null) {
                    LoginEntity entity = response.body();

                    prefs.setSessionId(entity.getSessionId());

                    fetchUserInfo(entity.getName(), "LoginByAuth");
                }
            }
        };
        //使用授权方式直接登录；
        Map<String, String> params = new HashMap<String, String>();
        params.put("auth.authType", authType);
        params.put("auth.token", openId);
        params.put("auth.accessToken", accessToken);
        params.put("auth.refreshToken", refresToken);
        ApiHelper.loginByPassword(this, params, callback);
    }

    /***
     * 如果第三方注册取不到 signature 即不设置 signature；
     */
    private void registerWithThirdParty(final Bundle values) {
        // The platform is read from the bundle's authtype entry, not from the argument
        // loginWithThirdParty received. The report event and access-token check depend on that
        // value.
        String openId = values.getString("openid");
        String accessToken = values.getString("accesstoken");
        long expiresIn = values.getLong("expiresin");
        String authType = values.getString("authtype");
        String headImgUrl = values.getString("headimgurl");
        String sex = values.getString("sex");
        Map<String, String> params = new HashMap<String, String>();
        String city = values.getString("city");
        String nickname = values.getString("nickname");
        String signature = values.getString("description");
        String birthday = values.getString("birthday");
        String refresToken = values.getString("refreshtoken"); // 微信refresh_token
        if (nickname != null) {
            // U+3000 is the full-width ideographic space; it is turned into an ordinary space
            // first so that trim() also removes it at the ends.
            nickname = nickname.replace('\u3000', ' ');
            nickname = nickname.trim();
        }
        String unionId = "";
        if ("WEIXIN".equals(authType)) {
            unionId = values.getString("unionid", "");
            UmengReporter.reportEvent("register_weixin");
            if (TextUtils.isEmpty(accessToken)) {
                ToastUtils.show(mActivity, R.string.auth_fail);
                return;
            }
        } else if ("SINA".equals(authType)) {
            UmengReporter.reportEvent("register_weibo");
            if (TextUtils.isEmpty(accessToken)) {
                ToastUtils.show(mActivity, R.string.auth_fail);
                return;
            }
        } else if ("QQ".equals(authType)) {
            UmengReporter.reportEvent("register_qq");
            if (TextUtils.isEmpty(accessToken)) {
                ToastUtils.show(mActivity, R.string.auth_fail);
                return;
            }
        }
        // Each optional field is added only when the bundle has it, so absent values are left out
        // instead of being sent as null.
        if (authType.equals("PHONE")) {
            params.put("auth.phoneAuthType", "PASSWORD");
        }
        if (birthday != null) {
            params.put("birthday", birthday);
        }
        if (openId != null) {
            params.put("auth.token", openId);
        }
        if (accessToken != null) {
            params.put("auth.accessToken", accessToken);
        }
        if (refresToken != null) {
            params.put("auth.refreshToken", refresToken);
        }
        // The platform's city is used for both location and gpsLocation.
        if (city != null) {
            params.put("location", city);
            params.put("gpsLocation", city);
        }
        if (signature != null) {
            params.put("signature", signature);
        }
        if (authType != null) {
            params.put("auth.authType", authType);
        }
        if (nickname != null) {
            params.put("nickname", nickname);
        }
        if (headImgUrl != null) {
            params.put("logourl", headImgUrl);
        }
        tagNames = "";
        tagIds = "";
        Serializable serializableExtra = values.getSerializable("extra_users_tags");
        if (serializableExtra != null) {
            // Joins the tags with commas and then drops the trailing comma. For example, tags A
            // (id 3) and B (id 7) give tagNames "A,B" and tagIds "3,7", and an empty list leaves
            // both as "".
            List<TagEntity> tagEntityList = (List<TagEntity>) serializableExtra;
            for (TagEntity tag : tagEntityList) {
                tagNames = tagNames + tag.getTagname() + ",";
                tagIds = tagIds + tag.getTagid() + ",";
            }
            if (tagNames.lastIndexOf(",") != -1) {
                tagNames = tagNames.substring(0, tagNames.length() - 1);
            }
            if (tagIds.lastIndexOf(",") != -1) {
                tagIds = tagIds.substring(0, tagIds.length() - 1);
            }
        } else {
            tagNames = "";
        }
        // tags is always sent, as "" when the bundle carries no tag list.
        params.put("tags", tagIds);
        showLoadingDialog(R.string.submit_data, false, true);
        ApiHelper.loginWithTrace(this, params, new StatusCodeCallback<LoginEntity>() {
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onLotusError(int retCode, String retMsg) {
                super.onLotusError(retCode, retMsg);
                // Known registration codes 19305 and 19306 each show their own message, and any
                // other code shows no toast.
                if (19305 == retCode) {
                    ToastUtils.show(mActivity, R.string.msg_phone_registered);
                }
                if (retCode == 19306) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_registered_error);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Response<LoginEntity> response) {
                // A successful registration stores the session and fetches the user just like a
                // login, tagged "RegisterByAuth".
                if (response != null) {
                    LoginEntity entity = response.body();
                    if (entity != null) {
                        ToastUtils.show(mActivity, R.string.msg_registered_success);
                        prefs.setSessionId(entity.getSessionId());
                        fetchUserInfo(entity.getName(), "RegisterByAuth");
                    }
                }
            }
        });
    }

    /**
     * Final shared step of all three flows. It loads the full user by name and hands it to
     * UserHelper with reportValue, which is "LoginByPhone", "LoginByAuth" or "RegisterByAuth"
     * depending on the path.
     */
    private void fetchUserInfo(String userName, final String reportValue) {
        ApiHelper.getUserFullByName(this, userName, new StatusCodeCallback<UserFullEntity>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                // Skips saving when the activity is finishing or the response is missing; nothing
                // here shows an error or closes the loading dialog in that case.
                if (isFinishing() || response == null) {
                    return;
                }
                UserFullEntity entity = response.body();
                if (entity != null) {
                    UserHelper.saveLoginState(entity.getUser(), reportValue);
                }
            }
        });
    }
}
