/*
 * Runs the app's home screen: a TabHost holding four tab fragments, driven by a RadioGroup of tab
 * buttons through onTabChecked and switchTab. Each fragment is added the first time its tab is
 * shown. Tab changes also arrive from the tabReceiver broadcasts, from EventBus messages and from
 * intent extras or router URLs in handleIntentTab. A solo-call presenter supplies the socket
 * client whose ChatReceiveHandler stores private letters and turns socket messages into EventBus
 * posts. On creation it checks for updates, password setup, sign-in and recharge info over the
 * network, keeping shared flags in AppPrefs keys and in the application singleton.
 */
package com.valvivio.video.activity;


import json.OkGoConfig;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.effect.ResourceHelper;
import com.bytedance.utils.AssetUnzipTask;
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
import com.valvivio.video.badger.XiaomiBadger;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.base.TabFragmentManager;
import com.valvivio.video.bean.RechargeInfoEntity;
import com.renrovia.network.bean.UpdateInfoEntity;
import com.valvivio.video.bean.change_psd.CheckPsdEntity;
import com.valvivio.video.bean.chat.IMReceiveEntity;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.valvivio.video.bean.userinfo.SignEntity;
import com.valvivio.video.bean.video2.LiveAuth;
import com.valvivio.video.chat.message.ChatPublishHandler;
import com.valvivio.video.chat.socket.WebSocketClient;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.ClipboardUtil;
import com.valvivio.video.chat_new.object.entity.ChatGiftTypeEntity;
import com.valvivio.video.dialog.CommonAlertDialog;
import com.valvivio.video.fragment.MyCenterFragment;
import com.valvivio.video.fragment.version_new.FindsFragment;
import com.valvivio.video.fragment.version_new.MainFriendFragment;
import com.valvivio.video.fragment.version_new.MainPageFragment;
import com.valvivio.video.live.AskForLiveActivity;
import com.valvivio.video.live.solo.CallTimer;
import com.valvivio.video.push.PushManager2;
import com.valvivio.video.utils.ActivityManagerUtil;
import com.valvivio.video.utils.ActivityStack;
import com.valvivio.video.utils.AppUpdateManager;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.NetworkUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.dialog.SignDialog;
import com.valvivio.video.view.MyRadioButton;

import callback.ActionCallback;
import callback.StateListener;
import app.live.solo.SoloCallPresenter;
import app.live.base.solo.view.SoloControlView;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ServerParams;
import app.net.ToastUtil;
import app.chat.AppPrefs;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
public class BaseHomeTabActivity extends BaseActivity implements SoloControlView, SoloCallPresenter.CallListener {

	/**
	 * Carries the repeating LOADING message and the delayed SHOW_SET_PASSWORD message; onDestroy
	 * clears all of its pending messages.
	 */
	private MainTabHandler mainHandler;

	private LinearLayout radioGroupLayout;
	private TabHost tabHost;
	private FrameLayout liveStartLayout;
	private RadioButton mainPageRadio;
	private RadioButton discoveryRadio;
	private RadioButton messageRadio;
	private ImageView liveTabIcon;
	private RelativeLayout homeShadowLayout;
	private ImageView mainPageIcon;
	private ImageView discoveryIcon;
	private ImageView messageIcon;
	private View messageUnreadView;
	private View careUnreadView;
	private ImageView cancelWaitIcon;

	/**
	 * Twenty-second timer that hides the live tip; it is disposed in onDestroy so it cannot touch
	 * views after the activity is gone.
	 */
	private Disposable liveTipTimer;
	private boolean liveTipAnimating;

	private BottomSheetDialog liveBottomSheet;
	private SoloCallPresenter liveRoomPresenter;
	private Dialog callDialog;

	/**
	 * Static, so one timestamp is shared by every caller of isDoubleClick, across instances.
	 */
	private static long lastClickTime;

	/**
	 * Cleared to an empty string by almost every tab or unread action; the show-tab-bar broadcast
	 * acts only while it is empty.
	 */
	private String pendingTabTag;

	private WebSocketClient webSocketClient;
	private ImageView liveTipIcon;
	private boolean liveTipShown = false;//是否展示过直播tip
	/**
	 * Read from "show_home_live_tip_count" in onCreate and written back under the same key in
	 * onDestroy.
	 */
	private int liveTipCount;
	/**
	 * Holds the tab id restored from the saved state bundle in onCreate.
	 */
	private int selectedTabId;
	private AppPrefs prefs;
	private long lastBackPressTime;
	private RadioGroup tabRadioGroup;
	private TabFragmentManager tabContainer;
	private ImageView friendsIcon;
	private RadioButton friendsRadio;
	private AnimationDrawable loadingAnimation;
	/**
	 * Label of the visible tab, set by switchTab; markMessageUnread skips its work while this
	 * equals "TabMessage".
	 */
	private String currentTabTag = "TabTimelineMain";

	/**
	 * Every checked change goes to onTabChecked, so setChecked and check calls made in code switch
	 * fragments just like taps do.
	 */
	private RadioGroup.OnCheckedChangeListener tabCheckListener = (group, checkedId) -> {
		onTabChecked(checkedId);
	};

	/**
	 * Shows the live tip only while the icon isn't already visible and the "key_show_live_tip"
	 * flag is still false. A tap on the icon, or the 20-second timer, sets that flag and hides the
	 * icon. After that the tip never returns, because this method returns early once the flag is
	 * true.
	 */
	private void showLiveTip() {

		if (!isFinishing() && liveTipIcon.getVisibility() != View.VISIBLE) {

			liveTipShown = prefs.getBoolean("key_show_live_tip", false);

			if (!liveTipShown) {
				if (!liveTipAnimating) {
					liveTipIcon.setVisibility(View.VISIBLE);
				}
			} else {
				return;
			}

			liveTipIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					prefs.putBoolean("key_show_live_tip", true);
					liveTipIcon.setVisibility(View.GONE);
				}
			});

			// Both axes scale from 0 up through 1.6 and settle at 1.0 over 1000 ms, so the icon
			// pops in with an overshoot.
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(liveTipIcon, "scaleX", 0.0f, 1.6f, 1.0f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(liveTipIcon, "scaleY", 0.0f, 1.6f, 1.0f);

			animatorSet.setDuration(1000);
			animatorSet.playTogether(scaleX, scaleY);
			animatorSet.start();

			// The timer waits on the io scheduler and delivers on the main thread, because the
			// consumer changes a view and writes prefs.
			liveTipTimer = Observable.timer(20, TimeUnit.SECONDS,
					Schedulers.io())
					.observeOn(
							AndroidSchedulers.mainThread())
					.subscribe(new Consumer<Long>() {
						@Override
						public void accept(Long aLong) throws Exception {
							prefs.putBoolean("key_show_live_tip", true);
							liveTipIcon.setVisibility(View.GONE);
						}
					});
		}
	}

	/**
	 * 标记底部消息未读图标
	 */
	private void markMessageUnread() {
		// The user is already on the messages tab, so no unread dot is needed.
		if ("TabMessage".equals(currentTabTag)) {
			return;
		}
		AppPrefs.getInstance(BaseHomeTabActivity.this).putBoolean("is_ignore_update", true);
		// This activity's own tabReceiver handles this action by making messageUnreadView visible.
		sendBroadcast(new Intent("action_show_new_message_icon"));
	}

	/**
	 * 检查资源包，未就绪时解压
	 */
	private void requestResourcePermission() {
		try {
			int version = 233;
			boolean init = ResourceHelper.isResourceReady(this, version);
			if (init) {
				ResourceHelper.setResourceReady(this, true, version);
			} else {
				AssetUnzipTask assetUnzipTask = new AssetUnzipTask(new AssetUnzipTask.Callback() {
					@Override
					public Context getContext() {
						return BaseHomeTabActivity.this.getApplicationContext();
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onResult(boolean successful) {
						if (successful) {
							ResourceHelper.setResourceReady(getApplicationContext(), true, 233);
						}
					}
				});
				assetUnzipTask.execute("resource");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true when the previous recorded click was under 1000 ms ago, and does not move the
	 * timestamp in that case. Example: a click at 10000 is recorded. A click at 10600 gives 600
	 * and returns true. A click at 11200 is measured from 10000, gives 1200, returns false and
	 * becomes the new timestamp. A difference of 0 also returns false.
	 */
	public static boolean isDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}


	//检查是否需要提示设置密码
	private void checkSetPassword() {
		// Defaults to true, so the server is asked until a successful response reports the
		// password is set and this flag is cleared.
		AppPrefs prefs = AppPrefs.getInstance(getApplicationContext());
		boolean isShowSetPasswordDialog = prefs.getBoolean("user_show_set_password", true);
		if (isShowSetPasswordDialog) {
			((GetRequest) OkGoConfig.get(ApiUrls.CHECK_PASSWORD)
					.tag(this))
					.execute(new RetvalCallback<CheckPsdEntity>() {
						@Override
						public void onError(Response<CheckPsdEntity> response) {
							super.onError(response);

							if (!isFinishing()) {
								ToastUtils.show(BaseHomeTabActivity.this, R.string.msg_network_bad_check_retry);
							}
						}

						@Override
						public void onErrorInfo(String code, String errorInfo) {
							super.onErrorInfo(code, errorInfo);
							if (!isFinishing()) {
								try {
									// The server's error text arrives URL-encoded, so it is
									// decoded as UTF-8 before it is shown.
									String errorMsg = URLDecoder.decode(errorInfo, "UTF-8");
									ToastUtils.show(getApplicationContext(), errorMsg);
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
						}

						@Override
						public void onSuccess(Response<CheckPsdEntity> response) {
							CheckPsdEntity checkPsdEntity = response.body();
							if (checkPsdEntity == null) {
								return;
							}
							if (!isFinishing()) {
								if (!checkPsdEntity.getInit()) {
									// The password screen opens 2000 ms later through mainHandler.
									// If the activity is destroyed first, onDestroy removes the
									// message.
									mainHandler.sendEmptyMessageDelayed(MainTabHandler.SHOW_SET_PASSWORD, 2000);
									AppPrefs.getInstance(getApplicationContext())
											.putBoolean("user_set_password", false);
								} else {
									AppPrefs.getInstance(getApplicationContext())
											.putBoolean("user_set_password", true);
									// Clearing this flag stops checkSetPassword from calling the
									// server on later launches.
									AppPrefs.getInstance(getApplicationContext()).putBoolean(
											"user_show_set_password", false);
								}
							}
						}
					});
		}
	}

	/**
	 * Builds the bottom sheet once and reuses it, re-attaching the click listeners on each call.
	 * Each entry maps to a video type: live 1, solo chat 2, short video 3, trend 4. The live and
	 * solo entries call checkLiveAuth only when "key_live_auth_desc" is non-empty, and otherwise
	 * ask the presenter to start directly. The trend and short-video entries always call
	 * checkLiveAuth.
	 */
	private void showLiveDialog() {
		if (liveBottomSheet == null) {
			liveBottomSheet = new BottomSheetDialog(this);
			liveBottomSheet.setContentView(R.layout.live_live_chat_view);
		}
		TextView tvSolo = liveBottomSheet.findViewById(R.id.tv_live);
		if (tvSolo != null) {
			tvSolo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (liveBottomSheet.isShowing()) {
						liveBottomSheet.dismiss();
					}

					if (!TextUtils.isEmpty(prefs.getString("key_live_auth_desc"))) {
						checkLiveAuth(false, 1);
						return;
					}
					liveRoomPresenter.checkPermissionsAndStart(1);
				}
			});
		}

		TextView tvChat = liveBottomSheet.findViewById(R.id.tv_chat);

		// The solo entry is offered only when the application reports solo as enabled.
		if (YZBApplication.getInstance().isSoloEnabled()) {
			tvChat.setVisibility(View.VISIBLE);
		} else {
			tvChat.setVisibility(View.GONE);
		}

		tvChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (liveBottomSheet.isShowing()) {
					liveBottomSheet.dismiss();
				}
				// Solo cannot be prepared twice; the application flag is set by onSoloStarted and
				// cleared by onSoloStopped.
				if (YZBApplication.getInstance().isSoloReady()) {
					ToastUtils.show(mActivity, R.string.cant_prepare_solo_again);
					return;
				}

				// A visible cancel icon means a solo wait is already showing, so the tap is
				// ignored without a message.
				if (cancelWaitIcon.getVisibility()==View.VISIBLE){
					return;
				}

				// User data isn't loaded yet, so the user is asked to wait instead of starting.
				if (YZBApplication.getCurrentUser() != null) {
					if (!TextUtils.isEmpty(prefs.getString("key_live_auth_desc"))) {
						checkLiveAuth(true, 2);
						return;
					}
					liveRoomPresenter.checkPermissionsAndStart(2);
				} else {
					ToastUtils.show(mActivity, R.string.data_loading_and_waiting);
				}
			}
		});

		TextView tvTrend = liveBottomSheet.findViewById(R.id.tv_trend);
		tvTrend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (liveBottomSheet.isShowing()) {
					liveBottomSheet.dismiss();
				}
				if (YZBApplication.getCurrentUser() != null) {
					checkLiveAuth(false, 4);
				} else {
					ToastUtils.show(mActivity, R.string.data_loading_and_waiting);
				}

			}
		});

		TextView short_video = liveBottomSheet.findViewById(R.id.short_video);
		short_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkLiveAuth(false, 3);
				liveBottomSheet.dismiss();
			}
		});

		// The trend entry appears only when "key_trend_desc" is non-empty, and the short-video
		// entry only when "dsp_superb" is non-empty.
		String dnsInfo = AppPrefs.peekInstance().getString("key_trend_desc");
		if (!TextUtils.isEmpty(dnsInfo)) {
			tvTrend.setVisibility(View.VISIBLE);
		} else {
			tvTrend.setVisibility(View.GONE);
		}

		String superb = AppPrefs.getInstance(null).getString("dsp_superb");
		if (!TextUtils.isEmpty(superb)) {
			short_video.setVisibility(View.VISIBLE);
		} else {
			short_video.setVisibility(View.GONE);
		}

		if (null != liveBottomSheet && !liveBottomSheet.isShowing()) {
			liveBottomSheet.show();
		}
	}

	private void checkSignIn() {

		// Asks for today's sign-in state and opens SignDialog only when the user hasn't signed
		// yet.
		ApiHelper.getSignInfo(this, new StatusCodeCallback<SignEntity>() {
			@Override
			public void onSuccess(Response<SignEntity> response) {
				SignEntity signEntity = response.body();
				if (signEntity == null) return;

				if (!signEntity.signed) {
					SignDialog dialog = new SignDialog(BaseHomeTabActivity.this, signEntity);
					dialog.setActionListener(new SignDialog.SignActionListener() {
						@Override
						public void onSignClick(LiveSignInAdapter mAdapter, AppCompatTextView tvSign, AppCompatTextView tvSubTitle) {
							// A normal sign-in passes today's day number so doSignIn can mark the
							// matching row in the list.
							doSignIn(signEntity.today, mAdapter, tvSign, tvSubTitle);
						}

						@Override
						public void onItemAction(int type, View view, AppCompatTextView tvSign, AppCompatTextView tvSubTitle) {
							// The item type is passed on as the day argument of the make-up
							// request.
							doSignInMakeup(type, view, tvSign, tvSubTitle);
						}
					});
					dialog.show();
				}
			}

			@Override
			public void onLotusError(int errorCode, String errorMsg) {
				super.onLotusError(errorCode, errorMsg);
			}

			@Override
			public void onError(Response<SignEntity> response) {
				super.onError(response);
			}
		});
	}

	/**
	 * Reports this build's versionCode "233" to the server. An update dialog appears when the
	 * server returns a non-empty version other than "2.2.0" that differs from the last one stored
	 * under "key_current_remote_version". The new version is then stored, so each remote version
	 * prompts once. Example: stored "2.3.0" and server "2.3.0" shows nothing; server "2.4.0" shows
	 * the dialog and stores "2.4.0".
	 */
	private void checkUpdate() {


		((PostRequest) ((PostRequest) OkGoConfig.post(ApiUrls.APP_UPDATE)
				.tag(this))
				.params("versionCode", "233", new boolean[0]))
				.executeLotus(new StatusCodeCallback<UpdateInfoEntity>() {

					@Override
					public void onError(Response<UpdateInfoEntity> response) {
						super.onError(response);
					}

					@Override
					public void onLotusError(int errorCode, String errorMsg) {
						super.onLotusError(errorCode, errorMsg);
						ToastUtil.showMessage(errorMsg);
					}

					@Override
					public void onSuccess(Response<UpdateInfoEntity> response) {
						UpdateInfoEntity result = response.body();

						if (result == null) {
							return;
						}
						if (!TextUtils.isEmpty(result.getUpdateVersion())
								&& !"2.2.0".equals(result.getUpdateVersion())) {

							if (!prefs.getString("key_current_remote_version").equals(result.getUpdateVersion())) {
								DialogUtils.showUpdateDialog(BaseHomeTabActivity.this, result);
							}
							prefs.putString("key_current_remote_version", result.getUpdateVersion());
						}
					}
				});
	}

	@Override
	public void onPermissionsGranted() {
		// The tip stays in the layout as INVISIBLE, not GONE, once permissions are granted.
		if (liveTipIcon != null) {
			liveTipIcon.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onSoloStarted() {
		cancelWaitIcon.setVisibility(View.VISIBLE);
		YZBApplication.getInstance().setSoloReady(true);
		sendBroadcast(new Intent("hide_solo_flag"));
		EventBus.getDefault().post(new EventBusMessage(28));
	}

	public void initPresenter() {
		// The presenter gets a weak reference to this activity and reports back through the
		// listener set below. It must exist before onCreate reads its socket client and before any
		// bottom-sheet tap uses it.
		liveRoomPresenter = new SoloCallPresenter<>(BaseHomeTabActivity.this, YZBApplication.getInstance(), new WeakReference<>(BaseHomeTabActivity.this));
		liveRoomPresenter.setListener(this);
	}

	public void fetchRechargeInfo() {
		// Caches the first-recharge flags and the full response as JSON in prefs, and resets
		// "first_recharge_count" to 0 on every successful fetch.
		ApiHelper.getRechargeInfo(this, new StatusCodeCallback<RechargeInfoEntity>() {
			@Override
			public void onSuccess(Response<RechargeInfoEntity> response) {
				RechargeInfoEntity result = response.body();
				if (result != null) {
					prefs.putBoolean("key_is_recharge", result.isFirstRcharge());
					prefs.putBoolean("key_is_recharge_show", result.isShow());
					prefs.putString("key_first_recharge_info", JsonUtils.toJson(result));
					prefs.putInt("first_recharge_count", 0);
				}
			}
		});

	}

	public void setTabBarVisible(boolean visible) {

	}


	/**
	 * On any tab other than the main page, back returns to the main page. On the main page, a
	 * second back within 2000 ms exits and finishes every stacked activity. Example: a press at
	 * 5000 shows the toast and records the time; a press at 6500 passes since 7000 > 6500 and
	 * exits.
	 */
	@Override
	public void onBackPressed() {
		String currentTabTag = tabHost.getCurrentTabTag();
		pendingTabTag = "";

		if (!"action_tab_main_page".equals(currentTabTag)) {
			setTabBarVisible(true);
			// Calling setChecked on a button that is already checked fires no change event, so the
			// tab is switched directly instead.
			if (mainPageRadio.isChecked()) {
				switchTab("action_tab_main_page");
			} else {
				mainPageRadio.setChecked(true);
			}
		} else {
			if ((lastBackPressTime + 2000) > System.currentTimeMillis()) {
				super.onBackPressed();
				PushManager2.pushCount = 0;
				ActivityStack.getInstance().finishAll();
			} else {
				ToastUtils.show(this, R.string.msg_click_again_to_exit);
				lastBackPressTime = System.currentTimeMillis();
				setTabBarVisible(true);
			}
		}

	}


	/**
	 * Checked together with an empty pendingTabTag before the show-tab-bar broadcast is acted on.
	 */
	private boolean tabBarVisible = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mIsActionBarColorStatusBar = true;
		super.onCreate(savedInstanceState);

		YZBApplication.getInstance().setHomeActivityCreated(true);
		requestResourcePermission();
		setLightStatusBar();
		setContentView(R.layout.activity_home);
		mainHandler = new MainTabHandler(this);
		liveStartLayout = findViewById(R.id.live_start_ll);
		cancelWaitIcon = findViewById(R.id.iv_cancelWait);
		tabHost = findViewById(android.R.id.tabhost);
		mainPageRadio = findViewById(R.id.tab_main_page);
		discoveryRadio = findViewById(R.id.tab_discovery);
		friendsRadio = findViewById(R.id.tab_friends);
		messageRadio = findViewById(R.id.tab_message);
		liveTabIcon = findViewById(R.id.tab_live);
		homeShadowLayout = findViewById(R.id.home_shadow_rl);
		mainPageIcon = findViewById(R.id.tab_main_page_iv);
		discoveryIcon = findViewById(R.id.tab_discovery_iv);
		messageIcon = findViewById(R.id.tab_message_iv);
		friendsIcon = findViewById(R.id.tab_friends_iv);
		liveTipIcon = findViewById(R.id.iv_liveTip);
		messageUnreadView = findViewById(R.id.iv_tab_message_unread);
		careUnreadView = findViewById(R.id.iv_tab_care_unread);

		final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				EventBus.getDefault().post(new RefreshMainPageFragmentEvent());
				return super.onDoubleTap(e);
			}
		});
		// A double tap on the main-page button posts a refresh event for the main page fragment;
		// single taps still reach the radio button.
		mainPageRadio.setOnTouchListener((v, event) -> detector.onTouchEvent(event));

		tabHost.setup();
		// Wraps the TabHost and the real_tab_content container; switchTab adds fragments to it
		// when they are first needed.
		tabContainer = new TabFragmentManager(this, tabHost, R.id.real_tab_content);

		tabRadioGroup = findViewById(R.id.tab_bar_radio_group);
		radioGroupLayout = findViewById(R.id.ll_bar_radio_group);

		// The listener is attached before handleIntentTab and the state restore below call
		// setChecked, so those calls load a fragment.
		tabRadioGroup.setOnCheckedChangeListener(tabCheckListener);

		liveTabIcon.setOnClickListener(view -> {
			showLiveDialog();
		});


		friendsRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the friends button again within a second broadcasts a request to scroll
				// its list to the top.
				if (isDoubleClick()) {
					sendBroadcast(new Intent("extra_scroll_first"));
				}

			}
		});

		// prefs must be assigned here because onStart's showLiveTip and most callbacks read it.
		this.prefs = AppPrefs.getInstance(this);
		liveTipCount = prefs.getInt("show_home_live_tip_count", 0);

		// Restores the waiting icon when the application still reports a solo as ready from an
		// earlier screen.
		if (YZBApplication.getInstance().isSoloReady()) {
			this.cancelWaitIcon.setVisibility(View.VISIBLE);
		}
		cancelWaitIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming the cancel dialog hands control to the presenter's startSolo.
				DialogUtils.showConfirmDialog(BaseHomeTabActivity.this, getString(R.string.are_you_cancel_ready_status), false, new ActionCallback.SimpleActionCallback() {
					@Override
					public void onConfirm() {
						liveRoomPresenter.startSolo();
					}
				});
			}
		});

		// Covers the tab-switch, unread-dot, tab-bar, logout and connectivity actions handled by
		// tabReceiver; onDestroy unregisters it.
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
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		registerReceiver(tabReceiver, filter);

		Intent intent = new Intent();
		intent.setAction("action_finish_userinfosecond");
		sendBroadcast(intent);
		// Restores the tab checked in onSaveInstanceState and copies it into the intent, so
		// handleIntentTab later selects the same tab.
		if (savedInstanceState != null) {
			this.selectedTabId = savedInstanceState.getInt("key_last_tab_id", R.id.tab_main_page);
			View childAt = findViewById(selectedTabId);
			if (childAt != null) {
				getIntent().putExtra("extra_tab_id", selectedTabId);
				// The cast assumes the saved id belongs to a MyRadioButton in the layout.
				MyRadioButton myRadioButton = (MyRadioButton) childAt;
				myRadioButton.setChecked(true);
			}
		}
		AppUpdateManager.getInstance();
		checkUpdate();//检查更新

		DialogUtils.showHomeNotice(this);

		// Starts the LOADING loop after 5000 ms; the handler keeps it going only while
		// loadingAnimation is non-null.
		mainHandler.sendEmptyMessageDelayed(MainTabHandler.LOADING, 5000);

		handleIntentTab(getIntent());
		initPresenter();
		checkSetPassword();
		EventBus.getDefault().register(BaseHomeTabActivity.this);
		// The socket client comes from the presenter, so initPresenter has to run before this
		// line.
		webSocketClient = liveRoomPresenter.getSocketClient();
		checkSignIn();

		ApiHelper.getShareInfo(this, new StatusCodeCallback<String>() {
			@Override
			public void onSuccess(Response<String> response) {

			}
		});

		fetchRechargeInfo();

		// Subscribes to the broadcast channel now if one is stored; the personal IM channel is
		// subscribed later, when event 6 arrives.
		if (!TextUtils.isEmpty(prefs.getString("broadcast_channel"))) {
			webSocketClient.subscribe(prefs.getString("broadcast_channel"), new ChatReceiveHandler(this));
		}
	}

	/**
	 * Undoes the setup in onCreate: it unregisters the receiver, disposes the tip timer,
	 * unregisters the presenter, drops handler messages, saves the tip count, releases the tab
	 * manager and closes the socket connection.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (tabReceiver != null) {
			unregisterReceiver(tabReceiver);
		}

		if (liveTipTimer != null && !liveTipTimer.isDisposed()) {
			liveTipTimer.dispose();
		}
		liveRoomPresenter.unregister();
		if (mainHandler != null) {
			mainHandler.removeCallbacksAndMessages(null);
		}
		prefs.putInt("show_home_live_tip_count", liveTipCount);
		if (tabContainer != null) {
			tabContainer.release();
		}
		WebSocketClient.closeConnect();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventBusMessage event) {
		if (isFinishing()) {
			return;
		}
		if (event == null) {
			return;
		}
		if (49 == event.getWhat()) {
			pendingTabTag = "";
			messageUnreadView.setVisibility(View.INVISIBLE);
		}
		if (33 == event.getWhat()) {
			pendingTabTag = "";
			messageUnreadView.setVisibility(View.VISIBLE);
		}
		if (30 == event.getWhat()) {
			prefs.putBoolean("from_hot_solo_sort", true);
			// check() fires tabCheckListener, which performs the real fragment switch.
			tabRadioGroup.check(R.id.tab_friends);
		}
		if (21 == event.getWhat()) {
			if (liveRoomPresenter != null) {
				liveRoomPresenter.stopSoloPlayer();
			}
		}
		if (event.getWhat() == 6) {
			if (webSocketClient == null) {
				// Without a socket client there is nothing to subscribe to, so event 6 is dropped.
				return;
			}
			webSocketClient.subscribe(prefs.getString("key_im_person_channel"), new ChatReceiveHandler(this));
		}
		if (event.getWhat() == 57) {
			onSoloStopped();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets onResume and onSaveInstanceState read the new extras.
		setIntent(intent);
		handleIntentTab(intent);
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);


	}


	@Override
	protected void onResume() {
		super.onResume();

		// The device manufacturer picks a vendor-specific badger class or the generic
		// ShortcutBadger; either way the launcher badge and the push count are reset on every
		// resume.
		if (ShareUtils.getManufacturer().contains("Xiaomi")) {
			PushManager2.pushCount = 0;
			XiaomiBadger.clearBadge(this);
		} else {
			PushManager2.pushCount = 0;
			ShortcutBadger.removeCount(this);
		}

		if (getIntent() != null && getIntent().getIntExtra("extra_tab_id", 0) == R.id.tab_main_page) {
			if (!liveTipAnimating) {
				pendingTabTag = "";
			}
		}

		// Clipboard text starting with the app scheme is treated as a deep link and posted to the
		// handler, so it runs after onResume returns.
		Object text = ClipboardUtil.getClipText(YZBApplication.getInstance());
		String deepLink = text.toString();
		if (!TextUtils.isEmpty(deepLink) && deepLink.startsWith(AppSchemes.SCHEME_YZBVIDEO)) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					handleDeepLink(deepLink);
				}
			});
		}

		// The cancel-wait icon is shown only when solo is both ready and enabled.
		if (YZBApplication.getInstance().isSoloReady() && YZBApplication.getInstance().isSoloEnabled()) {
			if (cancelWaitIcon != null) {
				cancelWaitIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Intent intent = getIntent();
		// The checked tab id is saved so onCreate can restore it after the activity is recreated.
		int tabId = tabRadioGroup.getCheckedRadioButtonId();
		outState.putInt("key_last_tab_id", tabId);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so new messages are checked and the live tip is considered each
		// time the screen becomes visible.
		ServerParams.checkNewMessages(this);
		showLiveTip();
	}

	private void handleDeepLink(String deepLink) {
		// The clipboard is cleared first, so the same link won't trigger again on the next resume.
		ClipboardUtil.copyText(YZBApplication.getInstance(), "");
		if (isFinishing()) {
			return;
		}
		Uri uri = Uri.parse(deepLink);
		final String host = uri.getHost();
		final String path = uri.getPath();
		final String vid = uri.getQueryParameter("vid");
		final String userNumber = uri.getQueryParameter("userNumber");
		final String url = uri.getQueryParameter("url");
		// The link's host must equal this app's package name, and both host and path must be
		// present.
		if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path) || host == null || !host.equals(getPackageName())) {
			return;
		}
		String tip;
		// Only three paths are accepted, each needing its own query value. Example: host equal to
		// the package name, path "/user/mainpage" and userNumber=42 builds the user-page tip with
		// 42; confirming opens UserCenterActivity with EXTRA_NAME "42". Any other path returns
		// without a dialog.
		if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
			tip = getString(R.string.page_guide_live);
		} else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
			tip = String.format(getString(R.string.page_guide_userinfo), userNumber);
		} else if ("/webview".equals(path) && !TextUtils.isEmpty(url)) {
			tip = getString(R.string.page_guide_webview);
		} else {
			return;
		}
		CommonAlertDialog alertDialog = new CommonAlertDialog(this, tip, new CommonAlertDialog
				.ConfirmCallback() {
			@Override
			public void onConfirm() {
				String decodedUrl = "";
				try {
					// If decoding throws, decodedUrl stays empty and the webview branch below is
					// not taken.
					decodedUrl = URLDecoder.decode(url, "UTF-8");
				} catch (Throwable ignore) {
				}
				if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
					Intent intent = ShareUtils.getWatchIntent(mActivity, vid);
					startActivity(intent);
				} else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
					Intent intent = new Intent(mActivity, UserCenterActivity.class);
					intent.putExtra("EXTRA_NAME", userNumber);
					startActivity(intent);
				} else if ("/webview".equals(path) && !TextUtils.isEmpty(decodedUrl)) {
					Intent intent = new Intent(mActivity, WebViewActivity.class);
					intent.putExtra("extra_key_url", decodedUrl);
					startActivity(intent);
				}
			}

			@Override
			public void onCancel() {
			}
		});
		alertDialog.show();
	}

	private void switchTab(String tabTag) {
		// Cleared first, so a tag matching none of the cases leaves the label empty.
		currentTabTag = "";
		// Each known tag sets the tab label and status bar color and posts a per-tab event: main
		// page 39, friends 41, discovery 40, messages 42.
		switch (tabTag) {
			case "action_tab_main_page":
				currentTabTag = "TabTimelineMain";
				setStatusBarColor(R.color.white);
				EventBus.getDefault().post(new EventBusMessage(39));
				break;
			case "action_go_tab_friends":
				currentTabTag = "TabPersonMain";
				setStatusBarColor(R.color.white);
				EventBus.getDefault().post(new EventBusMessage(41));
				break;
			case "action_tab_discovery":
				currentTabTag = "TabActivity";
				EventBus.getDefault().post(new EventBusMessage(40));
				break;
			case "action_tab_massage":
				currentTabTag = "TabMessage";
				setStatusBarColor(R.color.my_center_tab);
				EventBus.getDefault().post(new EventBusMessage(42));
				break;
		}
		// A fragment is created only the first time its tab is visited; later visits reuse the one
		// the tab manager already holds.
		if (tabContainer.getFragment(tabTag) == null) {
			if ("action_tab_discovery".equals(tabTag)) {
				tabContainer.addTab(tabHost.newTabSpec("action_tab_discovery").setIndicator(""),
						FindsFragment.class, null);
				currentTabTag = "TabActivity";
				pendingTabTag = "";
			} else if ("action_tab_main_page".equals(tabTag)) {
				tabContainer.addTab(tabHost.newTabSpec("action_tab_main_page").setIndicator(""),
						MainPageFragment.class, null);
				currentTabTag = "TabTimelineMain";
				pendingTabTag = "";
			} else if ("action_tab_massage".equals(tabTag)) {
				tabContainer.addTab(tabHost.newTabSpec("action_tab_massage").setIndicator(""),
						MyCenterFragment.class, null);
				currentTabTag = "TabMessage";
				pendingTabTag = "";
			} else if ("action_go_tab_friends".equals(tabTag)) {
				tabContainer.addTab(tabHost.newTabSpec("action_go_tab_friends").setIndicator(""),
						MainFriendFragment.class, null);
				currentTabTag = "TabPersonMain";
				pendingTabTag = "";
			}
		}

		// Switching by tag relies on the tab having been added just above under the same tag.
		tabHost.setCurrentTabByTag(tabTag);
	}

	/**
	 * For each tab button, reports an event name, selects that tab's icon and deselects the other
	 * three, then calls switchTab with the matching action tag.
	 */
	private void onTabChecked(int id) {
		switch (id) {
			case R.id.tab_main_page: //首页
				UmengReporter.reportEvent("tab_timeline");
				mainPageIcon.setSelected(true);
				friendsIcon.setSelected(false);
				discoveryIcon.setSelected(false);
				messageIcon.setSelected(false);
				switchTab("action_tab_main_page");
				break;
			case R.id.tab_friends:

				UmengReporter.reportEvent("tab_friends");
				mainPageIcon.setSelected(false);
				friendsIcon.setSelected(true);
				discoveryIcon.setSelected(false);
				messageIcon.setSelected(false);
				switchTab("action_go_tab_friends");
				break;
			case R.id.tab_discovery:
				UmengReporter.reportEvent("tab_activity");
				mainPageIcon.setSelected(false);
				friendsIcon.setSelected(false);
				discoveryIcon.setSelected(true);
				messageIcon.setSelected(false);
				switchTab("action_tab_discovery");
				break;
			case R.id.tab_message: //我得

				UmengReporter.reportEvent("tab_message");
				mainPageIcon.setSelected(false);
				friendsIcon.setSelected(false);
				discoveryIcon.setSelected(false);
				messageIcon.setSelected(true);
				switchTab("action_tab_massage");
				break;
		}
	}

	@Override
	public void onSoloStopped() {
		cancelWaitIcon.setVisibility(View.GONE);
		YZBApplication.getInstance().setSoloReady(false);
		sendBroadcast(new Intent("show_solo_flag"));
		EventBus.getDefault().post(new EventBusMessage(29));
		//如果正在倒计时,则关闭
		CallTimer.getInstance().stop();
	}

	private void handleIntentTab(Intent intent) {
		// A router URL picks the tab by scheme prefix and stores it as "extra_tab_id". The
		// first-recharge scheme also adds title state 2 for the main page.
		String rawUrl = intent.getStringExtra(Routers.KEY_RAW_URL);

		if (!TextUtils.isEmpty(rawUrl)) {
			if (rawUrl.startsWith(AppSchemes.SCHEME_TIMELINE)) {
				intent.putExtra("extra_tab_id", R.id.tab_main_page);
			} else if (rawUrl.startsWith(AppSchemes.SCHEME_ACTIVITY)) {
				intent.putExtra("extra_tab_id", R.id.tab_discovery);
			} else if (rawUrl.startsWith(AppSchemes.SCHEME_MESSAGE)) {
				intent.putExtra("extra_tab_id", R.id.tab_message);
			} else if (rawUrl.startsWith(AppSchemes.SCHEME_FIRST_RECHARGE)) {
				intent.putExtra("extra_tab_id", R.id.tab_main_page);
				intent.putExtra("extra_tab_title_state", 2);
			}
		}

		// When the requested tab is already checked, setChecked would fire no event, so
		// onTabChecked is called directly. Otherwise the setChecked call below triggers it through
		// the listener.
		int tabId = intent.getIntExtra("extra_tab_id", R.id.tab_main_page);
		if (tabId == tabRadioGroup.getCheckedRadioButtonId()) {
			onTabChecked(tabId);
		}

		// The lookup assumes the tab id names a MyRadioButton in this layout.
		MyRadioButton myRadioButton = findViewById(tabId);
		myRadioButton.setChecked(true);
	}

	@Override
	public void showLoading(boolean isShow) {
		if (isShow) {
			showLoadingDialog(R.string.loading_data, false, true);
		} else {
			dismissLoadingDialog();
		}
	}

	@Override
	public void onCallReceived(IMReceiveEntity.UserCall userCall, StateListener stateListener) {
		// Only one call dialog is shown at a time. It is attached to the top activity when that
		// activity is still alive, so it appears over whatever screen is in front, and falls back
		// to this activity otherwise.
		if (callDialog == null || !callDialog.isShowing()) {
			Activity topActivity = ActivityManagerUtil.getInstance().getTopActivity();
			if (topActivity != null && !topActivity.isFinishing()) {
				callDialog = DialogUtils.createCallDialog(topActivity, userCall, stateListener);
			} else {
				callDialog = DialogUtils.createCallDialog(mActivity, userCall, stateListener);
			}
			callDialog.show();
		}
	}

	/**
	 * Starts only when bindPhone, certification and imageVideo all equal 2. The presenter type
	 * then maps 1 to 1, 2 to 2, 3 to 4 and 4 to 3; for example short video (3) starts with 4. If
	 * any value is not 2, types 3 and 4 get a certification dialog, while types 1 and 2 open
	 * AskForLiveActivity with the isSolo flag and the auth result.
	 */
	private void checkLiveAuth(final boolean isSolo, int videoType) {
		ApiHelper.getLiveAuth(this, videoType, new StatusCodeCallback<LiveAuth>() {
			@Override
			public void onSuccess(Response<LiveAuth> response) {
				LiveAuth result = response.body();
				if (result != null) {
					if (result.bindPhone == 2 && result.certification == 2 && result.imageVideo == 2) {
						if (videoType == 2) {
							liveRoomPresenter.checkPermissionsAndStart(2);
						} else if (videoType == 1) {
							liveRoomPresenter.checkPermissionsAndStart(1);
						}else if (videoType == 3) {
							liveRoomPresenter.checkPermissionsAndStart(4);
						}else if (videoType == 4) {
							liveRoomPresenter.checkPermissionsAndStart(3);
						}
					} else {
						if (videoType == 4) {
							DialogUtils.createCertificationDialog(BaseHomeTabActivity.this).show();
							liveBottomSheet.dismiss();
							return;
						}
						if (videoType == 3) {
							DialogUtils.createCertificationDialog(BaseHomeTabActivity.this).show();
							liveBottomSheet.dismiss();
							return;
						}

						Intent intent = new Intent(BaseHomeTabActivity.this, AskForLiveActivity.class);
						intent.putExtra("isSolo", isSolo);
						intent.putExtra("liveAuth", result);
						startActivity(intent);
					}
				} else {
					// A null body, a network error and a server error all show the same
					// permission-failure message.
					ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
				}
			}

			@Override
			public void onError(Response<LiveAuth> response) {
				super.onError(response);
				ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
			}

			@Override
			public void onLotusError(int errorCode, String errorMsg) {
				super.onLotusError(errorCode, errorMsg);
				ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
			}
		});
	}

	private void doSignIn(int day, LiveSignInAdapter mAdapter, AppCompatTextView tvSign, AppCompatTextView tvSubTitle) {
		// Day 0 is sent for a normal sign-in. On success the dialog's texts change, and the first
		// list row whose day matches gets status 3 and is redrawn alone.
		ApiHelper.getDayStat(this, 0, new StatusCodeCallback<String>() {
			@Override
			public void onSuccess(Response<String> response) {
				tvSign.setText(getString(R.string.home_sign_success));
				tvSubTitle.setText(getString(R.string.home_have_signed));
				if (mAdapter.signList != null && mAdapter.signList.size() > 0) {
					for (int i = 0; i < mAdapter.signList.size(); i++) {
						if (mAdapter.signList.get(i).day == day) {
							mAdapter.signList.get(i).status = 3;
							mAdapter.notifyItemChanged(i);
							break;
						}
					}
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				ToastUtils.show(getApplicationContext(), "抱歉，签到失败!");
			}

			@Override
			public void onLotusError(int errorCode, String errorMsg) {
				super.onLotusError(errorCode, errorMsg);
				ToastUtils.show(getApplicationContext(), "抱歉，签到失败!");
			}
		});
	}

	private void doSignInMakeup(int day, View view, AppCompatTextView tvSign, AppCompatTextView tvSubTitle) {
		// Sends the chosen day for a make-up sign-in. On success the button is restyled and its
		// click listener removed, so the same item can't be submitted again.
		ApiHelper.getDayStat(this, day, new StatusCodeCallback<String>() {
			@Override
			public void onSuccess(Response<String> response) {
				tvSubTitle.setVisibility(View.GONE);
				tvSign.setTextColor(Color.WHITE);
				tvSign.setBackgroundResource(R.drawable.shape_ffa946_solid_5);
				view.setOnClickListener(null);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				ToastUtils.show(getApplicationContext(), "抱歉，补签失败!");
			}

			@Override
			public void onLotusError(int errorCode, String errorMsg) {
				super.onLotusError(errorCode, errorMsg);
				// Unlike doSignIn, a server error here shows the server's own message instead of a
				// fixed text.
				ToastUtils.show(getApplicationContext(), errorMsg);
			}
		});
	}

	/**
	 * Static handler holding only a SoftReference, so queued messages don't keep the activity
	 * strongly reachable; messages are ignored once the reference is cleared. LOADING runs the
	 * animation and re-posts itself every 5000 ms while both loadingAnimation and mainHandler are
	 * non-null. SHOW_SET_PASSWORD opens SetPasswordActivity with IS_FROM_SETTING false.
	 */
	protected static class MainTabHandler extends Handler {
		private SoftReference<BaseHomeTabActivity> mActivityReference;
		private static final int LOADING = 110;
		private static final int SHOW_SET_PASSWORD = 120;

		public MainTabHandler(BaseHomeTabActivity activity) {
			mActivityReference = new SoftReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseHomeTabActivity activity = mActivityReference.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {

				case LOADING:
					if (activity.loadingAnimation != null && activity.mainHandler != null) {
						activity.loadingAnimation.run();
						activity.mainHandler.sendEmptyMessageDelayed(MainTabHandler.LOADING, 5000);
					}
					break;
				case SHOW_SET_PASSWORD:
					activity.startActivity(new Intent(activity, SetPasswordActivity.class)
							.putExtra("IS_FROM_SETTING", false));
					break;
			}

		}
	}

	/**
	 * Handles the actions registered in onCreate. Main-page actions check the button, set the
	 * icons and call switchTab directly, which also covers the case where the main page was
	 * already checked. The discovery, message and friends actions only call setChecked, leaving
	 * the fragment switch to tabCheckListener.
	 */
	private BroadcastReceiver tabReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("action_tab_discover".equals(action)
					|| "action_tab_main_page".equals(action)
					|| "action_tab_main_page_hot".equals(action)
					|| "action_tab_main_page_hot_refresh_data".equals(action)) {
				pendingTabTag = "";

				mainPageRadio.setChecked(true);
				mainPageIcon.setSelected(true);
				friendsIcon.setSelected(false);
				discoveryIcon.setSelected(false);
				messageIcon.setSelected(false);

				switchTab("action_tab_main_page");
				// The hot action posts event 32; the refresh-data action posts 32 and then 44.
				if ("action_tab_main_page_hot".equals(action)) {
					EventBus.getDefault().post(new EventBusMessage(32));
				}
				if ("action_tab_main_page_hot_refresh_data".equals(action)) {
					EventBus.getDefault().post(new EventBusMessage(32));
					EventBus.getDefault().post(new EventBusMessage(44));
				}
			} else if ("action_tab_discovery".equals(action)) {
				pendingTabTag = "";

				discoveryRadio.setChecked(true);
				mainPageIcon.setSelected(false);
				friendsIcon.setSelected(false);
				discoveryIcon.setSelected(true);
				messageIcon.setSelected(false);
			} else if ("action_tab_massage".equals(action)) {
				pendingTabTag = "";

				messageRadio.setChecked(true);
				mainPageIcon.setSelected(false);
				friendsIcon.setSelected(false);
				discoveryIcon.setSelected(false);
				messageIcon.setSelected(true);
			} else if ("action_go_tab_friends".equals(action)) {
				pendingTabTag = "";

				friendsRadio.setChecked(true);
				mainPageIcon.setSelected(false);
				friendsIcon.setSelected(true);
				discoveryIcon.setSelected(false);
				messageIcon.setSelected(false);
			} else if ("action_show_new_message_icon".equals(action)) {
				pendingTabTag = "";

				messageUnreadView.setVisibility(View.VISIBLE);
			} else if ("action_show_notice_new_message_icon".equals(action)) {
				pendingTabTag = "";
				messageUnreadView.setVisibility(View.VISIBLE);
			} else if ("action_hide_new_message_icon".equals(action)) {
				pendingTabTag = "";
				messageUnreadView.setVisibility(View.INVISIBLE);
			} else if ("action_show_home_tab_bar".equals(action)) {
				// The bar is shown again only when no tab change is pending and tabBarVisible is
				// true.
				if (TextUtils.isEmpty(pendingTabTag) && tabBarVisible) {
					setTabBarVisible(true);
				}
			} else if ("action_hide_home_tab_bar".equals(action)) {
				setTabBarVisible(false);
			} else if ("action_go_login_out".equals(action)) {
				pendingTabTag = "";

				finish();
			} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				// Event 37 is posted only when a connectivity change leaves the device connected.
				if (NetworkUtils.isNetworkConnected(context)) {
					EventBus.getDefault().post(new EventBusMessage(37));
				}
			}
		}
	};

	/**
	 * Routes socket messages by module: private letters are stored and announced, and solo, system
	 * and broadcast messages become EventBus posts. A SoftReference to the activity is kept, so
	 * messages arriving after it is cleared are dropped.
	 */
	private static class ChatReceiveHandler extends ChatPublishHandler {

		private SoftReference<BaseHomeTabActivity> activityRef;

		public ChatReceiveHandler(BaseHomeTabActivity activity) {
			this.activityRef = new SoftReference<>(activity);
		}

		@Override
		public void onReceive(IMReceiveEntity entity) {

			final BaseHomeTabActivity activity = activityRef.get();
			if (activity == null || entity == null) {
				return;
			}
			if ("privateletter".equals(entity.getModule())) {
				PrivateLetter privateLetter = entity.getPl_message();
				//不自动显示自己发的消息
				if (TextUtils.equals("6", privateLetter.getMessageContentType())
						|| TextUtils.equals("3", privateLetter.getMessageContentType())) {
					if (TextUtils.equals(privateLetter.getImUser(), YZBApplication.getImUserId())) {
						return;
					}
				}
				long roomId;
				// Own letters go through the own-room lookup; letters from others go through the
				// normal room lookup.
				if (TextUtils.equals(privateLetter.getImUser(), YZBApplication.getImUserId())) {
					//兼容自己送礼给别人的逻辑
					if (TextUtils.equals("5", privateLetter.getMessageContentType())) {
						// For an own gift (type "5"), the receiver is read from the JSON content
						// and set as toImUser, so the room found is the recipient's.
						ChatGiftTypeEntity chatGiftTypeEntity = (ChatGiftTypeEntity) JsonUtils.fromJson(privateLetter.getMessageContent(), ChatGiftTypeEntity.class);
						if (chatGiftTypeEntity != null) {
							privateLetter.setToImUser(chatGiftTypeEntity.getReceiver());
						}
					}
					roomId = ChatRoomUtil.createOrQueryRoomMyself(privateLetter);
				} else {
					roomId = ChatRoomUtil.createOrQueryRoom(privateLetter);
				}

				privateLetter.toString();
				// The letter is saved to its room, the unread dot is requested (skipped while the
				// messages tab is open), and event 7 carries the letter to subscribers.
				ChatUtil.savePrivateLetterMySelf(privateLetter, roomId);
				EventBusMessage eventBusMessage = new EventBusMessage(7);
				eventBusMessage.setObject(entity.getPl_message());

				activity.markMessageUnread();

				EventBus.getDefault().post(eventBusMessage);
			} else if ("solo".equals(entity.getModule())) {
				if (entity.getUser_call() != null) {
					// An incoming user call during an active solo is forwarded as event 13;
					// otherwise the presenter handles it directly.
					if (YZBApplication.getInstance().isInSolo()) {
						EventBusMessage eventBusMessage = new EventBusMessage(13);
						eventBusMessage.setObject(entity.getUser_call());

						EventBus.getDefault().post(eventBusMessage);
					} else {
						activity.liveRoomPresenter.onUserCall(entity.getUser_call());
					}

				} else if (entity.getAnchor_accept() != null) {
					EventBusMessage eventBusMessage = new EventBusMessage(12);
					eventBusMessage.setObject(entity.getAnchor_accept());

					EventBus.getDefault().post(eventBusMessage);
				} else if (entity.getAnchor_refuse() != null) {
					EventBusMessage eventBusMessage = new EventBusMessage(19);
					eventBusMessage.setObject(entity.getAnchor_refuse());

					EventBus.getDefault().post(eventBusMessage);
				} else if (entity.getAnchor_cancel() != null) {
					EventBusMessage eventBusMessage = new EventBusMessage(11);
					eventBusMessage.setObject(entity.getAnchor_cancel());

					EventBus.getDefault().post(eventBusMessage);
				} else if (entity.getUser_run_out() != null) {
					EventBusMessage eventBusMessage = new EventBusMessage(17);
					EventBus.getDefault().post(eventBusMessage);
				} else if (entity.getPush_stop() != null) {
					EventBusMessage eventBusMessage = new EventBusMessage(18);
					EventBus.getDefault().post(eventBusMessage);
				} else if (entity.getJoin_channel() != null) {
					EventBus.getDefault().post(new EventBusMessage(58));
				} else if (entity.getAnchor_offline() != null) {
					EventBus.getDefault().post(new EventBusMessage(59));
				} else if (entity.getStop_solo() != null) {
					EventBusMessage message = new EventBusMessage(63);
					message.setObject(entity.getStop_solo().getUser());
					EventBus.getDefault().post(message);
				}
			} else if ("sysMessage".equals(entity.getModule())) {
				EventBus.getDefault().post(new EventBusMessage(61));
			} else if ("broadcast".equals(entity.getModule())) {
				// Broadcast messages post the slide_message object itself, not an EventBusMessage
				// wrapper.
				EventBus.getDefault().post(entity.slide_message);
			}
		}
	}

}
