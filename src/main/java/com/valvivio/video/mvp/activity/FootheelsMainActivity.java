/*
 * Hosts the app's five-page home screen and, while it is alive, acts as the hub for app-wide
 * signals. onCreate builds the paged tabs, registers a broadcast receiver and an EventBus
 * subscriber, creates the presenter and takes its WebSocket client, then starts the update,
 * password, notice and daily sign-in checks; onDestroy undoes each registration. Broadcasts switch
 * pages or toggle the unread dot, while EventBus codes drive the same dot, the solo-ready state
 * and the socket subscription. ImMessageHandler turns socket pushes into EventBus codes. The
 * center button opens a bottom sheet whose entries pass through requestLiveAuth before the
 * presenter starts a session, and onResume offers app links found on the clipboard.
 */
package com.valvivio.video.mvp.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.flavor.activity.SetPasswordActivity;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.adapter.LiveSignInAdapter;
import com.valvivio.video.app.AppSchemes;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.renrovia.network.bean.UpdateInfoEntity;
import com.valvivio.video.bean.change_psd.CheckPsdEntity;
import com.valvivio.video.bean.chat.IMReceiveEntity;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.userinfo.SignEntity;
import com.valvivio.video.bean.video2.LiveAuth;
import com.valvivio.video.badger.XiaomiBadger;
import com.valvivio.video.chat.message.ChatPublishHandler;
import com.valvivio.video.chat.socket.WebSocketClient;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.ClipboardUtil;
import com.valvivio.video.dialog.CommonAlertDialog;
import com.valvivio.video.fragment.version_new.FindsFragment;
import com.valvivio.video.fragment.version_new.MainFriendFragment;
import com.valvivio.video.fragment.version_new.MainPageFragment;
import com.valvivio.video.live.AskForLiveActivity;
import com.valvivio.video.live.solo.CallTimer;
import com.valvivio.video.mvp.adapter.FootheelsMainTabsAdapter;
import com.valvivio.video.mvp.fragment.FootheelsMyCenterFragment;
import com.valvivio.video.push.PushManager2;
import com.valvivio.video.utils.AppUpdateManager;
import com.valvivio.video.utils.BrowserLauncher;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.NetworkUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.StatusBarUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.dialog.SignDialog;
import com.valvivio.video.view.NoSlideViewPager;

import callback.StateListener;
import core.app.common.mvp.presenter.MainPresenter;
import core.app.common.mvp.view.MainView;
import com.renrovia.common.util.ActivityTracker;
import app.net.ApiHelper;
import app.net.ApiUrls;
import com.valvivio.video.utils.LogUtils;
import app.chat.AppPrefs;
import lib.ui.dialog.widget.CommonDialog;
import me.leolin.shortcutbadger.ShortcutBadger;
import json.OkGoConfig;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
/**
 * Implements MainView so the presenter can call back for loading state, the cancel button and the
 * live tip.
 */
public class FootheelsMainActivity extends BaseActivity implements MainView {

    @BindView(R.id.activity_footheels_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.activity_footheels_view_pager)
    NoSlideViewPager viewPager;

    @BindView(R.id.activity_footheels_center)
    AppCompatImageView centerButton;
    @BindView(R.id.activity_footheels_cancel_btn)
    AppCompatImageView cancelButton;
    @BindView(R.id.activity_footheels_live_tip)
    AppCompatImageView liveTip;
    /**
     * Set by the first back press and cleared 2000 ms later by a runnable posted to
     * messageHandler; while it is true, the next back press asks for exit confirmation.
     */
    boolean exitPending;
    private AppPrefs prefs;
    /**
     * Subscription of the 20-second timer that hides the live tip; it is disposed in onDestroy so
     * the callback cannot touch the view after the activity is gone.
     */
    private Disposable liveTipDisposable;

    /**
     * Pages keyed by tab index 0 to 4; the receiver's setCurrentItem calls and the tab listener's
     * index check rely on this order.
     */
    private SparseArray<Fragment> fragments;
    /**
     * Built on first use and then reused; its buttons are re-wired on every showLiveTypeDialog
     * call.
     */
    private BottomSheetDialog liveTypeDialog;
    @BindView(R.id.activity_footheels_message_unread)
    View mTagMessageUnreadView;
    /**
     * Read from prefs in onCreate and written back under the same key in onDestroy.
     */
    private int showLiveTipCount;
    /**
     * Carries the delayed password prompt (what 120), the back-press reset and the clipboard
     * posts; its whole queue is cleared in onDestroy.
     */
    private SetPasswordHandler messageHandler;
    /**
     * Last page index reported by the tab listener.
     */
    private int currentTabIndex;
    /**
     * Registered in onCreate for exactly the actions added to the filter there and unregistered in
     * onDestroy; an action handled here must also be added to that filter or it never arrives.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // All four actions land on page 0; the hot variant also posts code 32, and the refresh
            // variant posts 32 and then 44, in that order.
            if ("action_tab_discover".equals(action) || "action_tab_main_page".equals(action) || "action_tab_main_page_hot".equals(action) || "action_tab_main_page_hot_refresh_data".equals(action)) {
                viewPager.setCurrentItem(0);
                if ("action_tab_main_page_hot".equals(action)) {
                    EventBus.getDefault().post(new EventBusMessage(32));
                }
                if ("action_tab_main_page_hot_refresh_data".equals(action)) {
                    EventBus.getDefault().post(new EventBusMessage(32));
                    EventBus.getDefault().post(new EventBusMessage(44));
                }
            } else if ("action_tab_discovery".equals(action)) {
                // Note the spelling: action_tab_discovery opens page 1, while action_tab_discover
                // above opens page 0.
                viewPager.setCurrentItem(1);
            } else if ("action_tab_massage".equals(action)) {
                // Page 4 is FootheelsMyCenterFragment and page 3 is MainFriendFragment, per the
                // array built in onCreate.
                viewPager.setCurrentItem(4);
            } else if ("action_go_tab_friends".equals(action)) {
                viewPager.setCurrentItem(3);
            } else if ("action_show_new_message_icon".equals(action)) {
                mTagMessageUnreadView.setVisibility(View.VISIBLE);
            } else if ("action_show_notice_new_message_icon".equals(action)) {
                mTagMessageUnreadView.setVisibility(View.VISIBLE);
            } else if ("action_hide_new_message_icon".equals(action)) {
                mTagMessageUnreadView.setVisibility(View.INVISIBLE);
            } else if ("action_show_home_tab_bar".equals(action)) {
            } else if ("action_hide_home_tab_bar".equals(action)) {
            } else if ("action_go_login_out".equals(action)) {
                finish();
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action) && NetworkUtils.isConnected(context, false)) {
                // Code 37 is posted only when the connectivity broadcast arrives and NetworkUtils
                // reports a connection; a disconnect posts nothing.
                EventBus.getDefault().post(new EventBusMessage(37));
            }
        }
    };

    /**
     * Runs on every onStart, so its guards keep repeat calls harmless: it skips when the activity
     * is finishing, when the tip is already visible, or when key_show_live_tip is set. Once the
     * user taps the tip or the 20-second timer fires, the flag is stored as true and the tip never
     * reappears.
     */
    private void showLiveTip() {
        if (isFinishing() || liveTip.getVisibility() == View.VISIBLE) {
            return;
        }
        if (prefs.getBoolean("key_show_live_tip", false)) {
            return;
        }
        // 展示视频tip
        liveTip.setVisibility(View.VISIBLE);
        liveTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap stores the flag and hides the tip for good.
                prefs.putBoolean("key_show_live_tip", true);
                liveTip.setVisibility(View.GONE);
            }
        });
        // 动画过程
        AnimatorSet animatorSet = new AnimatorSet();
        // Each axis runs 0 to 1.6 and back to 1.0 within the same 1000 ms, so the tip pops past
        // full size before it settles.
        ObjectAnimator ObjectAnimatorScaleX = ObjectAnimator.ofFloat(liveTip, "scaleX", 0.0F, 1.6F, 1.0F);
        ObjectAnimator ObjectAnimatorScaleY = ObjectAnimator.ofFloat(liveTip, "scaleY", 0.0F, 1.6F, 1.0F);
        animatorSet.setDuration(1000L);// 设置动画的播放时间
        animatorSet.playTogether(ObjectAnimatorScaleX, ObjectAnimatorScaleY);// 设置动画效果，两个动画一起播放
        animatorSet.start();

        // 到了20秒，隐藏视频按钮tip
        liveTipDisposable = Observable.timer(20L, TimeUnit.SECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The timer waits on the io scheduler and delivers on the main thread, so
                        // this view change runs on the UI thread; the effect is the same as a tap.
                        prefs.putBoolean("key_show_live_tip", true);
                        liveTip.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Called from ImMessageHandler for each private letter; the broadcast is caught by
     * actionReceiver, which shows the unread dot.
     */
    private void markNewMessage() {
        AppPrefs.getInstance(this).putBoolean("is_ignore_update", true);
        sendBroadcast(new Intent("action_show_new_message_icon"));
    }

    /**
     * Runs only while user_show_set_password is true, which is the default. It asks the server
     * whether a password is initialised and, if not, schedules the set-password screen.
     * messageHandler must already exist, which onCreate ensures by creating it first.
     */
    private void checkSetPassword() {
        if (!AppPrefs.getInstance(getApplicationContext()).getBoolean("user_show_set_password", true))
            return;

        //获取密码状态
        GetRequest request = OkGoConfig.get(ApiUrls.CHECK_PASSWORD)
                .tag(this);
        request.execute(new RetvalCallback<CheckPsdEntity>() {
            @Override
            public void onError(Response<CheckPsdEntity> response) {
                super.onError(response);
                // Each callback checks isFinishing because the request can complete after the user
                // has left the screen.
                if (isFinishing()) return;
                ToastUtils.show(FootheelsMainActivity.this, R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onErrorInfo(String code, String msg) {
                super.onErrorInfo(code, msg);
                if (isFinishing()) return;
                try {
                    // The error message is URL-decoded as UTF-8 before display; a decode failure
                    // only prints the stack trace.
                    ToastUtils.show(getApplicationContext(), URLDecoder.decode(msg, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<CheckPsdEntity> response) {
                CheckPsdEntity entity = response.body();
                if (entity != null && !isFinishing()) {
                    if (!entity.getInit()) { //没有设置密码，引导设置
                        // The prompt is delayed by 2000 ms as what 120, which SetPasswordHandler
                        // turns into a SetPasswordActivity launch. If the activity is destroyed
                        // first, onDestroy clears the queue and the prompt is dropped.
                        messageHandler.sendEmptyMessageDelayed(120, 2000);
                        AppPrefs.getInstance(getApplicationContext()).putBoolean("user_set_password", false);
                    } else { //已经设置好密码
                        AppPrefs.getInstance(getApplicationContext()).putBoolean("user_set_password", true);
                        // Once a password exists, user_show_set_password becomes false, so the
                        // early return above skips this request on every later launch.
                        AppPrefs.getInstance(getApplicationContext()).putBoolean("user_show_set_password", false);
                    }

                }
            }
        });
    }

    /**
     * 添加直播底部弹窗
     */
    private void showLiveTypeDialog() {
        // The dialog and its content view are built once; later calls reuse them and only refresh
        // listeners and visibility.
        if (liveTypeDialog == null) {
            liveTypeDialog = new BottomSheetDialog(this);
            liveTypeDialog.setContentView(R.layout.live_live_chat_view);
        }

        final TextView liveBtn = liveTypeDialog.findViewById(R.id.tv_live);
        if (liveBtn != null) {
            liveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveTypeDialog.isShowing()) {
                        liveTypeDialog.dismiss();
                    }
                    // When key_live_auth_desc is empty, the presenter starts type 1 at once;
                    // otherwise requestLiveAuth checks permissions first, with isSolo false.
                    if(TextUtils.isEmpty(prefs.getString("key_live_auth_desc"))) {
                        presenter.startLive(1);
                    } else {
                        requestLiveAuth(false, 1);
                    }
                }
            });
        }

        final TextView chatBtn = liveTypeDialog.findViewById(R.id.tv_chat);
        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveTypeDialog.isShowing()) {
                    liveTypeDialog.dismiss();
                }
                //1、正在匹配
                if (YZBApplication.getInstance().isSoloReady()) {
                    //提示
                    ToastUtils.show(mActivity, R.string.cant_prepare_solo_again);
                    return;
                }

                //2、数据尚未加载
                if (YZBApplication.getCurrentUser() == null) {
                    ToastUtils.show(mActivity, R.string.data_loading_and_waiting);
                    return;
                }

                // Both guards above must pass: no pending solo match and a loaded current user.
                // Then the same empty-description rule picks between starting type 2 directly and
                // calling requestLiveAuth with isSolo true.
                if(TextUtils.isEmpty(prefs.getString("key_live_auth_desc"))) {
                    presenter.startLive(2);
                } else {
                    requestLiveAuth(true, 2);
                }
            }
        });

        final TextView trendBtn = liveTypeDialog.findViewById(R.id.tv_trend);
        trendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveTypeDialog.isShowing()) {
                    liveTypeDialog.dismiss();
                }
                if (YZBApplication.getCurrentUser() == null) {
                    ToastUtils.show(mActivity, R.string.data_loading_and_waiting);
                    return;
                }
                // Trend always goes through requestLiveAuth with type 4; it has no
                // empty-description shortcut.
                requestLiveAuth(false, 4);
            }
        });
        final TextView shortVideoBtn = liveTypeDialog.findViewById(R.id.short_video);
        shortVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short video asks for auth as type 3; with full permission, requestLiveAuth
                // starts the presenter with type 4, because only types 1 and 2 are passed through
                // unchanged.
                requestLiveAuth(false, 3);
                liveTypeDialog.dismiss();
            }
        });
        // Visibility is recomputed on every open. With the live entry hidden, both the live and
        // chat buttons are hidden. Otherwise short video depends on a non-empty dsp_superb pref
        // and chat on the solo switch. Trend depends only on key_trend_desc.
        if (!YZBApplication.getInstance().isLiveEntryHidden()) {
            if (!TextUtils.isEmpty(AppPrefs.getInstance(null).getString("dsp_superb"))) {
                shortVideoBtn.setVisibility(View.VISIBLE);
            } else {
                shortVideoBtn.setVisibility(View.GONE);
            }

            if (YZBApplication.getInstance().isSoloEnabled()) {  //是否显示视频+音聊
                chatBtn.setVisibility(View.VISIBLE);
            } else {
                chatBtn.setVisibility(View.GONE);
            }
        } else {
            chatBtn.setVisibility(View.GONE);
            liveBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getString("key_trend_desc"))) {
            trendBtn.setVisibility(View.VISIBLE);
        } else {
            trendBtn.setVisibility(View.GONE);
        }
        // The isShowing check stops a second tap from calling show on a sheet that is already
        // open.
        if (liveTypeDialog != null && !liveTypeDialog.isShowing()) {
            liveTypeDialog.show();
        }
    }

    /**
     * Fetches today's sign-in state and shows SignDialog only when entity.signed is false. The
     * dialog's two callbacks go to doSignIn, which is passed entity.today, and to makeUpSignIn,
     * which is passed the tapped position. Errors are left to the base callback and nothing is
     * shown to the user.
     */
    private void loadSignInStatus() {
        ApiHelper.getSignInfo(this, new StatusCodeCallback<SignEntity>() {
            @Override
            public void onError(Response<SignEntity> response) {
                super.onError(response);
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
            }

            @Override
            public void onSuccess(Response<SignEntity> response) {
                final SignEntity entity = response.body();
                if (entity != null) {
                    if (!entity.signed) {
                        SignDialog signDialog = new SignDialog(FootheelsMainActivity.this,entity);
                        signDialog.setActionListener(new SignDialog.SignActionListener() {
                            @Override
                            public void onSignClick(LiveSignInAdapter mLiveSignInAdapter, final AppCompatTextView tvStatus,final  AppCompatTextView tvButton) {
                                doSignIn(entity.today, mLiveSignInAdapter, tvStatus, tvButton);
                            }

                            @Override
                            public void onItemAction(final int signPosition, View itemView,final  AppCompatTextView tvButton,final AppCompatTextView tvStatus) {
                                makeUpSignIn(signPosition, itemView, tvButton, tvStatus);
                            }
                        });
                        signDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Sends the version code as the string "233", built by concatenation. The update dialog
     * appears only for a non-empty server version that is not the literal 2.2.0 and differs from
     * the last stored one. The version is stored either way, so each remote version prompts at
     * most once.
     */
    private void checkUpdate() {
        PostRequest postRequest = OkGoConfig.post(ApiUrls.CHECK_UPDATE)
                .tag(this)
                .params("versionCode", "2" + "3" + "3", new boolean[0]);
        postRequest.executeLotus(new StatusCodeCallback<UpdateInfoEntity>() {
            @Override
            public void onError(Response<UpdateInfoEntity> response) {
                super.onError(response);
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                LogUtils.d(msg);
            }

            @Override
            public void onSuccess(Response<UpdateInfoEntity> response) {
                UpdateInfoEntity entity = response.body();
                if (entity != null && !TextUtils.isEmpty(entity.getUpdateVersion()) && !"2.2.0".equals(entity.getUpdateVersion())) {
                    // Example: with 2.3.1 stored and 2.3.2 returned, the dialog shows and 2.3.2 is
                    // stored; the next launch returns 2.3.2 again and shows nothing.
                    if (!prefs.getString("key_current_remote_version").equals(entity.getUpdateVersion())) {
                        DialogUtils.showUpdateDialog(FootheelsMainActivity.this, entity);
                    }
                    prefs.putString("key_current_remote_version", entity.getUpdateVersion());
                }
            }
        });

    }

    /**
     * Uses INVISIBLE, which keeps the tip's layout space, and does not set key_show_live_tip, so
     * showLiveTip can show the tip again on the next onStart.
     */
    @Override
    public void hideLiveTip() {
        if (liveTip != null) {
            liveTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Enters the solo-ready state: shows the cancel button, sets the application flag that the
     * chat entry and onResume check, broadcasts hide_solo_flag and posts code 28. hideCancelButton
     * does the reverse of each step.
     */
    @Override
    public void showCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
        YZBApplication.getInstance().setSoloReady(true);
        sendBroadcast(new Intent("hide_solo_flag"));
        EventBus.getDefault().post(new EventBusMessage(28));
    }

    /**
     * Set in initPresenter from onCreate; EventBus handlers and dialog buttons call it, so it must
     * exist before they can fire.
     */
    MainPresenter presenter;

    public void initPresenter() {
        // The presenter receives this activity both directly and wrapped in a WeakReference as its
        // MainView; onDestroy calls its destroy().
        presenter = new MainPresenter(this, new WeakReference<MainView>(this));
    }


    @Override
    public void onBackPressed() {
        // The first press sets exitPending, shows a toast and schedules a reset 2000 ms later. A
        // second press inside that window opens a non-cancelable confirm dialog whose confirm
        // action runs the default back handling. Example: presses at 0 s and 1.5 s show the
        // dialog; presses at 0 s and 2.5 s only show the toast twice.
        if (!exitPending) {
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
            exitPending = true;
            ToastUtils.show(this, "再次点击退出程序");
        } else {
            CommonDialog dialog = DialogUtils.createConfirmDialog(this, "确定退出？", "确定", FootheelsMainActivity.super::onBackPressed);
            dialog.setCancelable(false);
            dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application is told the main screen is active before anything else runs.
        YZBApplication.getInstance().setMainActive(true);
        setContentView(R.layout.activity_footheels);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        // Created before checkSetPassword or a back press can post to it.
        messageHandler = new SetPasswordHandler(this);

        // Index order matters: the receiver's setCurrentItem calls and the tab listener's check
        // for index 4 refer to these positions, and the five titles below map to them one to one.
        // Index 2 is a plain Fragment.
        fragments = new SparseArray<>(5);
        fragments.put(0, new MainPageFragment());
        fragments.put(1, new FindsFragment());
        fragments.put(2, new Fragment());
        fragments.put(3, new MainFriendFragment());
        fragments.put(4, new FootheelsMyCenterFragment());
        viewPager.setSlide(true);
        FootheelsMainTabsAdapter adapter = new FootheelsMainTabsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        String[] tabTitles = {"首页", "发现", "直播", "关注", "我"};
        tabLayout.setViewPager(viewPager, tabTitles);

        tabLayout.setSnapOnTabClick(true); //5个tab直接切换


        centerButton.setOnClickListener(v -> showLiveTypeDialog());

        //显示视频提示的次数
        prefs = AppPrefs.getInstance(this);
        showLiveTipCount = prefs.getInt("show_home_live_tip_count", 0);

        // Restores the cancel button when a solo match was already pending as the activity was
        // created.
        if (YZBApplication.getInstance().isSoloReady()) {
            cancelButton.setVisibility(View.VISIBLE);
        }
        // Cancelling asks for confirmation through DialogUtils, with a MainActivityCallback that
        // holds this activity as the handler.
        cancelButton.setOnClickListener(v -> DialogUtils.showConfirmDialog(this, getString(R.string.are_you_cancel_ready_status), false, new MainActivityCallback(this)));



        // These actions must match the branches in actionReceiver; a branch whose action is
        // missing here never runs.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_tab_discover");
        filter.addAction("action_tab_discovery");
        filter.addAction("action_tab_main_page");
        filter.addAction("action_tab_main_page_hot");
        filter.addAction("action_tab_massage");
        filter.addAction("action_go_tab_friends");
        filter.addAction("action_go_login_out");
        filter.addAction("action_show_new_message_icon");
        filter.addAction("action_show_notice_new_message_icon");
        filter.addAction("action_hide_new_message_icon");
        filter.addAction("action_show_home_tab_bar");
        filter.addAction("action_hide_home_tab_bar");
        filter.addAction("action_tab_main_page_hot_refresh_data");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(actionReceiver, filter);


        // Broadcasts action_finish_userinfosecond as soon as the home screen is created.
        Intent intent = new Intent();
        intent.setAction("action_finish_userinfosecond");
        sendBroadcast(intent);

        AppUpdateManager.getInstance();
        DialogUtils.showHomeNotice(this);
        // 检测程序更新
        checkUpdate();

        // The launch intent is routed once here, and onNewIntent routes later intents.
        routeTabFromIntent(getIntent());

        // initPresenter must run before getWebSocketClient below and before EventBus registration,
        // because event handlers call the presenter.
        initPresenter();


        checkSetPassword();

        EventBus.getDefault().register(this);

        // Kept for event code 6, which subscribes this client to the personal IM channel; when it
        // is null, that subscription is skipped.
        webSocketClient = presenter.getWebSocketClient();

        loadSignInStatus();

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index 4 gets a transparent status bar; every other tab uses base_black.
                currentTabIndex = position;
                if (position == 4){
                    StatusBarUtils.setStatusBarColor(FootheelsMainActivity.this, Color.TRANSPARENT);
                }else {
                    StatusBarUtils.setStatusBarColor(FootheelsMainActivity.this,getResources().getColor(R.color.base_black));
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: the timer, the presenter, the handler queue, the persisted
        // count, the receiver, EventBus and the socket connection.
        if (liveTipDisposable != null && !liveTipDisposable.isDisposed()) {
            liveTipDisposable.dispose();
        }

        presenter.destroy();
        if (messageHandler != null) {
            // Removes every pending message and runnable, including a delayed password prompt and
            // the back-press reset.
            messageHandler.removeCallbacksAndMessages(null);
        }
        prefs.putInt("show_home_live_tip_count", showLiveTipCount);

        unregisterReceiver(actionReceiver);

        EventBus.getDefault().unregister(this);

        WebSocketClient.closeConnect();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // 释放Glide内存占用的资源
        Glide.with((Context) this).onLowMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage busMessage) {
        // Delivered on the main thread. Each code is tested separately, and since the codes
        // differ, at most one branch runs per message.
        if (isFinishing() || busMessage == null) {
            return;
        }
        if (49 == busMessage.getWhat()) {
            mTagMessageUnreadView.setVisibility(View.INVISIBLE);
        }
        if (33 == busMessage.getWhat()) {
            mTagMessageUnreadView.setVisibility(View.VISIBLE);
        }
        if (30 == busMessage.getWhat()) {
            prefs.putBoolean("from_hot_solo_sort", true);
        }
        // Code 21 is ignored while the presenter is still null.
        if (21 == busMessage.getWhat() && presenter != null) {
            presenter.refresh();
        }

        if (busMessage.getWhat() == 6) {//绑定ws通道
            // Subscribes to the channel stored under key_im_person_channel and creates a fresh
            // ImMessageHandler each time code 6 arrives.
            if (webSocketClient == null) {
                return;
            }
            webSocketClient.subscribe(prefs.getString("key_im_person_channel"), new ImMessageHandler(FootheelsMainActivity.this));
        }
        if (busMessage.getWhat() == 57) {
            hideCancelButton();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one.
        setIntent(intent);
        routeTabFromIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The launcher badge is cleared on every resume: a vendor-specific badger is used when the
        // manufacturer string matches, and ShortcutBadger otherwise. The push counter is reset to
        // 0 in both cases.
        if (ShareUtils.getManufacturer().contains("Xiaomi")) {
            XiaomiBadger.clearBadge(this);
            PushManager2.pushCount = 0;
        } else {
            ShortcutBadger.removeCount(this);
            PushManager2.pushCount = 0;
        }

        // Only clipboard text starting with LINK_PREFIX is handled; it is posted to the handler,
        // so the dialog appears after onResume returns.
        final String clipText = ClipboardUtil.getClipText(YZBApplication.getInstance()).toString();
        if (!TextUtils.isEmpty(clipText) && clipText.startsWith(AppSchemes.LINK_PREFIX)) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleClipboardLink(clipText);
                }
            });
        }
        // onResume 重新添加显示
        if (YZBApplication.getInstance().isSoloReady() && YZBApplication.getInstance().isSoloEnabled()) {
            // The button is shown again only when solo is both ready and enabled, while onCreate
            // checks readiness alone.
            if (cancelButton != null) {
                cancelButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The screen is tracked under this name each time it becomes visible, and then showLiveTip
        // runs its guards.
        ActivityTracker.track("FootheelsMainActivity", this);
        // 首页小白点
        showLiveTip();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 释放Glide内存占用的资源
        Glide.with((Context) this).onTrimMemory(level);
    }

    /**
     * Shared by showLoadingDialog and setLoading.
     */
    protected Dialog loadingDialog;

    @Override
    public void showLoadingDialog(String text, boolean canceledOnTouchOutside, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        // The dialog is created once, with the first call's text and flags; later calls only show
        // that same dialog, so a different text passed later is not applied.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createProgressDialog(this, text, canceledOnTouchOutside, cancelable);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        loadingDialog.show();
    }

    /**
     * Leaves the solo-ready state: hides the cancel button, clears the flag, broadcasts
     * show_solo_flag, posts code 29 and stops the shared CallTimer. Event code 57 also leads here.
     */
    @Override
    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
        YZBApplication.getInstance().setSoloReady(false);
        sendBroadcast(new Intent("show_solo_flag"));
        EventBus.getDefault().post(new EventBusMessage(29));
        CallTimer.getInstance().stop();
    }

    /**
     * Receives pushes for the personal channel. It holds the activity only through a SoftReference
     * and drops messages once that reference is cleared. Dispatch is by module (privateletter,
     * solo or sysMessage); other modules are ignored.
     */
    private static class ImMessageHandler extends ChatPublishHandler {
        private SoftReference<FootheelsMainActivity> activityRef;

        public ImMessageHandler(FootheelsMainActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void onReceive(IMReceiveEntity entity) {
            FootheelsMainActivity activity = activityRef.get();
            if (activity == null || entity == null) {
                return;
            }
            if ("privateletter".equals(entity.getModule())) {
                // 私信消息
                PrivateLetter chatMessage = entity.getPl_message();
                // The letter is saved into the room that createOrQueryRoom returns, and only then
                // is code 7 carrying the letter posted and the unread dot raised.
                ChatUtil.savePrivateLetter(chatMessage, ChatRoomUtil.createOrQueryRoom(chatMessage));
                EventBusMessage busMessage = new EventBusMessage(7);
                busMessage.setObject(entity.getPl_message());
                activity.markNewMessage();
                EventBus.getDefault().post(busMessage);

            } else if ("solo".equals(entity.getModule())) {
                //聊天真人模块
                if (entity.getUser_call() != null) {
                    // Solo fields are checked in order, and the first non-null one wins. An
                    // incoming user call goes to the open solo page as code 13, or otherwise to
                    // the presenter's onUserCall.
                    if (YZBApplication.getInstance().isSoloPageShowing()) {
                        //在video页面,发送bus给页面显示
                        EventBusMessage busMessage = new EventBusMessage(13);
                        busMessage.setObject(entity.getUser_call());
                        EventBus.getDefault().post(busMessage);
                    } else {
                        activity.presenter.onUserCall(entity.getUser_call());
                    }
                } else if (entity.getAnchor_accept() != null) {
                    // Each remaining field maps to one code: anchor accept 12, refuse 19, cancel
                    // 11, run out 17, push stop 18, join channel 58, anchor offline 59, and stop
                    // solo 63, which carries its user.
                    EventBusMessage busMessage = new EventBusMessage(12);
                    busMessage.setObject(entity.getAnchor_accept());
                    EventBus.getDefault().post(busMessage);
                } else if (entity.getAnchor_refuse() != null) {
                    EventBusMessage busMessage = new EventBusMessage(19);
                    busMessage.setObject(entity.getAnchor_refuse());
                    EventBus.getDefault().post(busMessage);
                } else if (entity.getAnchor_cancel() != null) {
                    EventBusMessage busMessage = new EventBusMessage(11);
                    busMessage.setObject(entity.getAnchor_cancel());
                    EventBus.getDefault().post(busMessage);
                } else if (entity.getUser_run_out() != null) {
                    EventBusMessage busMessage = new EventBusMessage(17);
                    EventBus.getDefault().post(busMessage);
                } else if (entity.getPush_stop() != null) {
                    EventBusMessage busMessage = new EventBusMessage(18);
                    EventBus.getDefault().post(busMessage);
                } else if (entity.getJoin_channel() != null) {
                    EventBus.getDefault().post(new EventBusMessage(58));
                } else if (entity.getAnchor_offline() != null) {
                    EventBus.getDefault().post(new EventBusMessage(59));
                } else if (entity.getStop_solo() != null) {
                    EventBusMessage busMessage = new EventBusMessage(63);
                    busMessage.setObject(entity.getStop_solo().getUser());
                    EventBus.getDefault().post(busMessage);
                }
            } else if ("sysMessage".equals(entity.getModule())) {
                // System messages post code 61 with no payload.
                EventBusMessage busMessage = new EventBusMessage(61);
                EventBus.getDefault().post(busMessage);
            }
        }
    }

    /**
     * Obtained from the presenter in onCreate and used only when event code 6 arrives.
     */
    private WebSocketClient webSocketClient;//连接聊天的socket

    /**
     * Clears the clipboard first, even when the activity is finishing, so the same link is not
     * offered again on the next resume. A link counts only when its host equals this app's package
     * name; the path then picks the hint. Example: host equal to the package name, path
     * /user/mainpage and userNumber=123 give the userinfo hint formatted with 123, and confirming
     * opens UserCenterActivity with EXTRA_NAME 123.
     */
    private void handleClipboardLink(final String clipText) {
        ClipboardUtil.copyText(YZBApplication.getInstance(), "");
        if (isFinishing()) {
            return;
        }
        Uri uri = Uri.parse(clipText);
        String host = uri.getHost();
        final String path = uri.getPath();
        final String vid = uri.getQueryParameter("vid");
        final String userNumber = uri.getQueryParameter("userNumber");
        final String url = uri.getQueryParameter("url");
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(path) && host != null && host.equals(getPackageName())) {
            String hint = null;
            if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
                hint = getString(R.string.page_guide_live);
            } else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
                hint = String.format(getString(R.string.page_guide_userinfo), userNumber);
            } else if ("/webview".equals(path) && !TextUtils.isEmpty(url)) {
                hint = getString(R.string.page_guide_webview);
            }
            if (hint != null) {
                new CommonAlertDialog(this, hint, new CommonAlertDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // A missing or undecodable url leaves pureUrl empty, so the webview branch
                        // opens nothing.
                        String pureUrl = "";
                        try {
                            pureUrl = URLDecoder.decode(url, "UTF-8");
                        } catch (Throwable tr) {
                        }

                        // The path is checked again on confirm because the hint selection above
                        // does not record which case matched.
                        if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
                            Intent intent = ShareUtils.createWatchIntent(FootheelsMainActivity.this, vid);
                            startActivity(intent);
                        } else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
                            Intent intent = new Intent(FootheelsMainActivity.this, UserCenterActivity.class);
                            intent.putExtra("EXTRA_NAME", userNumber);
                            startActivity(intent);
                        } else if ("/webview".equals(path) && !TextUtils.isEmpty(pureUrl)) {
                            BrowserLauncher.BrowserParams params = BrowserLauncher.BrowserParams.create();
                            params.setUrl(pureUrl);
                            BrowserLauncher.open(mActivity, params);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
        }
    }

    private Dialog callDialog;

    /**
     * A new call dialog is built only when none exists or the last one is no longer showing, so a
     * call that arrives while one is visible is dropped.
     */
    public void showCallDialog(IMReceiveEntity.UserCall userCall, StateListener listener) {
        if (callDialog == null || !callDialog.isShowing()) {
            callDialog = DialogUtils.createCallDialog(this, userCall, listener);
            callDialog.show();
        }
    }

    /**
     * 签到领取金币
     */
    private void doSignIn(int pos, final LiveSignInAdapter mLiveSignInAdapter, final AppCompatTextView tvSignStatus, final AppCompatTextView tvButton) {
        ApiHelper.sign(this, 0, new StatusCodeCallback<String>() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.show(getApplicationContext(), "抱歉，签到失败!");
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                ToastUtils.show(getApplicationContext(), "抱歉，签到失败!");
            }

            @Override
            public void onSuccess(Response<String> response) {
                tvSignStatus.setText(getString(R.string.home_sign_success));
                tvButton.setText(getString(R.string.home_have_signed));
                if (mLiveSignInAdapter.signList != null && mLiveSignInAdapter.signList.size() > 0) {
                    for (int i = 0; i < mLiveSignInAdapter.signList.size(); i++) {
                        if (mLiveSignInAdapter.signList.get(i).day == pos) {
                            mLiveSignInAdapter.signList.get(i).status = 3;
                            mLiveSignInAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 补签
     */
    private void makeUpSignIn(int signPos, final View view, final AppCompatTextView tvButton, final AppCompatTextView tvStatus) {
        // Sends the tapped position as the day. On success it hides the status text, restyles the
        // button and removes the item's click listener so the same day cannot be signed again from
        // this dialog. Server errors show the server's own message, unlike in doSignIn.
        ApiHelper.sign(this, signPos, new StatusCodeCallback<String>() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.show(getApplicationContext(), "抱歉，补签失败!");
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                ToastUtils.show(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(Response<String> response) {
                tvStatus.setVisibility(View.GONE);
                tvButton.setTextColor(Color.WHITE);
                tvButton.setBackgroundResource(R.drawable.shape_ffa946_solid_5);
                view.setOnClickListener(null);
            }
        });
    }

    /**
     * Maps the router's raw URL to a tab id and writes it back onto the intent as extra_tab_id.
     * The first matching prefix wins, so the order of checks matters; the main-page-tab route also
     * sets extra_tab_title_state to 2. An intent without a raw URL is left as it is.
     */
    private void routeTabFromIntent(Intent intent) {
        String url = intent.getStringExtra(Routers.KEY_RAW_URL);
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(AppSchemes.ROUTE_MAIN_PAGE)) {
                intent.putExtra("extra_tab_id", R.id.tab_main_page);
            } else if (url.startsWith(AppSchemes.ROUTE_DISCOVERY)) {
                intent.putExtra("extra_tab_id", R.id.tab_discovery);
            } else if (url.startsWith(AppSchemes.ROUTE_MESSAGE)) {
                intent.putExtra("extra_tab_id", R.id.tab_message);
            } else if (url.startsWith(AppSchemes.ROUTE_MAIN_PAGE_TAB)) {
                intent.putExtra("extra_tab_id", R.id.tab_main_page);
                intent.putExtra("extra_tab_title_state", 2);
            }
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Loading uses the loading_data text, is not dismissed by an outside touch, but can be
        // cancelled; hiding only dismisses a dialog that already exists.
        if (isLoading) showLoadingDialog(getString(R.string.loading_data), false, true);
        else if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 检测 是否有权限 开播   若有权限才能进入聊天开播页面
     *  @param isSolo false为去开播    true  为一对一聊天
     * @param requestType 开播类型
     */
    private void requestLiveAuth(final boolean isSolo, final int requestType) {

        // Full permission means bindPhone, certification and imageVideo all equal 2. Then types 1
        // and 2 start as themselves and any other type starts as 4, so short video (3) and trend
        // (4) both start type 4. Otherwise AskForLiveActivity receives isSolo and the LiveAuth
        // entity. An empty body shows the same hint as a network error.
        ApiHelper.getLiveAuth(this, requestType, new StatusCodeCallback<LiveAuth>() {
            @Override
            public void onError(Response<LiveAuth> response) {
                super.onError(response);
                ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                ToastUtils.show(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(Response<LiveAuth> response) {
                LiveAuth entity = response.body();
                if (entity != null) {
                    //表示有权限开播
                    if (entity.bindPhone == 2 && entity.certification == 2 && entity.imageVideo == 2) {
                        if (requestType == 2) {
                            presenter.startLive(2);
                        } else if (requestType == 1) {
                            presenter.startLive(1);
                        } else {
                            presenter.startLive(4);
                        }
                    } else {
                        // 权限条件未全部满足
                        Intent intent = new Intent(FootheelsMainActivity.this, AskForLiveActivity.class);
                        intent.putExtra("isSolo", isSolo);
                        intent.putExtra("liveAuth", entity);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
                }
            }
        });
    }


    /**
     * A handler created on the main thread that holds the activity through a SoftReference and
     * ignores messages once the reference is cleared. Only what 120 is acted on, by launching
     * SetPasswordActivity with IS_FROM_SETTING false; posted runnables run without reaching
     * handleMessage.
     */
    protected static class SetPasswordHandler extends Handler {
        private SoftReference<FootheelsMainActivity> activityRef;

        public SetPasswordHandler(FootheelsMainActivity activity) {
            activityRef = new SoftReference<FootheelsMainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FootheelsMainActivity activity = activityRef.get();
            if (activity == null) return;

            if (msg.what == 120) {
                activity.startActivity(new Intent(activity, SetPasswordActivity.class).putExtra("IS_FROM_SETTING", false));
            }
        }
    }
}
