/*
 * Lets the signed-in user link and unlink WeChat, QQ and Weibo accounts and bind or change a phone
 * number, keeping one button per provider in step with the user's auth entries. On each start,
 * those entries are replayed through updateBindState, which sets the per-provider bound flags and
 * button looks. Tapping an unbound provider runs its SDK authorization; the result goes to the
 * third-party bind endpoint and, on success, to the bind endpoint, after which a new auth entry is
 * added to the application's current user. Tapping a bound provider calls the unbind endpoint and
 * removes that entry. The phone row hands off to BindPhoneActivity, whose result returns through
 * onActivityResult; other activity results go to the Weibo SSO handler.
 */
package com.valvivio.video.activity_new.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.valvivio.video.activity.BindPhoneActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.StringValidator;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import app.net.ApiUrls;
import app.chat.AppPrefs;
import core.platform.auth.listener.AuthListener;
import core.platform.auth.qq.QqAuthHelper;
import core.platform.auth.weibo.WeiboAuthHelper;
import core.platform.auth.weixin.WeixinAuthHelper;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户账号绑定界面
 */
public class BindAccountActivity extends BaseInjectActivity {

    /**
     * Request code that marks the phone-binding result in onActivityResult; any other request code
     * is passed to the Weibo SSO handler instead.
     */
    private static int requestCodeBindPhone = 272;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.rl_view_qq)
    View mViewQQ;
    @BindView(R.id.view_line_qq)
    View mViewQQLine;
    @BindView(R.id.rl_view_wechat)
    View mViewWechat;
    @BindView(R.id.view_line_wechat)
    View mViewWechatLine;
    @BindView(R.id.rl_view_weibo)
    View mViewWeibo;
    /**
     * User read once in initViews; onStart replays its auth entries on every start.
     */
    private User currentUser;
    /**
     * Auth helpers are created on each bind tap for an unbound provider, then released and cleared
     * in onDestroy.
     */
    private QqAuthHelper qqLogin;
    private WeixinAuthHelper weixinLogin;
    private WeiboAuthHelper weiboSso;
    /**
     * Weibo SSO handler read after Weibo authorization starts; onActivityResult forwards non-phone
     * results to it when it is set.
     */
    private SsoHandler ssoHandler;
    /**
     * Bound flags mirror the auth entries: updateBindState sets them true and a successful unbind
     * sets the provider ones false, while phoneBound is only ever set true here. They choose
     * between bind and unbind on tap and decide whether a provider's unbind button is shown.
     */
    private boolean weixinBound;
    private boolean qqBound;
    private boolean weiboBound;
    private boolean phoneBound;
    /**
     * Phone number after the prefix split in updateBindState, passed to BindPhoneActivity in
     * change mode.
     */
    private String phoneNumber;
    /**
     * Read from the launching intent; when true, a successful WeChat bind closes this screen.
     */
    private boolean isBindWeixinCash;
    @BindView(R.id.bind_weixin_tv)
    TextView bindWX;
    @BindView(R.id.bind_qq_tv)
    TextView bindQQ;
    @BindView(R.id.bind_weibo_tv)
    TextView bindWB;
    @BindView(R.id.bind_phone_tv)
    TextView bindPhone;
    @BindView(R.id.bind_phone_number_tv)
    TextView phoneBind;
    @BindView(R.id.tvBind)
    View tvBind;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;

    /**
     * Nothing is fetched here; bind state comes from the cached user in onStart.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // Registers for EventBus so onEventBusMessage receives events on the main thread.
        registerEventBus();
        currentUser = YZBApplication.getCurrentUser();
        isBindWeixinCash = getIntent().getBooleanExtra("extra_key_is_bind_weixin_cash", false);

        commonTitle.setText(R.string.bind_account);
        // A provider row is hidden only when the literal key string tested here is empty; a
        // non-empty literal leaves the row shown.
        if (TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            mViewQQ.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("YOUR_WEIBO_APP_KEY")) {
            mViewWeibo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            mViewWechat.setVisibility(View.GONE);
        }
        tvBind.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Phone result: the returned number is saved as the login phone and fed through
        // updateBindState, which applies the prefix split and the validity check.
        if (requestCode == requestCodeBindPhone) {
            if (resultCode == RESULT_OK) {
                String phone = data.getStringExtra("extra_user_phone");
                AppPrefs.getInstance(getApplicationContext()).putString("login_phone_number", phone);

                updateBindState("phone", phone);
            }
        } else {
            // Any other request code is treated as the Weibo SSO callback and handed to the
            // handler captured in the Weibo branch.
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases each auth helper that was created and clears the reference.
        if (qqLogin != null) {
            qqLogin.release();
            qqLogin = null;
        }
        if (weixinLogin != null) {
            weixinLogin.release();
            weixinLogin = null;
        }
        if (weiboSso != null) {
            weiboSso.release();
            weiboSso = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage msg) {
        // Events arriving while the screen is finishing are dropped; every message type falls to
        // default, so none changes state.
        if (isFinishing()) {
            return;
        }
        if (msg != null) {
            switch (msg.getWhat()) {
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-applies bind state on every start from the user's auth entries, for example after
        // returning from BindPhoneActivity in change mode.
        restoreBindStates(currentUser);
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.bind_weixin_tv, R.id.bind_qq_tv, R.id.bind_weibo_tv, R.id.bind_phone_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;

            case R.id.bind_weixin_tv:
                /**
                 * 未绑定进行绑定
                 * 已经绑定进行解除绑定
                 */
                UmengReporter.reportEvent("mine_bind_account_bind_weixin_button");
                // Bound: unbind at once. Unbound: show the loading dialog and start WeChat
                // authorization; the dialog stays up through the server calls and is dismissed on
                // cancel, on error or when the request finishes.
                if (weixinBound) {
                    unbindAccount("weixin");
                } else {
                    showLoadingDialog(R.string.loading_data, false, true);
                    weixinLogin = new WeixinAuthHelper(YZBApplication.getInstance());
                    weixinLogin.authorize(new AuthListener() {
                        @Override
                        public void onCancel() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onComplete(Bundle bundle) {
                            LogUtils.info("BindAccountActivity", "Login by weixin complete");
                            // The authorization data goes to submitThirdPartyAuth, which sends it
                            // to the server and then binds.
                            submitThirdPartyAuth("weixin", bundle, "weixin");
                        }

                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            ToastUtils.show(getApplicationContext(), getString(R.string.msg_sns_auth_failed,
                                    getString(R.string.weixin)));
                        }
                    });
                }
                break;
            case R.id.bind_qq_tv:
                UmengReporter.reportEvent("mine_bind_account_bind_qq_button");
                LogUtils.info("BindAccountActivity", qqBound + "解绑");
                if (qqBound) {
                    unbindAccount("qq");
                } else {
                    showLoadingDialog(R.string.loading_data, false, true);
                    qqLogin = new QqAuthHelper(YZBApplication.getInstance());
                    // QQ authorization is given the activity, while the WeChat helper is built
                    // from the application alone.
                    qqLogin.authorize(mActivity, new AuthListener() {
                        @Override
                        public void onCancel() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onComplete(Bundle bundle) {
                            LogUtils.info("BindAccountActivity", "Login by QQ complete");
                            submitThirdPartyAuth("qq", bundle, "qq");
                        }

                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            ToastUtils.show(getApplicationContext(),
                                    getString(R.string.msg_sns_auth_failed, getString(R.string.qq)));
                        }
                    });
                }
                break;
            case R.id.bind_weibo_tv:
                UmengReporter.reportEvent("mine_bind_account_bind_weibo_button");
                if (weiboBound) {
                    unbindAccount("sina");
                } else {
                    showLoadingDialog(R.string.loading_data, false, true);
                    // The Weibo helper takes this activity; its SSO handler is read after
                    // authorize so that onActivityResult can pass results back.
                    weiboSso = new WeiboAuthHelper(this);
                    weiboSso.authorize(new AuthListener() {
                        @Override
                        public void onCancel() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onComplete(Bundle bundle) {
                            LogUtils.info("BindAccountActivity", "Login by WeiBo complete");
                            submitThirdPartyAuth("sina", bundle, "sina");
                        }

                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            ToastUtils.show(getApplicationContext(), getString(R.string.msg_sns_auth_failed,
                                    getString(R.string.weibo)));
                        }
                    });
                    ssoHandler = WeiboAuthHelper.getSsoHandler();
                }
                break;
            case R.id.bind_phone_tv:
                // A bound phone leads to the phone screen in change mode with the current number.
                // Otherwise it is opened to bind one, for a result under requestCodeBindPhone.
                if (phoneBound) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), BindPhoneActivity.class);
                    intent.putExtra("extra_phone_number", phoneNumber);
                    intent.putExtra("extra_is_change_bind_phone", true);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getApplicationContext(), BindPhoneActivity.class), requestCodeBindPhone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解绑第三方账号
     */
    private void unbindAccount(final String type) {
        // Sends a GET to the unbind endpoint with the provider type ("weixin", "qq" or "sina");
        // the request is tagged with this activity.
        HttpParams params = new HttpParams();
        params.put("type", type);
        OkGoConfig.<BaseEntity>get(ApiUrls.UNBIND_URL).tag(this).params(params).execute(new RetvalCallback<BaseEntity>() {

            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
            }

            @Override
            public void onErrorInfo(String code, String errorTitle) {
                super.onErrorInfo(code, errorTitle);

                if (!isFinishing()) {
                    // Server-side failures are shown as a toast with the server's title, unless
                    // the screen is closing.
                    ToastUtils.show(getApplicationContext(), errorTitle, 0);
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
            public void onStart(Request<BaseEntity, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog is shown when the request starts and dismissed in onFinish,
                // which runs after either success or error.
                showLoadingDialog(R.string.loading_data, false, true);
            }

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity entity = response.body();
                if (entity == null || isFinishing()) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), R.string.msg_unbind_success);
                List<User.AuthEntity> authList;
                // Resets only the unbound provider's button to the red bind look; the other
                // buttons and flags are left as they were, so a remaining provider keeps its
                // hidden or unbind state.
                switch (type) {
                    case "sina":
                        weiboBound = false;
                        bindWB.setText(R.string.binding);
                        bindWB.setBackgroundResource(R.drawable.shape_btn_red_round_15);
                        bindWB.setTextColor(getResources().getColor(R.color.red1));
                        break;
                    case "weixin":
                        weixinBound = false;
                        bindWX.setText(R.string.binding);
                        bindWX.setBackgroundResource(R.drawable.shape_btn_red_round_15);
                        bindWX.setTextColor(getResources().getColor(R.color.red1));
                        break;
                    case "qq":
                        qqBound = false;
                        bindQQ.setText(R.string.binding);
                        bindQQ.setBackgroundResource(R.drawable.shape_btn_red_round_15);
                        bindQQ.setTextColor(getResources().getColor(R.color.red1));
                        break;
                    default:
                        break;
                }
                // Removes the first auth entry of this type from the application's current user.
                // The break is needed: after a removal, the cached size j would let the index run
                // past the shortened list.
                authList = YZBApplication.getCurrentUser().getAuth();
                for (int i = 0, j = authList.size(); i < j; i++) {
                    if (type.equals(authList.get(i).getType())) {
                        authList.remove(authList.get(i));
                        break;
                    }
                }
            }
        });
    }

    private void restoreBindStates(User user) {
        // A null user leaves all flags false and the buttons as laid out. Entries are applied in
        // list order, and each provider's unbind button depends on flags set by earlier entries:
        // with [phone (valid), qq] the QQ unbind button shows, but with [qq, phone] it is hidden.
        if (user != null) {
            List<User.AuthEntity> auth = user.getAuth();
            for (User.AuthEntity entity : auth) {
                String type = entity.getType();
                String token = entity.getToken();
                updateBindState(type, token);
            }
        }
    }

    private void updateBindState(String type, String token) {
        // 仅在还绑定了其他账号时才显示解绑按钮
        switch (type) {
            case "qq":
                qqBound = true;
                if (phoneBound || weixinBound || weiboBound) {
                    bindQQ.setVisibility(View.VISIBLE);
                    bindQQ.setText(R.string.unbind);
                    bindQQ.setBackgroundResource(R.drawable.shape_btn_gray_round_15);
                    bindQQ.setTextColor(getResources().getColor(R.color.color_9));
                } else {
                    bindQQ.setVisibility(View.GONE);
                }
                break;
            case "sina":
                weiboBound = true;
                if (phoneBound || qqBound || weixinBound) {
                    bindWB.setVisibility(View.VISIBLE);
                    bindWB.setText(R.string.unbind);
                    bindWB.setBackgroundResource(R.drawable.shape_btn_gray_round_15);
                    bindWB.setTextColor(getResources().getColor(R.color.color_9));
                } else {
                    bindWB.setVisibility(View.GONE);
                }
                break;
            case "weixin":
                weixinBound = true;
                if (phoneBound || weiboBound || qqBound) {
                    bindWX.setVisibility(View.VISIBLE);
                    bindWX.setText(R.string.unbind);
                    bindWX.setBackgroundResource(R.drawable.shape_btn_gray_round_15);
                    bindWX.setTextColor(getResources().getColor(R.color.color_9));
                } else {
                    bindWX.setVisibility(View.GONE);
                }
                break;
            case "phone":
                // An empty token, such as the one submitBind passes, shows the bind label without
                // touching phoneBound. Otherwise, if the splitter returns two or more parts, the
                // second part is used as the number. Only a number that passes the mobile check
                // marks the phone as bound and is shown with ApiUrls.countryCode in front,
                // together with the change label.
                if (!TextUtils.isEmpty(token)) {
                    String[] split = TextFormatUtils.splitUnderscore(token);
                    if (split.length > 1) {
                        token = split[1];
                    }
                    phoneNumber = token;
                    if (StringValidator.isValidMobile(token)) {
                        phoneBind.setText(getResources().getString(R.string.bound) + " " + ApiUrls.countryCode + phoneNumber);
                        bindPhone.setText(getResources().getString(R.string.change_phone));
                        phoneBound = true;
                    } else {
                        bindPhone.setText(getResources().getString(R.string.binding));
                    }

                } else {
                    bindPhone.setText(getResources().getString(R.string.binding));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交绑定
     */
    private void submitBind(final String type, final String token,
                            String unionid, String refresh_token, String access_token, long expires_in, String password) {
        // Posts the final bind with the authorization fields; expires_in is sent only when
        // positive, so a missing value of 0 is left out.
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("token", token);
        params.put("unionid", unionid);
        params.put("access_token", access_token);
        params.put("refresh_token", refresh_token);
        if (expires_in > 0) {
            params.put("expires_in", expires_in + "");
        }
        try {
            // The password is sent MD5-hashed; if MD5 is unavailable, the error is logged and the
            // request goes out without a password field.
            params.put("password", ShareUtils.md5(password));
        } catch (NoSuchAlgorithmException e) {
            LogUtils.error("BindAccountActivity", "getMD5 string failed !", e);
        }
        OkGoConfig.<BaseEntity>post(ApiUrls.BIND_URL).tag(this).params(params).execute(new RetvalCallback<BaseEntity>() {
            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
                if (isFinishing()) {
                    return;
                }
            }

            @Override
            public void onErrorInfo(String code, String errorTitle) {
                super.onErrorInfo(code, errorTitle);
                if (!isFinishing()) {
                    // A merge-conflict code gets its own message; any other error shows the
                    // server's title.
                    if ("E_AUTH_MERGE_CONFLICTS".equals(code)) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_error_auth_conflicts, 0);
                    } else {
                        ToastUtils.show(getApplicationContext(), errorTitle, 0);
                    }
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
            public void onStart(Request<BaseEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.loading_data, false, true);
            }

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity baseEntity = response.body();
                if (baseEntity == null || isFinishing()) {
                    return;
                }

                User.AuthEntity authEntity = new User.AuthEntity();
                // Adds a local auth entry so that onStart shows the bind without refetching; the
                // expiry is the current millisecond clock plus expires_in as received, formatted
                // by DateTimeUtil.
                authEntity.setExpire_time(DateTimeUtil.formatDateTime(System.currentTimeMillis() + expires_in));
                authEntity.setToken(token);
                authEntity.setLogin(0);
                authEntity.setType(type);
                YZBApplication.getCurrentUser().getAuth().add(authEntity);
                if ("phone".equals(type)) {
                    // A phone bind also stores the token as the login phone number.
                    AppPrefs.getInstance(getApplicationContext()).putString("login_phone_number", token);
                }
                ToastUtils.show(getApplicationContext(), R.string.msg_account_bind_success);
                // Passes an empty token: for providers only the type matters, while for "phone"
                // this shows the bind label rather than the number.
                updateBindState(type, "");
                // When the screen was opened for WeChat cash binding, it closes once WeChat is
                // bound.
                if ("weixin".equals(type) && isBindWeixinCash) {
                    finish();
                }

            }
        });
    }

    private void submitThirdPartyAuth(final String type, Bundle bundle, String snsType) {
        // Reads the SDK bundle: openid becomes the token, unionid is read only for WeChat and
        // stays "" otherwise, and getLong returns 0 for a missing expiresin, which keeps
        // expires_in out of the request.
        final String token = bundle.getString("openid");
        String unionid = "";
        if (snsType.equals("weixin")) {
            unionid = bundle.getString("unionid");
        }
        final String refreshToken = bundle.getString("refreshtoken");
        final String accessToken = bundle.getString("accesstoken");
        final long expires_in = bundle.getLong("expiresin");

        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("token", token);
        params.put("unionid", unionid);
        params.put("access_token", accessToken);
        params.put("refresh_token", refreshToken);
        if (expires_in > 0) {
            params.put("expires_in", expires_in + "");
        }

        // Effectively final copy so that the callback can pass the unionid on to submitBind.
        final String finalUnionid = unionid;
        // First step of a two-step bind: this GET sends the authorization to the third-party bind
        // endpoint, and only its success triggers submitBind with an empty password.
        OkGoConfig.<BaseEntity>get(ApiUrls.THIRD_PARTY_BIND_URL).tag(this).params(params).execute(new RetvalCallback<BaseEntity>() {

            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
            }

            @Override
            public void onErrorInfo(String code, String errorTitle) {
                super.onErrorInfo(code, errorTitle);
                if (!isFinishing()) {
                    if ("E_AUTH_MERGE_CONFLICTS".equals(code)) {
                        ToastUtils.show(getApplicationContext(), R.string.msg_error_auth_conflicts, 0);
                    } else {
                        ToastUtils.show(getApplicationContext(), errorTitle, 0);
                    }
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
            public void onStart(Request<BaseEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.loading_data, false, true);
            }

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity entity = response.body();
                // A null body or a closing screen stops the chain, so no bind is submitted.
                if (entity == null || isFinishing()) {
                    return;
                }
                submitBind(type, token, finalUnionid, refreshToken, accessToken, expires_in, "");
            }
        });
    }
}
