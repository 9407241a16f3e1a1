/*
 * Shows the account settings screen, where local notification switches and server-backed switches
 * (stealth, do-not-disturb, live-room auto reply) are edited together. initViews binds the views,
 * restores local switches from AppPrefs, starts an async cache-size scan and a server settings
 * request, and routes every row click to onClick. Server switches are only changed on screen while
 * it is open, and uploadNoticeSettings sends them when the screen is destroyed after the settings
 * loaded, or at logout before the session is cleared. Cache clearing, update checks, the password
 * check and the support chat each run through their own async callbacks back on the main thread.
 */
package com.valvivio.video.activity;


import json.OkGoConfig;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.legacy.widget.Space;

import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.valvivio.flavor.activity.AboutUsActivity;
import com.brivatix.flavor.activity.LoginActivity;
import com.valvivio.flavor.activity.SetPasswordActivity;
import com.prirara.renrovia.activity.BlacklistActivity;
import com.brivatix.video.activity.list.LiveMessageSetListActivity;
import com.valvivio.video.activity_new.LanguageActivity;
import com.valvivio.video.activity_new.activity.message.GlideImageLoader;
import com.valvivio.video.activity_new.activity.message.InviteFriendsActivity;
import com.brivatix.video.activity_new.activity.password.ManagePasswordActivity;
import com.valvivio.video.activity_new.activity.setting.BindAccountActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.UpdateInfoEntity;
import com.valvivio.video.bean.change_psd.CheckPsdEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.talteren.network.bean.BaseUserEntity;
import com.valvivio.video.bean.user.User;
import com.renrovia.network.bean.UserSettingEntity;
import com.valvivio.video.dialog.PrivateProtocolDialog;
import com.valvivio.video.utils.ChannelUtils;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.AppUpdateManager;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ActivityStack;
import com.valvivio.video.utils.LogUtils;

import app.login.LoginCache;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ToastUtil;
import app.chat.AppPrefs;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;


import rx.Subscriber;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
/**
 * Activity that also acts as the click listener for every row, so one onClick switch dispatches on
 * the clicked view's id.
 */
public class SettingActivity extends BaseInjectActivity implements View.OnClickListener {
    public static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Row and icon views kept as fields because visibility or enabled state is changed after
     * inflation, in the server callback or in onStart.
     */
    private View mWeiboAccountBindIv, mQqAccountBindIv, mWeixinAccountBindIv, mPhoneAccountBindIv, mContactUsLayout, mLanguageSettingView, mUserAgreementLayout, mCashAgreementLayout, mPrivateNoticeLayout, mUserAgreementLine, mPrivateNoticeLine;
    private TextView mCachedSizeTv, mTitleTv;
    private ImageView mBackIv;
    private CheckBox mNoticeFollowCb, mNoticeChatCb, mNoticeAllCb, mLiveStealthCB, mListStealthCB, mCbDoNotDisturbMode, mCbLiveRoom;
    private RelativeLayout mPushMessageSettingLayout;
    private Button mLogoutBtn;
    private LinearLayout mLiveStealthLayout, mListStealthLayout;
    /**
     * mIsLivePushEnabled comes from the server's live field and can be replaced by the
     * live-message screen's result. mIsDoNotDisturbHidden records a server value of -1.
     * mIsSettingsLoaded gates the upload in onDestroy so defaults are never sent before real
     * values arrive.
     */
    private boolean mIsLivePushEnabled, mIsDoNotDisturbHidden, mIsSettingsLoaded;
    private AppPrefs mPreferences;
    /**
     * Logout confirmation, built on first use and reused, and dismissed in onDestroy.
     */
    private Dialog mConfirmExitDialog;
    Space mStatusSpace;
    private RelativeLayout mNovicePariseLayout;

    @Override
    protected void initViews() {
        setFullLightStatusBar();
        setStatusBarColor(R.color.white);
        // Kept as a field because the server callbacks write the do-not-disturb and live-room
        // values through it.
        mPreferences = AppPrefs.getInstance(this);
        mStatusSpace = findViewById(R.id.v_status_space);

        setStatusHeight(mStatusSpace);
        mLiveStealthLayout = (LinearLayout) findViewById(R.id.ll_live_stealth);
        mTitleTv = (TextView) findViewById(R.id.tv_common_title);
        mLiveStealthCB = (CheckBox) findViewById(R.id.live_stealth_cb);
        mListStealthLayout = (LinearLayout) findViewById(R.id.ll_list_stealth);
        mListStealthCB = (CheckBox) findViewById(R.id.list_stealth_cb);
        mWeiboAccountBindIv = findViewById(R.id.account_bind_weibo_iv);
        mQqAccountBindIv = findViewById(R.id.account_bind_qq_iv);
        mWeixinAccountBindIv = findViewById(R.id.account_bind_wexin_iv);
        mPhoneAccountBindIv = findViewById(R.id.account_bind_phone_iv);
        mBackIv = (ImageView) findViewById(R.id.iv_common_back);
        mTitleTv.setText(R.string.settings);
        mContactUsLayout = findViewById(R.id.contact_us_rl);
        mCbDoNotDisturbMode = (CheckBox) findViewById(R.id.do_not_disturb_mode_cb);
        mCbLiveRoom = (CheckBox) findViewById(R.id.cb_live_room);
        // The live-room invite row is shown only when this stored description is non-empty; the
        // hometown flavor hides it regardless, together with do-not-disturb and the grade row.
        String invite = AppPrefs.peekInstance().getString("KEY_SLIDE_DESC");
        if (FlavorConfig.isHometownFlavor()) {
            findViewById(R.id.do_not_disturb_mode_layout).setVisibility(View.GONE);
            findViewById(R.id.layout_live_room_invite).setVisibility(View.GONE);
            findViewById(R.id.my_grade).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_live_room_invite).setVisibility(TextUtils.isEmpty(invite) ? View.GONE : View.VISIBLE);
        }

        mUserAgreementLayout = findViewById(R.id.item_user_agreement_lr);
        mCashAgreementLayout = findViewById(R.id.item_cash_agreement_lr);
        mPrivateNoticeLayout = findViewById(R.id.item_private_notice_rl);
        mUserAgreementLine = findViewById(R.id.line_user_agreement);
        mPrivateNoticeLine = findViewById(R.id.line_private_notice);
        mLanguageSettingView = findViewById(R.id.language_setting);
        mPushMessageSettingLayout = (RelativeLayout) findViewById(R.id.notice_push_message_setting_rl);
        mNovicePariseLayout = (RelativeLayout) findViewById(R.id.pariseLayout);
        mNovicePariseLayout.setOnClickListener(this);
        mPushMessageSettingLayout.setOnClickListener(this);
        mUserAgreementLayout.setOnClickListener(this);
        mCashAgreementLayout.setOnClickListener(this);
        mPrivateNoticeLayout.setOnClickListener(this);

        mLanguageSettingView.setOnClickListener(this);

        // These rows are hidden here for every flavor, although their click listeners stay
        // attached above.
        mUserAgreementLine.setVisibility(View.GONE);
        mPrivateNoticeLine.setVisibility(View.GONE);

        mLanguageSettingView.setVisibility(View.GONE);
        mUserAgreementLayout.setVisibility(View.GONE);
        mCashAgreementLayout.setVisibility(View.GONE);
        mContactUsLayout.setVisibility(View.GONE);
        mPrivateNoticeLayout.setVisibility(View.GONE);


        if (TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            mQqAccountBindIv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("YOUR_WEIBO_APP_ID")) {
            mWeiboAccountBindIv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            mWeixinAccountBindIv.setVisibility(View.GONE);
        }
        mNoticeFollowCb = (CheckBox) findViewById(R.id.notice_follow_event_cb);
        // The follow box persists its state directly on each change, so no upload is needed for
        // local notification switches.
        mNoticeFollowCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppPrefs.getInstance(getApplicationContext()).putBoolean("key_notice_me_advise", isChecked);
            UmengReporter.reportEvent("mine_setting_notification_followed");
        });
        mNoticeChatCb = (CheckBox) findViewById(R.id.notice_chat_event_cb);
        // One box drives two keys, written together so they stay equal.
        mNoticeChatCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppPrefs.getInstance(getApplicationContext()).putBoolean("key_private_chat_me_advise", isChecked);
            AppPrefs.getInstance(getApplicationContext()).putBoolean("key_notice_push_new_chat", isChecked);
            UmengReporter.reportEvent("mine_setting_notification_new_chat");
        });

        // The listener is already attached, so if the stored value differs from the layout's
        // initial state, this call runs it and writes both chat keys and reports the event.
        mNoticeChatCb.setChecked(AppPrefs.getInstance(getApplicationContext()).getBoolean("key_notice_push_new_chat", true));
        mNoticeAllCb = (CheckBox) findViewById(R.id.notice_all_cb);
        mNoticeAllCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppPrefs.getInstance(getApplicationContext()).putBoolean("key_not_notice", isChecked);
            UmengReporter.reportEvent("mine_setting_not_disturb");
        });

        findViewById(R.id.item_account_bind_rl).setOnClickListener(this);
        findViewById(R.id.item_clean_cached).setOnClickListener(this);
        findViewById(R.id.item_blacklist_rl).setOnClickListener(this);
        findViewById(R.id.item_about_us_rl).setOnClickListener(this);
        findViewById(R.id.item_about_zx).setOnClickListener(this);
        mContactUsLayout.setOnClickListener(this);
        mContactUsLayout.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mLogoutBtn = (Button) findViewById(R.id.logout_btn);
        mLogoutBtn.setOnClickListener(this);
        findViewById(R.id.invite_friend).setOnClickListener(this);
        findViewById(R.id.my_grade).setOnClickListener(this);
        findViewById(R.id.item_wifi).setOnClickListener(this);
        findViewById(R.id.password_manager_setting_rl).setOnClickListener(this);
        // Restored after the listeners are attached, so any box whose stored value differs from
        // its layout state rewrites its own key(s) and reports its event; each missing key
        // defaults to checked.
        mNoticeFollowCb.setChecked(AppPrefs.getInstance(getApplicationContext()).getBoolean("key_notice_me_advise", true));
        mNoticeChatCb.setChecked(AppPrefs.getInstance(getApplicationContext()).getBoolean("key_private_chat_me_advise", true));
        mNoticeAllCb.setChecked(AppPrefs.getInstance(getApplicationContext()).getBoolean("key_not_notice", true));
        findViewById(R.id.manual_check_update_rl).setOnClickListener(this);
        // Google channel builds hide the manual update row.
        if (ChannelUtils.isGoogleChannel(this)) {
            findViewById(R.id.manual_check_update_rl).setVisibility(View.GONE);
        }
        mCachedSizeTv = ((TextView) findViewById(R.id.cached_size_tv));
        // The cache size and the server settings both load asynchronously, so the label and the
        // server-backed boxes fill in after the screen is shown.
        refreshCacheSize();
        loadUserSettings();
        initVideoFloatToggle();
    }

    private void clearCache() {
        // Deletes both cache directories on an io thread and recreates them empty so later cache
        // writes still find their folders.
        rx.Observable
                .create(new rx.Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        File file1 = new File(FileConstants.cacheDir);
                        File file2 = new File(FileConstants.glideCacheDir);

                        FileConstants.deleteFile(file1);
                        FileConstants.deleteFile(file2);

                        file1.mkdirs();
                        file2.mkdirs();

                        // Only onCompleted is emitted, so onNext below never runs.
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.log(TAG, "cleanCache  onCompleted");
                        ToastUtils.show(getApplicationContext(), R.string.clean_success);
                        // The label is set to zero directly rather than measured again.
                        mCachedSizeTv.setText("0 KB");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 初始化直播浮窗开关
     */
    private void initVideoFloatToggle() {
        // Only development builds reveal the floating-video switch; the stored flag defaults to
        // enabled and each toggle is written straight back.
        if (ChannelUtils.isDevEnv()) {
            findViewById(R.id.iv_floating_divider_line).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_video_float_toggle_container).setVisibility(View.VISIBLE);
            CheckBox cb = (CheckBox) findViewById(R.id.cb_video_float_play_toggle);
            cb.setChecked(AppPrefs.peekInstance().getBoolean("video_float_enable", true));
            cb.setOnCheckedChangeListener((buttonView, isChecked) ->
                    AppPrefs.peekInstance().putBoolean("video_float_enable", isChecked)
            );
        }
    }

    /**
     * Fetches the server-side switches; null bodies are ignored, leaving the boxes as inflated and
     * mIsSettingsLoaded false, so no upload happens later.
     */
    private void loadUserSettings() {
        ApiHelper.getInstance(this).getUserSettings(new ApiCallback<UserSettingEntity>() {
            @Override
            public void onSuccess(UserSettingEntity settingEntity) {
                if (settingEntity != null) {
                    mIsSettingsLoaded = true;
                    //后台返回-1表示隐藏该功能
                    mIsDoNotDisturbHidden = settingEntity.getNo_disturb_mode() == -1;
                    // The raw server value is stored, including -1, so other readers can tell
                    // hidden from off. For example 0 stores 0 and leaves the row shown and
                    // unchecked; 1 checks the box.
                    mPreferences.putInt("do_not_disturb_mode_switch", settingEntity.getNo_disturb_mode());
                    if (mIsDoNotDisturbHidden) {
                        findViewById(R.id.do_not_disturb_mode_layout).setVisibility(View.GONE);
                    }
                    mCbDoNotDisturbMode.setChecked(settingEntity.getNo_disturb_mode() == 1);
                    // The auto-reply value is stored raw too and the box is checked only when it
                    // is exactly 1.
                    mPreferences.putInt("key_tessa_you", settingEntity.getPickup_auto_reply());
                    mCbLiveRoom.setChecked(settingEntity.getPickup_auto_reply() == 1);
                    mIsLivePushEnabled = settingEntity.getLive() == 1;
                    // For both stealth fields -1 hides the row, 0 unchecks the box and any other
                    // value checks it.
                    if (settingEntity.getLive_stealth() == -1) {
                        mLiveStealthLayout.setVisibility(View.GONE);
                    } else {
                        mLiveStealthLayout.setVisibility(View.VISIBLE);
                        if (settingEntity.getLive_stealth() == 0) {

                            mLiveStealthCB.setChecked(false);
                        } else {
                            mLiveStealthCB.setChecked(true);
                        }
                    }
                    if (settingEntity.getList_stealth() == -1) {
                        mListStealthLayout.setVisibility(View.GONE);
                    } else {
                        mListStealthLayout.setVisibility(View.VISIBLE);
                        if (settingEntity.getList_stealth() == 0) {

                            mListStealthCB.setChecked(false);
                        } else {
                            mListStealthCB.setChecked(true);
                        }
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                // Server errors are left to the base callback's handling.
                super.onError(errMsg);
            }

            @Override
            public void onFailure(String errMsg) {
                // Transport failures surface the message as a toast.
                ToastUtil.show(errMsg);
            }
        });
    }

    private void startMeiQiaChat() {
        // The chat account info comes from a stored preference; an empty value is passed on
        // unchanged.
        final String accountInfo = AppPrefs.getInstance(YZBApplication.getInstance()).getString("key_mei_qia");
        startMeiQiaSession(accountInfo);
        com.meiqia.core.MQManager.setDebugMode(false);

    }

    /**
     * Asks the server whether a password is already set and opens the matching screen; the request
     * is tagged with this activity so it can be matched to it later.
     */
    private void openPasswordManager() {
        ((GetRequest) OkGoConfig.get(ApiUrls.CHECK_PSD_URL)
                .tag(this))
                .execute(new RetvalCallback<CheckPsdEntity>() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<CheckPsdEntity> response) {
                        super.onError(response);
                        isFinishing();
                    }

                    @Override
                    public void onErrorInfo(String code, String info) {
                        super.onErrorInfo(code, info);
                        // The server's error text arrives URL-encoded and is decoded as UTF-8
                        // before display, so "a%20b" is shown as "a b"; nothing is shown once the
                        // activity is finishing.
                        if (!isFinishing()) {
                            try {
                                ToastUtils.show(getApplicationContext(), URLDecoder.decode(info, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<CheckPsdEntity> response) {
                        CheckPsdEntity entity = response.body();
                        // A null body or a finishing activity ends the flow without opening a
                        // screen.
                        if (entity == null || isFinishing()) {
                            return;
                        }
                        if (entity.getInit()) {
                            //已设置
                            startActivity(new android.content.Intent(SettingActivity.this, ManagePasswordActivity.class));
                        } else {
                            //未设置
                            startActivity(new Intent(SettingActivity.this, SetPasswordActivity.class).putExtra("IS_FROM_SETTING", true));
                        }
                    }
                });
    }

    /**
     * Initialises the chat SDK and, on success, opens a chat prefilled with the current user's
     * profile.
     */
    private void startMeiQiaSession(String accountInfo) {
        com.meiqia.core.MQManager.setDebugMode(false);
        MQConfig.init(mActivity, accountInfo, new OnInitCallback() {
            @Override
            public void onSuccess(String s) {
                User userinfo = YZBApplication.getCurrentUser();
                // The chat only opens when a feedback token is stored; without one, initialisation
                // succeeds and nothing visible happens.
                if (!TextUtils.isEmpty(AppPrefs.getInstance(YZBApplication.getInstance()).getString("user_feed_back_token"))) {
                    MQConfig.isShowClientAvatar = true;
                    MQImage.setImageLoader(new GlideImageLoader());
                    HashMap<String, String> info = new HashMap<>();
                    info.put("name", userinfo.getNickname());
                    info.put("avatar", userinfo.getLogourl());
                    // Gender maps to 女 only for the exact string "female"; any other value,
                    // including null, maps to 男.
                    if ("female".equals(userinfo.getGender())) {
                        info.put("gender", "女");
                    } else {
                        info.put("gender", "男");
                    }

                    info.put("tel", AppPrefs.getInstance(YZBApplication.getInstance()).getString("login_phone_number"));
                    // The same feedback token is sent both as the visitor comment and as the
                    // customised id that identifies this visitor to the chat service.
                    info.put("comment", AppPrefs.getInstance(YZBApplication.getInstance()).getString("user_feed_back_token"));


                    MQIntentBuilder intentBuilder = new MQIntentBuilder(mActivity);
                    intentBuilder.setClientInfo(info);
                    intentBuilder.setCustomizedId(AppPrefs.getInstance(YZBApplication.getInstance()).getString("user_feed_back_token"));
                    Intent chatIntent = intentBuilder.build();
                    startActivity(chatIntent);
                }

            }

            @Override
            public void onFailure(int i, String s) {
                // Initialisation failures show the SDK's message with a fixed prefix.
                ToastUtils.show(mActivity, "int failure message = " + s, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, such as backing out of the child screen, keeps the previous values.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case 0:
                break;
            //直播推送设置
            case 1:
                // Request code 1 is the live-message screen started in onClick; a missing extra
                // falls back to enabled, and the value is sent on the next upload.
                mIsLivePushEnabled = data.getBooleanExtra("extra_key_is_live_push", true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pariseLayout://好评
                ShareUtils.openPraisePage(mActivity);
                break;
            case R.id.my_grade://等级
                String levelInfoUrl = AppPrefs.getInstance(this).getString("key_param_user_level_info_url");
                // The level page opens only when its URL has been stored; otherwise the click is
                // ignored.
                if (!TextUtils.isEmpty(levelInfoUrl)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("extra_title", getString(R.string.my_level));
                    intent.putExtra("extra_key_url", levelInfoUrl);
                    intent.putExtra("extra_key_type", 17);
                    intent.putExtra("extra_special_type", 5);
                    startActivity(intent);
                }
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.item_private_notice_rl://隐私须知
                PrivateProtocolDialog.showDialog(mActivity, false);
                break;
            case R.id.item_account_bind_rl:
                UmengReporter.reportEvent("mine_bind_account");
                startActivity(new Intent(this, BindAccountActivity.class));
                break;

            case R.id.item_clean_cached:
                clearCache();
                try {
                    // Glide's memory cache is cleared only when on the main thread, which Glide
                    // requires for that call.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Glide.get(getApplicationContext()).clearMemory();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Glide's disk cache must be cleared off the main thread, so on the main thread it
                // runs on a new thread and otherwise directly.
                try {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(getApplicationContext()).clearDiskCache();
                            }
                        }).start();
                    } else {
                        Glide.get(getApplicationContext()).clearDiskCache();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.notice_push_message_setting_rl:
                UmengReporter.reportEvent("mine_setting_notification_live");
                Intent intent = new Intent(getApplicationContext(), LiveMessageSetListActivity.class);
                // The current live-push flag is passed in and comes back through onActivityResult
                // with request code 1.
                intent.putExtra("extra_key_is_live_push", mIsLivePushEnabled);
                startActivityForResult(intent, 1);
                break;
            case R.id.item_blacklist_rl:
                startActivity(new Intent(SettingActivity.this, BlacklistActivity.class));
                break;
            case R.id.item_user_agreement_lr://用户协议
                Intent agreementIntent = new Intent(getApplicationContext(), TextActivity.class);
                agreementIntent.putExtra("extra_type", 0);
                agreementIntent.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                startActivity(agreementIntent);
                break;
            case R.id.contact_us_rl:
                Intent contactIntent = new Intent(SettingActivity.this, WebViewActivity.class);
                contactIntent.putExtra("extra_title", getString(R.string.contact_us));
                // The contact page URL comes from a stored preference and is passed even if empty.
                contactIntent.putExtra("extra_key_url", AppPrefs.getInstance(SettingActivity.this).getString("key_param_contact_info_url"));
                startActivity(contactIntent);
                break;
            case R.id.invite_friend:
                UmengReporter.reportEvent("mine_search_friend");
                startActivity(new Intent(this, InviteFriendsActivity.class));
                break;
            case R.id.item_about_us_rl:
                UmengReporter.reportEvent("mine_about_yzb");
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.item_about_zx:
                startMeiQiaChat();
                break;
            case R.id.logout_btn:
                UmengReporter.reportEvent("mine_logout");
                showLogoutDialog();
                break;
            case R.id.manual_check_update_rl:
                UmengReporter.reportEvent("about_check_update");

                // The loading dialog is dismissed in the callback, including when the result is
                // null.
                showLoadingDialog(R.string.loading_data, false, true);
                AppUpdateManager.getInstance().checkUpdate(new AppUpdateManager.UpdateCheckCallback() {
                    @Override
                    public void onUpdateInfo(UpdateInfoEntity updateInfo) {
                        dismissLoadingDialog();
                        if (updateInfo == null) {
                            return;
                        }
                        // When an update exists only the event is reported here; the
                        // latest-version toast shows only when there is none.
                        if (updateInfo.getUpdate()) {
                            UmengReporter.reportEvent("update_show");
                        } else {
                            ToastUtils.show(getApplicationContext(), R.string.msg_version_is_the_latest);
                        }
                    }
                }, null);
                break;

            case R.id.password_manager_setting_rl://密码管理
                openPasswordManager();
                break;
            case R.id.language_setting:
                startActivityByClass(LanguageActivity.class);
                break;
        }
    }


    /**
     * Measures both cache directories on an io thread and posts the formatted size string to the
     * label on the main thread; errors leave the label unchanged.
     */
    private void refreshCacheSize() {
        rx.Observable
                .create(new rx.Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onNext(FileConstants.getCacheSize(FileConstants.cacheDir, FileConstants.glideCacheDir));
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        mCachedSizeTv.setText(s);
                    }
                });
    }

    /**
     * Resets the three social icons to disabled, then enables one for each matching auth type;
     * unknown types are ignored. Called from onStart so returning from the bind screen shows
     * current links.
     */
    private void updateBindAccountViews() {
        mWeixinAccountBindIv.setEnabled(false);
        mQqAccountBindIv.setEnabled(false);
        mWeiboAccountBindIv.setEnabled(false);

        User user = YZBApplication.getCurrentUser();
        // A missing user or auth list leaves all three disabled.
        if (user == null || user.getAuth() == null) {
            return;
        }
        List<User.AuthEntity> authEntities = user.getAuth();
        for (User.AuthEntity authEntity : authEntities) {
            if ("phone".equals(authEntity.getType())) {
                mPhoneAccountBindIv.setEnabled(true);
            } else if ("qq".equals(authEntity.getType())) {
                mQqAccountBindIv.setEnabled(true);
            } else if ("weixin".equals(authEntity.getType())) {
                mWeixinAccountBindIv.setEnabled(true);
            } else if ("sina".equals(authEntity.getType())) {
                mWeiboAccountBindIv.setEnabled(true);
            }
        }
    }

    private void showLogoutDialog() {
        if (mConfirmExitDialog == null) {
            // The confirm action clears the saved playback position, flags that the set-password
            // prompt should show, clears the login cache and resets a reward flag before logging
            // out.
            mConfirmExitDialog = DialogUtils.createAlertDialog(this, getString(R.string.content_confirm_exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppPrefs.getInstance(getApplicationContext()).remove("last_watch_playback_vid");
                    AppPrefs.getInstance(getApplicationContext()).remove("last_watch_playback_position");
                    AppPrefs.getInstance(getApplicationContext()).putBoolean("user_show_set_password", true);
                    LoginCache.getInstance(getApplicationContext()).clear();
                    AppPrefs.peekInstance().putBoolean("ling_qu_big_bless_bag_status", false);//领取大红包status重置
                    logout();
                }
            });
        }
        mConfirmExitDialog.show();
    }

    /**
     * Uploads the switches first, while the session still exists, then clears local login state,
     * starts the login screen in a fresh task and finishes every tracked activity.
     */
    public void logout() {
        uploadNoticeSettings();
        // The result of this request is not awaited; only its error is shown as a toast.
        ApiHelper.getBannerText(this, new StatusCodeCallback<String>() {
            @Override
            public void onLotusError(int statusCode, String errMsg) {
                super.onLotusError(statusCode, errMsg);
                ToastUtil.show(errMsg);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
            }
        });
        AppPrefs.getInstance(YZBApplication.getInstance()).logout(true);
        startActivity(new Intent(this, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Both broadcasts and the event bus message let other live components react to the logout
        // before the activity stack is finished.
        sendBroadcast(new Intent("action_go_login_home"));
        sendBroadcast(new Intent("action_go_login_out"));
        EventBus.getDefault().post(new EventBusMessage(21));
        ActivityStack.getInstance().finishAllActivities();
    }


    /**
     * Sends every switch to the server in one call, and the arguments are positional: list stealth
     * goes before live stealth. The two local keys are rewritten from the boxes on success, error
     * and failure alike, so the local copy always follows what the screen shows, whatever the
     * server answered. A hidden do-not-disturb switch keeps the stored -1.
     */
    private void uploadNoticeSettings() {
        ApiHelper.getInstance(this).updateNotifySettings(
                mIsLivePushEnabled,
                mNoticeFollowCb.isChecked(),
                mNoticeAllCb.isChecked(),
                mListStealthCB.isChecked(),
                mLiveStealthCB.isChecked(),
                mCbDoNotDisturbMode.isChecked(),
                mCbLiveRoom.isChecked(),
                new ApiCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        // Stores 1 or 0 from the box, or -1 when hidden; for example a visible,
                        // checked box stores 1.
                        mPreferences.putInt("do_not_disturb_mode_switch", mIsDoNotDisturbHidden ? -1 : mCbDoNotDisturbMode.isChecked() ? 1 : 0);
                        mPreferences.putInt("key_tessa_you", mCbLiveRoom.isChecked() ? 1 : 0);
                    }

                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        mPreferences.putInt("do_not_disturb_mode_switch", mIsDoNotDisturbHidden ? -1 : mCbDoNotDisturbMode.isChecked() ? 1 : 0);
                        mPreferences.putInt("key_tessa_you", mCbLiveRoom.isChecked() ? 1 : 0);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtil.show(errMsg);
                        mPreferences.putInt("do_not_disturb_mode_switch", mIsDoNotDisturbHidden ? -1 : mCbDoNotDisturbMode.isChecked() ? 1 : 0);
                        mPreferences.putInt("key_tessa_you", mCbLiveRoom.isChecked() ? 1 : 0);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        mIsCancelRequestAfterDestroy = false;
        // The dialog is dismissed so the window it belongs to is not left behind after
        // destruction.
        super.onDestroy();
        if (null != mConfirmExitDialog) {
            mConfirmExitDialog.dismiss();
        }
        // An upload happens only while logged in and once the user settings have loaded. This is
        // how stealth, do-not-disturb and live-room changes get sent when the user leaves the
        // screen normally.
        if (mIsSettingsLoaded && AppPrefs.getInstance(this).isLoggedIn()){
            uploadNoticeSettings();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen so bind icons and the update reminder match current
        // state.
        updateBindAccountViews();
        // The reminder label follows the update manager's cached flag rather than making a new
        // check.
        if (AppUpdateManager.getInstance().hasNewVersion()) {
            findViewById(R.id.manual_check_update_remind_tv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.manual_check_update_remind_tv).setVisibility(View.GONE);
        }
    }

    /**
     * 启动一个显式 Activity
     */
    private void startActivityByClass(Class cls) {
        // Uses the application context and passes no extras.
        startActivity(new Intent(getApplicationContext(), cls));
    }
}
