/*
 * Runs the app's launch screen as a chain of callbacks: onCreate requests storage and phone
 * permissions, and only when both are granted does initView set up the libraries, preferences and
 * update manager before the update check starts. A finished check without an update leads to
 * checkLogin, which may validate the saved session over the network and then shows the first
 * cached splash advert with a countdown. Every exit path converges on enterMainScreen, which picks
 * enterHome or enterGuide from the loginStateChecked flag and finishes the activity. A five-second
 * timer started with the update check forces that exit if the check never answers, and onDestroy
 * disposes the outstanding subscriptions.
 */
package com.valvivio.video.activity_new;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;
import com.keyboard.utils.KeyboardUtils;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.umeng.analytics.MobclickAgent;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.Bottomico;
import com.renrovia.network.bean.UpdateInfoEntity;
import com.valvivio.video.bean.serverparam.SplashScreen;
import com.valvivio.video.dialog.AgreementDialog;
import com.valvivio.video.dialog.EnclosureDialog;
import com.valvivio.video.live.st.beauty.utils.BeautyConfig;
import com.valvivio.video.push.PushManager2;
import com.valvivio.video.utils.ActivityStack;
import com.valvivio.video.utils.AppUpdateManager;
import com.valvivio.video.utils.ChannelUtils;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LanguageUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.utils.permission.PermissionRequester2;
import com.valvivio.video.utils.permission.PermissionResult;
import com.valvivio.video.utils.rx.RxTimer;

import app.net.ApiHelper;
import app.chat.AppPrefs;
import lib.common.base.rx.SimpleObserver;
import lib.common.share.TabItem;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;
import app.statusbar.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.request.transition.Transition;
/**
 * Subclasses supply only the two destinations, enterHome and enterGuide; the layout must contain
 * every view bound below, because the generated binder fails on a missing id.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    @BindView(R.id.splash_dynamic_rl)
    ConstraintLayout mRlDynamicLayout;
    @BindView(R.id.splash_screen_iv)
    ImageView mIvSplashScreen;
    @BindView(R.id.splash_timer_tv)
    TextView mTvSplashTime;
    @BindView(R.id.splash_jump_over_tv)
    TextView mTvSplashJumpOver;
    @BindView(R.id.fl_splash)
    View mFlSplash;

    private Unbinder unbinder;
    private AppUpdateManager updateChecker;
    private AppPrefs preferences;
    /**
     * Set only after the saved session's announcement request returns, whatever its outcome;
     * enterMainScreen reads it to choose the home screen over the guide and to skip the logout.
     */
    private boolean loginStateChecked;
    private EnclosureDialog updateDialog;
    private AgreementDialog agreementDialog;
    /**
     * Held so the skip button and onDestroy can stop the countdown before its onComplete calls
     * enterMainScreen.
     */
    Disposable countdownDisposable;
    /**
     * Filled by the permission subscription; both must be true before initView and the rest of
     * startup run.
     */
    private boolean phonePermissionGranted;
    private boolean storagePermissionGranted;
    private Dialog permissionDialog;
    private Disposable permissionDisposable;
    /**
     * The timer from startDelayedEnter; disposed as soon as the update check reports, so the
     * timeout does not also leave the screen.
     */
    private Disposable updateTimeoutDisposable;
    /**
     * Launcher aliases built in setupLauncherComponents; they stay null on the path where the
     * agreement dialog is shown instead.
     */
    ComponentName defaultLauncher;
    ComponentName doubleElevenLauncher;
    ComponentName annualEventLauncher;
    ComponentName newYearLauncher;
    ComponentName dogYearLauncher;
    ComponentName currentLauncher;
    /**
     * Parsed from the "launcher_icon" preference; each entry carries a time window and a logo
     * type.
     */
    List<Bottomico> launcherIcons;

    /**
     * The dialog is built once and reused. Its confirm action runs checkUpdate and records
     * agreement so the dialog is not shown on later launches; its other action swaps it for the
     * agreement text, whose close callback brings this dialog back. Launcher-icon setup is not
     * done on this path.
     */
    private void showAgreementDialog() {
        if (updateDialog == null) {
            updateDialog = new EnclosureDialog(BaseSplashActivity.this,
                    () -> {
                        checkUpdate();
                        // The preferences field is set in initView; the null check keeps the
                        // confirm action from failing if it runs before that.
                        AppPrefs preferences = this.preferences;
                        if (preferences == null) {
                            return;
                        }
                        preferences.putBoolean("key_agree_update_enclosure", true);
                    },
                    () -> {
                        updateDialog.dismiss();
                        if (agreementDialog == null) {
                            agreementDialog = new AgreementDialog(BaseSplashActivity.this,
                                    () -> updateDialog.show());
                        }
                        agreementDialog.show();
                    }
            );
        }
        updateDialog.show();
    }

    /**
     * Chooses which launcher alias is enabled: the first entry whose inclusive start–end window
     * contains the current time and whose logo type is 1 selects the dog-year alias. With a
     * selection every alias, including the default, is disabled and then the chosen one enabled.
     * Otherwise the default is enabled and the event aliases disabled. A null or empty list
     * changes nothing, and any exception falls back to the default alias.
     */
    private void switchLauncherIcon() {
        try {
            if (launcherIcons != null && !launcherIcons.isEmpty()) {
                long currentTimeMillis = System.currentTimeMillis();
                for (int i = 0; i < launcherIcons.size(); i++) {
                    Bottomico bottomico = launcherIcons.get(i);
                    // Example: an entry with start 1000 and end 2000 matches at times 1000 through
                    // 2000 inclusive.
                    if (currentTimeMillis >= bottomico.getStartTime() && currentTimeMillis <= bottomico.getEndTime()) {
                        if (bottomico.getLogoType() == 1) {
                            LogUtils.log("launcher_icon", "春节");
                            currentLauncher = dogYearLauncher;
                            break;
                        }
                    }
                }
                if (currentLauncher != null) {
                    disableLauncher(defaultLauncher);
                    disableLauncher(doubleElevenLauncher);
                    disableLauncher(annualEventLauncher);
                    disableLauncher(newYearLauncher);
                    disableLauncher(dogYearLauncher);
                    enableLauncher(currentLauncher);
                } else {
                    disableLauncher(doubleElevenLauncher);
                    disableLauncher(annualEventLauncher);
                    disableLauncher(newYearLauncher);
                    disableLauncher(dogYearLauncher);
                    enableLauncher(defaultLauncher);
                }
            }

        } catch (Exception e) {
            disableLauncher(doubleElevenLauncher);
            disableLauncher(annualEventLauncher);
            disableLauncher(newYearLauncher);
            disableLauncher(dogYearLauncher);
            enableLauncher(defaultLauncher);
        }
    }

    //禁用组件
    private void disableLauncher(final ComponentName mAlias) {
        // Reading the current state first skips a redundant package-manager write; DONT_KILL_APP
        // keeps the running process alive while the component changes.
        if (getApplicationContext().getPackageManager().getComponentEnabledSetting(mAlias)
                == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            return;
        }
        getApplicationContext().getPackageManager().setComponentEnabledSetting(
                mAlias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    //启用组件
    private void enableLauncher(final ComponentName mAlias) {
        // Same early return as disableLauncher, for the enabled state.
        if (getApplicationContext().getPackageManager().getComponentEnabledSetting(mAlias)
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return;
        }
        getApplicationContext().getPackageManager().setComponentEnabledSetting(
                mAlias, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }


    /**
     * The timeout timer starts before the null check, so even without an update manager the screen
     * still exits when the timer completes. When no update is offered the flow continues to
     * checkLogin; when one is offered, only an event is reported here and the action listener or
     * onComplete decides what happens next.
     */
    private void checkUpdate() {
        startDelayedEnter();

        if (updateChecker == null) return;
        updateChecker.checkUpdate(new AppUpdateManager.UpdateCheckCallback() {
            @Override
            public void onUpdateInfo(UpdateInfoEntity info) {
                disposeUpdateTimeout();
                if (preferences != null) {
                    preferences.putLong("last_check_update_time", System.currentTimeMillis());
                }
                if (info == null || !info.getUpdate()) {
                    checkLogin();
                } else {
                    UmengReporter.reportEvent("update_show");
                }
            }

            @Override
            public void onComplete() {
                disposeUpdateTimeout();
                enterMainScreen();
            }
        }, new AppUpdateManager.UpdateActionListener() {
            @Override
            public void onAction(int action) {
                // Action codes are passed on as given: 4 reports a confirm event, and 5 or 6
                // report an ignore event. For a non-forced update they also continue to
                // checkLogin, but only while the splash advert layout is not on screen, so an
                // advert already counting down is not interrupted.
                switch (action) {
                    case 4:
                        UmengReporter.reportEvent("update_confirm");
                        break;
                    case 5:
                    case 6:
                        if (!updateChecker.isForceUpdate()) {
                            // 非强制更新，如果没有显示開屏廣告，則跳转
                            if (!mRlDynamicLayout.isShown()) {
                                checkLogin();
                            }
                        }
                        UmengReporter.reportEvent("update_ignore");
                        break;
                }
            }
        });
    }

    private void initSdkSettings() {
        BeautyConfig.enabled = false;
        BeautyConfig.init(this);
    }

    private void requestPermissions() {

        // Three permissions are requested together; each result arrives through onNext, and the
        // decision waits for onComplete.
        new PermissionRequester2(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<PermissionResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        permissionDisposable = d;
                    }

                    @Override
                    public void onNext(PermissionResult result) {
                        // Any result other than the phone permission is treated as a storage
                        // result, so of the two storage permissions the one reported last decides
                        // storagePermissionGranted.
                        if (result.permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                            phonePermissionGranted = result.granted;
                        } else {
                            storagePermissionGranted = result.granted;
                            if (storagePermissionGranted) {
                                // After a storage grant, devices whose manufacturer string
                                // contains either of the two listed names use registerDevice; all
                                // others use register.
                                String manufacturer = ShareUtils.getManufacturer();
                                if (manufacturer.contains("Xiaomi") ||
                                        manufacturer.contains("HUAWEI")) {
                                    PushManager2.getInstance(BaseSplashActivity.this).registerDevice();
                                } else {
                                    PushManager2.getInstance(BaseSplashActivity.this).register();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // initView must run before onPermissionsGranted because it assigns the
                        // preferences and update manager that the later steps read.
                        if (phonePermissionGranted && storagePermissionGranted) {
                            initView();
                            onPermissionsGranted();
                        } else {
                            showPermissionDialog();
                        }
                    }
                });
    }

    private void checkLogin() {
        // The network check is made only for a stored login that has not been flagged as logged
        // out; otherwise proceed runs at once with loginStateChecked still false, which later
        // leads to the guide.
        if (preferences.isLoggedIn() && !preferences.getBoolean("is_logout", false)) {
            ApiHelper.getAnnouncement(this, new StatusCodeCallback<String>() {

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    loginStateChecked = true;
                    proceed();
                }

                @Override
                public void onErrorInfo(String okGoError, String msg) {
                    super.onErrorInfo(okGoError, msg);
                    loginStateChecked = true;
                    proceed();
                }


                @Override
                public void onFinish() {
                    super.onFinish();
                    if (!isFinishing()) {
                        mTvSplashJumpOver.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLotusError(int retCode, String retInfo) {
                    super.onLotusError(retCode, retInfo);
                    loginStateChecked = true;
                    proceed();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    UserHelper.loginBySession();
                    loginStateChecked = true;
                    proceed();
                }
            });
        } else {
            proceed();
        }
    }

    /**
     * Clears the field after disposing so a repeat call does nothing.
     */
    private void disposeUpdateTimeout() {
        if (updateTimeoutDisposable != null && !updateTimeoutDisposable.isDisposed()) {
            updateTimeoutDisposable.dispose();
            updateTimeoutDisposable = null;
        }
    }

    /**
     * A channel flag combined with a missing stored agreement diverts startup to the agreement
     * dialog; checkUpdate is then reached only from that dialog's confirm action.
     */
    private void onPermissionsGranted() {

        if (phonePermissionGranted && storagePermissionGranted) {
            // QQ渠道的更新协议提示
            if (YZBApplication.getInstance().isQqChannel() &&
                    !AppPrefs.peekInstance().getBoolean("key_agree_update_enclosure", false)) {
                showAgreementDialog();
                return;
            }
            setupLauncherComponents();
            switchLauncherIcon();
            checkUpdate();
        }
    }

    /**
     * The aliases are matched by class name against components that must be declared in the
     * manifest; a missing "launcher_icon" value leaves launcherIcons unchanged.
     */
    private void setupLauncherComponents() {
        String launcherIconJson = AppPrefs.peekInstance().getString("launcher_icon", "");
        if (!TextUtils.isEmpty(launcherIconJson)) {
            LogUtils.log("launcher_icon", launcherIconJson);
            launcherIcons = JsonUtils.fromJson(launcherIconJson, new TypeToken<List<Bottomico>>() {
            }.getType());
        } else {
            LogUtils.log("launcher_icon", "空空如也");
        }

        defaultLauncher = new ComponentName(getBaseContext(), "com.valvivio.flavor.activity.SplashActivity");
        doubleElevenLauncher = new ComponentName(getBaseContext(), "com.miteto.launcher.double.eleven");
        annualEventLauncher = new ComponentName(getBaseContext(), "com.miteto.launcher.annual.event");
        newYearLauncher = new ComponentName(getBaseContext(), "com.miteto.launcher.new.year");
        dogYearLauncher = new ComponentName(getBaseContext(), "com.miteto.launcher.dog.year");
    }

    /**
     * Single step between the login check and the advert, called from every outcome of checkLogin.
     */
    private void proceed() {
        showSplashScreen();
    }

    /**
     * Only the first entry of the cached advert list is used. No JSON, an empty list, a null
     * entry, a missing image view, a window outside the current time or a failed image load all go
     * straight to enterMainScreen. A loaded image is shown with the countdown, and the countdown's
     * end performs the exit.
     */
    private void showSplashScreen() {
        String splashScreenList = preferences.getString("key_param_screen_list_json");
        LogUtils.log("Splash1Activity", splashScreenList);
        if (TextUtils.isEmpty(splashScreenList)) {
            enterMainScreen();
        } else {
            List<SplashScreen> splashScreenList1 = JsonUtils.fromJson(splashScreenList, new TypeToken<List<SplashScreen>>() {
            }.getType());
            if (splashScreenList1 == null || splashScreenList1.isEmpty()) {
                enterMainScreen();
            } else {
                SplashScreen splashScreen = splashScreenList1.get(0);
                if (splashScreen != null && mIvSplashScreen != null) {
                    // 点击开屏进入广告
                    mIvSplashScreen.setOnClickListener(v -> {
                        // Only type 1 adverts open a page on tap; the blank title extra gives the
                        // web screen an empty heading.
                        if (splashScreen.getType() == 1) {
                            Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                            intent.putExtra("extra_key_type", 16);
                            intent.putExtra("extra_title", " ");
                            intent.putExtra("extra_key_url", splashScreen.getAd_url());
                            startActivity(intent);
                        }
                    });

                    if (DateTimeUtil.isInTimeRange(splashScreen.getStart_time(), splashScreen.getEnd_time())) {
                        Glide.with(getApplicationContext())
                                .load(splashScreen.getUrl())
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable placeholder) {
                                        super.onLoadFailed(placeholder);
                                        if (mRlDynamicLayout != null) {
                                            mRlDynamicLayout.setVisibility(View.GONE);
                                        }
                                        enterMainScreen();
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource,
                                            @Nullable Transition<? super Drawable> glideAnimation) {
                                        if (mIvSplashScreen != null) {
                                            mIvSplashScreen.setImageDrawable(resource);
                                        }
                                        if (mRlDynamicLayout != null) {
                                            mRlDynamicLayout.setVisibility(View.VISIBLE);
                                        }
                                        // The advert's duration is in seconds; see startCountdown
                                        // for how it maps to ticks.
                                        startCountdown(splashScreen.getDuration());
                                    }
                                });
                    } else {
                        mRlDynamicLayout.setVisibility(View.GONE);
                        enterMainScreen();
                    }
                } else {
                    enterMainScreen();
                }
            }
        }
    }

    /**
     * Builds the message from whichever permissions are missing. Example: phone denied and storage
     * granted inserts only the phone label into the permission_desc format. A dialog already
     * showing is reused; otherwise a new one is created.
     */
    private void showPermissionDialog() {
        if (phonePermissionGranted && storagePermissionGranted) return;
        String deniedPermission;
        if (!phonePermissionGranted && !storagePermissionGranted) {
            deniedPermission = getString(R.string.permission_phone) + ","
                    + getString(R.string.permission_storage);
        } else if (!phonePermissionGranted) {
            deniedPermission = getString(R.string.permission_phone);
        } else {
            deniedPermission = getString(R.string.permission_storage);
        }
        deniedPermission = String.format(getString(R.string.permission_desc), deniedPermission);

        if (permissionDialog == null || !permissionDialog.isShowing()) {
            permissionDialog = DialogUtils.createPermissionTipsDialog(this, deniedPermission);
        }
        permissionDialog.show();
    }

    /**
     * Its completion calls enterMainScreen, so it acts as the upper bound on waiting for the
     * update check; the stored disposable lets disposeUpdateTimeout cancel it.
     */
    private void startDelayedEnter() {
        RxTimer.schedule(5, 0, 1, TimeUnit.SECONDS, new SimpleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                updateTimeoutDisposable = d;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                enterMainScreen();
            }
        });
    }

    /**
     * Every exit path calls this; without a confirmed session the stored login is cleared before
     * the guide opens. The activity finishes in both cases.
     */
    private void enterMainScreen() {
        if (loginStateChecked) {
            enterHome();
        } else {
            if (preferences != null) {
                preferences.logout(true);
            }
            enterGuide();
        }
        finish();
    }

    /**
     * Called only after both permissions are granted. Assigning updateChecker and preferences here
     * is required before checkUpdate and checkLogin run, since both read these fields.
     */
    protected void initView() {
        setFullscreen();
        StatusBarUtil.setLightStatusBar(this);
        updateChecker = AppUpdateManager.getInstance();
        preferences = YZBApplication.getPrefs();

        // The splash frame is shown only when the application's own permission-state check fails.
        if (!YZBApplication.getInstance().checkPermissionState()) {
            mFlSplash.setVisibility(View.VISIBLE);
        } else {
            mFlSplash.setVisibility(View.INVISIBLE);
        }
        // Copying the bundled video and initialising the keyboard helper run off the main thread
        // so the launch screen is not blocked.
        BackgroundExecutor.getInstance().execute(() -> {
            copyAssetVideo(FileConstants.cacheDir + File.separator + "output.mp4");
            KeyboardUtils.init(getApplicationContext(), false);
        });

        TabItem.getInstance().init("YOUR_WECHAT_APP_ID", "YOUR_SHARE_APP_KEY", "YOUR_QQ_APP_ID",
                "YOUR_SHARE_APP_SECRET");

        //---start umeng--//
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setDebugMode(false);
        // Device checking in analytics is turned off only for the Google channel build.
        MobclickAgent.setCheckDevice(!ChannelUtils.isGoogleChannel(this));
        MobclickAgent.openActivityDurationTrack(false);

        String appKey;

        appKey = "YOUR_UMENG_APP_KEY";
        String channelName = ChannelUtils.getChannelName(this);

        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getApplicationContext(),
                appKey, channelName, MobclickAgent.EScenarioType.E_UM_NORMAL, true));
        //-----end umeng---//

        UserHelper.refreshImToken(getApplicationContext());

        // Leaves the beauty feature disabled before its configuration is initialised.
        initSdkSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        unbinder = ButterKnife.bind(this);
        // Registered here and removed in onDestroy so the shared activity stack stays accurate.
        ActivityStack.getInstance().register(this);

        LanguageUtils.applyCurrentLanguage(this);
        // Starts the whole startup chain; nothing else runs until the permission results complete.
        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消倒计时
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        disposeUpdateTimeout();

        // Cancels network requests tagged with this activity, such as the announcement call in
        // checkLogin.
        OkGoConfig.getInstance().cancel(this);

        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityStack.getInstance().unregister(this);
        // Releases the shared update manager and drops the reference so late callbacks find it
        // null.
        if (updateChecker != null) {
            updateChecker.release();
            updateChecker = null;
        }

        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics, push and image loading are paused here and resumed in onResume, keeping the
        // pairs balanced.
        MobclickAgent.onPause(this);
        Glide.with(this).pauseRequests();
        JPushInterface.onPause(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Glide.with(this).resumeRequests();
        JPushInterface.onResume(getApplicationContext());
        LogUtils.log("onResume", "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            Glide.with(this).onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void enterHome();

    public abstract void enterGuide();

    /**
     * The skip button disposes the countdown first so its onComplete cannot trigger a second exit.
     */
    @OnClick(R.id.splash_jump_over_tv)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.splash_jump_over_tv:
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                enterMainScreen();
                break;
        }
    }

    /**
     * 设置全屏
     */
    public void setFullscreen() {
        // Applies only on API 23 and above; LAYOUT_FULLSCREEN lays content out behind the status
        // bar without hiding it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
            }
        }
    }

    /**
     * 拷贝assets目录下视频文件到本地
     */
    private void copyAssetVideo(final String filePath) {
        // Copies the bundled output.mp4 asset to the given path in 1 KB chunks; any failure is
        // printed and swallowed, and both streams are closed in finally whether or not the copy
        // finished.
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            inputStream = getAssets().open("output.mp4");
            byte[] buffer = new byte[1024];
            int len = inputStream.read(buffer);
            while (len > 0) {
                outputStream.write(buffer, 0, len);
                len = inputStream.read(buffer);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileConstants.closeQuietly(inputStream);
            FileConstants.closeQuietly(outputStream);
        }
    }


    /**
     * 解析deeplink
     *
     * @return Intent, 未匹配时返回 originIntent
     */
    public Intent parseDeepLink(Intent originIntent, Uri data) {
        // A missing or undecodable url parameter leaves url empty, because URLDecoder throws on
        // null and the exception is ignored; the webview branch is then skipped.
        String host = data.getHost();
        String rawPath = data.getPath();
        String vid = data.getQueryParameter("vid");
        String userId = data.getQueryParameter("userNumber");
        String encodeUrl = data.getQueryParameter("url");
        String url = "";
        try {
            url = URLDecoder.decode(encodeUrl, "UTF-8");
        } catch (Throwable ignored) {
        }

        Intent intent = originIntent;
        // Links are honoured only when the host equals this app's package name, and each path
        // needs its own non-empty parameter. Example: host equal to the package name, path
        // /user/mainpage and userNumber=42 yields a UserCenterActivity intent with extra_user_id
        // "42". Anything unmatched returns originIntent unchanged.
        if (host != null && host.equals(getPackageName())) {
            if ("/live/watch".equals(rawPath) && !TextUtils.isEmpty(vid)) {
                intent = ShareUtils.buildLiveWatchIntent(this, vid);
                intent.putExtra("extra_is_share", true);
            } else if ("/user/mainpage".equals(rawPath) && !TextUtils.isEmpty(userId)) {
                intent = new Intent(this, UserCenterActivity.class);
                intent.putExtra("extra_user_id", userId);
                intent.putExtra("extra_is_share", true);
            } else if ("/webview".equals(rawPath) && !TextUtils.isEmpty(url)) {
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("extra_key_url", url);
                intent.putExtra("extra_is_share", true);
            }
        }
        return intent;
    }

    /**
     * 显示开屏倒计时
     *
     * @param second 开屏过场时长，单位：秒
     */
    private void startCountdown(final long second) {

        // Emits one tick per second, starting immediately, and take(second + 1) includes the zero.
        // Example: second = 3 displays 3, 2, 1, 0 and then completes, which calls enterMainScreen.
        // The interval runs on a background scheduler, so results are moved to the main thread
        // before the text is updated.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(second + 1).map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return second - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                        if (mTvSplashTime != null) {
                            mTvSplashTime.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (mTvSplashTime != null) {
                            mTvSplashTime.setText(getString(R.string.splash_time_countdown, aLong + ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        enterMainScreen();
                    }

                    @Override
                    public void onComplete() {
                        enterMainScreen();
                    }
                });
    }

}
