/*
 * Application for the whole process: it sets up the app's SDKs and holds global state. The static
 * block installs default header and footer factories for both refresh-layout libraries before any
 * layout exists. onCreate then publishes the instance and configures networking, analytics,
 * storage, IM, push, the chat database, downloads and payments; most of these steps sit in their
 * own try/catch, so one failing SDK does not stop the rest. Static accessors return the single
 * instance, the greenDAO session and a lazily cached current user. Instance flags such as
 * foreground, playing, recording, solo state and badge count are set by screens and read
 * elsewhere, and most feature switches count any non-empty stored string as enabled.
 */
package com.valvivio.video.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.brivatix.network.zeus.ZeusHelper;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.lzy.okgo.cache.CacheMode;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.network.DomainConfigHelper;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.EVOption;
import com.tencent.mta.track.StatisticsDataAPI;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat.socket.WebSocketClient;
import com.valvivio.video.chat_new.greendao.DaoMaster;
import com.valvivio.video.chat_new.greendao.DaoSession;
import com.valvivio.video.push.PushManager2;
import com.valvivio.video.utils.ActivityManagerUtil;
import com.valvivio.video.utils.ChannelUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.LanguageUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.TrackingUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.utils.monitor.Monitor;
import com.valvivio.video.utils.statistics.LiveEventReporter;

import app.network.NetworkPrefs;
import permission.PermissionManager;
import json.OkGoConfig;
import app.chat.AppPrefs;
import app.net.ApiUrls;
import app.net.HttpConfig;
import app.share.wechat.WeChatManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.greendao.database.Database;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.header.MaterialHeader;
public class YZBApplication extends MultiDexApplication {

	private static final String TAG = YZBApplication.class.getSimpleName();

	/**
	 * Set only by initDatabase in the main process; it stays null in other processes or when
	 * opening the database throws, so callers of getDaoSession must handle null.
	 */
	private static DaoSession daoSession = null;

	/**
	 * Counts failed push-registration attempts; registerCloudPush retries only while the count is
	 * below 3.
	 */
	private int retryCount = 0;

	private boolean liveEnabled;
	private boolean foreground;
	/**
	 * Filled lazily from UserHelper's cache by getCurrentUser and replaced by setCurrentUser.
	 */
	private static User currentUser;
	/**
	 * Assigned at the start of onCreate; before that, every static getter that returns it returns
	 * null.
	 */
	private static YZBApplication instance;

	private int badgeCount;
	private boolean playing;
	private boolean recording;
	private boolean soloReady;
	private boolean soloPageShowing;
	private boolean homeActivityCreated;
	private boolean mainActive;

	/**
	 * Does nothing below Android O. The channel gets high importance, red lights and a nine-value
	 * vibration pattern, which the platform reads as a delay followed by alternating on and off
	 * durations in milliseconds.
	 */
	private void createNotificationChannel(String channelId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The name is read through the com.wang.avi R class's app_name id.
			String name = getResources().getString(com.wang.avi.R.string.app_name);
			//设置渠道通知的重要性
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
			mChannel.setDescription(" ");
			//监听亮光
			mChannel.enableLights(true);
			mChannel.setLightColor(Color.RED);
			//监听震动
			mChannel.enableVibration(true);
			mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
			//监听开启的渠道通知
			notificationManager.createNotificationChannel(mChannel);
		}
	}

	/**
	 * Preferences tied to the application instance, so they are usable only after onCreate has set
	 * it.
	 */
	public static AppPrefs getPrefs()
	{
		return AppPrefs.getInstance(getInstance());
	}

	public static String getStoredString()
	{
		// Reads the session id straight from AppPrefs; getSessionId just passes this through.
		return AppPrefs.getInstance(instance).getSessionId();
	}

	/**
	 * Runs when the class loads, before onCreate, so every refresh layout created later uses these
	 * defaults. The first pair of creators, on the imported SmartRefreshLayout class, returns a
	 * MaterialHeader and a styled ClassicsFooter. The second pair, on the fully qualified class,
	 * returns plain classic views in transparent and grey.
	 */
	static
	{
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
			@NonNull
			@Override
			public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
				layout.setPrimaryColorsId(R.color.header_tab_color);//全局设置主题颜色

				// A drag rate of 1 limits the pull to the header's own height.
				layout.setHeaderMaxDragRate(1f);
				return new MaterialHeader(context);
			}
		});
		SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
			@NonNull
			@Override
			public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
				ClassicsFooter classicsFooter = new ClassicsFooter(context);
				classicsFooter.setBackgroundColor(ContextCompat.getColor(context,R.color.colorF2));
				classicsFooter.setAccentColor(ContextCompat.getColor(context, R.color.black3));
				classicsFooter.setTextSizeTitle(13f);
				classicsFooter.setPrimaryColor(ContextCompat.getColor(context, R.color.colorF2));
				layout.setHeaderMaxDragRate(1f);
				return classicsFooter;//指定为经典Footer
			}
		});

		com.scwang.smartrefresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
			//全局设置主题颜色
			layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.darker_gray);
			return new ClassicsHeader(context);
		});

		com.scwang.smartrefresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
			layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.darker_gray);
			return new ClassicsFooter(context);
		});
	}

	/**
	 * Needs getCurrentUser to return a user, since the IM id is read straight from it.
	 */
	public static String getImUserId() {
		return getCurrentUser().getNew_imuser();

	}

	/**
	 * getInstance, getApp and getContext all return the same field.
	 */
	public static YZBApplication getInstance() {
		return instance;
	}

	public static YZBApplication getApp() {
		return instance;
	}

	public static YZBApplication getContext() {
		return instance;
	}

	public static String getSessionId() {
		return getStoredString();
	}

	public static DaoSession getDaoSession() {
		return daoSession;
	}

	/**
	 * Reads the cache once and then returns the field until setCurrentUser replaces it; if the
	 * cache has no user, the lookup runs again on the next call.
	 */
	public static User getCurrentUser(){
        if(currentUser == null){
            currentUser = UserHelper.getCachedUser();
        }
		return currentUser;
	}



	@Override
	protected void attachBaseContext(Context base) {
		// Wraps the base context with the locale LanguageUtils chooses before the framework
		// attaches it, so the application's resources resolve in that language.
		base = LanguageUtils.createLocalizedContext(base);
		super.attachBaseContext(base);
	}

	private void initCrashReport() {
		try {
			// Crash reporting starts with its debug flag off; an exception during init is only
			// printed.
			CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initFileDownloader() {
		// This setup must come from Application onCreate. Connect and read timeouts are 15 000 ms
		// each, and Proxy.NO_PROXY makes downloads skip any system proxy.
		DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(this);
		FileDownloadUrlConnection.Configuration connectionManager =
				new FileDownloadUrlConnection.Configuration();
		connectionManager.connectTimeout(15 * 1000);
		connectionManager.readTimeout(15 * 1000);
		connectionManager.proxy(Proxy.NO_PROXY);
		builder.connectionCreator(new FileDownloadUrlConnection.Creator(connectionManager));
		builder.commit();
	}

	/**
	 * 初始化数据库
	 */
	private void initDatabase() {
		try {
			// Only the main process, whose name equals the package name, opens the database; other
			// processes leave daoSession null, and any exception is swallowed.
			String processName = LanguageUtils.getCurrentProcessName(this);
			if (processName.equals(getPackageName())) {
				// DevOpenHelper opens or creates "chat-db"; the Chinese locale is set for text
				// collation only when the raw handle is a platform SQLiteDatabase.
				Database db = new DaoMaster.DevOpenHelper(this, "chat-db").getWritableDb();
				if (db.getRawDatabase() != null && db.getRawDatabase() instanceof SQLiteDatabase) {
					((SQLiteDatabase) (db.getRawDatabase())).setLocale(Locale.CHINESE);
				}
				DaoMaster daoMaster = new DaoMaster(db);
				daoSession = daoMaster.newSession();
			}
		} catch (Exception e) {
		}
	}

	private void initJPush() {//init jiguang push
		JPushInterface.setDebugMode(true); 	// 设置开启日志
		JPushInterface.init(YZBApplication.this);     		// 初始化 JPush
		// The alias is a fixed value; the callback logs the result code and calls resumePush when
		// the code is 6012.
		JPushInterface.setAlias(YZBApplication.this, "test", new TagAliasCallback() {
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				LogUtils.error("JPushInterface", "" + code);
				if (6012 == code) {
					JPushInterface.resumePush(instance);
				}
			}
		});
		// The registration id may still be empty right after init, so it is saved, with a "j_"
		// prefix, only when present; Ali push ids use "a_" instead.
		String registrationId = JPushInterface.getRegistrationID(YZBApplication.this);
		if (!TextUtils.isEmpty(registrationId)) {
			PushManager2.getInstance(YZBApplication.this).savePushInfo("JPushID", "", "j_" + registrationId);
		}
	}


	private void initOkGo() {
		OkGoConfig okGoConfig = OkGoConfig.getInstance();
		okGoConfig.setApplication(this);
		// OkGo uses the OkHttp client built from HttpConfig, and caching is off for requests by
		// default.
		okGoConfig.setOkHttpClient(HttpConfig.getInstance(this).getBuilder().build());
		okGoConfig.setCacheMode(CacheMode.NO_CACHE);                                //设置缓存模式
	}

	/**
	 * Closes the web socket first, then invalidates the session through UserHelper.
	 */
	public static void closeConnections() {
		WebSocketClient.getInstance(YZBApplication.getInstance()).close();

		UserHelper.kickOutInvalidSession();
	}

	/**
	 * Uses reflection to make the hidden package-parser constructor accessible and to set
	 * ActivityThread's mHiddenApiWarningShown flag, so the platform treats the warning dialog as
	 * already shown. Each part has its own catch, so a missing member only logs.
	 */
	private void disableHiddenApiWarning() {
		// Disable "Detected problems with API compatibility" dialog
		try {
			Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
					.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Class<?> clazz = Class.forName("android.app.ActivityThread");
			Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
			currentActivityThread.setAccessible(true);
			Object activityThread = currentActivityThread.invoke(null);
			Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs off the main thread: tracking setup, then directory creation, then copies of two
	 * bundled assets into the files directory. Each asset is copied only when its target is
	 * missing, so an existing copy is never replaced, and the files may not exist yet when
	 * onCreate returns.
	 */
	private void initAsyncTasks() {
		// Initialize in background.
		BackgroundExecutor.getInstance().execute(() -> {
			try {
				TrackingUtils trackingUtils = new TrackingUtils();
				trackingUtils.integrateApp(getInstance(), "YOUR_TRACKING_APP_KEY");
			} catch (UnsupportedEncodingException exception) {
				LogUtils.error(TAG, "Integration app track failed !", exception);
			}

			FileConstants.ensureDirs();

			String assetPath = getFilesDir().getAbsolutePath() + File.separator + FileConstants.ASSET_FILE_NAME;
			if (!new File(assetPath).exists()) {
				FileConstants.copyAsset(YZBApplication.this, FileConstants.ASSET_FILE_NAME, assetPath);
			}


			String extraAssetPath = getFilesDir().getAbsolutePath() + File.separator + FileConstants.EXTRA_ASSET_FILE_NAME;
			if (!new File(extraAssetPath).exists()) {
				FileConstants.copyAsset(YZBApplication.this, FileConstants.EXTRA_ASSET_FILE_NAME, extraAssetPath);
			}
		});
	}

	/** 宿主页面（用户主页、贵族、粉丝团、退出登录 ...）、分享、网页的应用信息、通话中的礼物面板、抽奖弹窗与通话前的准备交给直播间与桥接模块 */
	public static void registerModuleParts() {
		// One FollowGuardianServiceImpl serves as both the guardian service and the user-home
		// launcher, and one LiveStudioPartsImpl serves the gift dialog, prize dialog and call
		// listener roles.
		com.prirara.renrovia.module.FollowGuardianServiceImpl hostPages = new com.prirara.renrovia.module.FollowGuardianServiceImpl();
		config.ConfigHolder.setFollowGuardianService(hostPages);
		config.ConfigHolder.setUserHomeLauncher(hostPages::openUserPage);
		config.ConfigHolder.setShareHandler(new com.prirara.renrovia.module.ShareHandlerImpl());
		config.ConfigHolder.setAppInfo(new com.prirara.renrovia.module.AppInfoImpl());
		com.prirara.renrovia.module.LiveStudioPartsImpl studioParts = new com.prirara.renrovia.module.LiveStudioPartsImpl();
		config.ConfigHolder.setGiftDialog(studioParts);
		config.ConfigHolder.setPrizeDialogHandler(studioParts);
		config.ConfigHolder.setCallListener(studioParts);
	}

	private void setupStrictMode() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// An empty builder installs a VM policy with no checks, replacing whatever policy was
			// in place before.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.build());
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first, because getInstance, getPrefs and several initialisers below read this
		// field.
		instance = this;
		AppPrefs.getInstance(this);
		try
		{
			// The server address is passed as a method reference, so ZeusHelper asks ApiUrls for
			// it when needed; failures are swallowed.
			ZeusHelper.init(this, ApiUrls::getZeusServer);
		} catch (Exception e1)
		{
		}
		String channel = ChannelUtils.getChannelName(this);
		// Example: "<http.agent>; renrovia android v5.15.0-<channel>".
		String userAgent = String.format("%s; %s android v%s-%s",
				System.getProperty("http.agent"),
				"renrovia",
				"5.15.0",
				channel);
		// The agent string is stored in NetworkPrefs so network clients can read it later.
		NetworkPrefs.saveUserAgent(this, userAgent);
		try {
			// Registered before any activity starts, so the lifecycle tracker sees the first
			// activity too.
			registerActivityLifecycleCallbacks(ActivityManagerUtil.getLifecycleCallbacks());
		} catch (Exception e) {
		}
		// Permission requests are made on the screen in front, which it learns from here on.
		PermissionManager.build(this);

		try {
			ChannelUtils.saveChannelFromApk(this);
		} catch (Exception e) {
		}

		try {
			StatisticsDataAPI.instance(this);
		} catch (Exception e) {

		}

		try {
			DeviceInfoTools.getInstance().init(this);
		} catch (Exception e) {
		}

		try {
			Monitor.init(instance);
		} catch (Exception e) {
		}

		try {
			// Monitor is initialised and then switched off right away.
			Monitor.setEnabled(false);
		} catch (Exception e) {
		}

		try {
			LiveEventReporter.init(instance);
		} catch (Exception e) {
		}

		try {
			MMKV.initialize(this);
		} catch (Exception e) {
		}

		// 启动本程序的网络层（网关域名配置）与 IM；IM 在有会话后由 SplashModel 连接
		EVOption evOption = new EVOption();
		// The network client reads its gateway configuration from this asset file name.
		evOption.setNetworkConfigFileName("network_config.json");
		EVBaseNetworkClient.Companion.getInstance().init(this, false, 0, evOption, 0L);
		// Domain configuration loads with a callback that does nothing.
		DomainConfigHelper.INSTANCE.initDomainConfig(0, map -> kotlin.Unit.INSTANCE);
		EVIMClient.getInstance().init(this, "msg.renrovia.com", false);
		// Module implementations must be in ConfigHolder before any screen that uses them opens.
		registerModuleParts();


		setupStrictMode();

		initAsyncTasks();

		initCrashReport();
		initOkGo();

		String phoneModle = ShareUtils.getPhoneModel();
		LogUtils.info(TAG,"phoneModle="+ShareUtils.getPhoneModel());
		// Devices whose model string contains either checked name use Ali push with the vendor
		// channels; every other device uses JPush, so exactly one push SDK is set up.
		if (phoneModle.contains("Xiaomi") || phoneModle.contains("HUAWEI")) {// 小米、华为手机
			YZBApplication.this.initAliPush(getApplicationContext());

		} else {
			YZBApplication.this.initJPush();
		}
		// Push setup runs before this line, and getDaoSession returns null until it has run.
		initDatabase();
		initFileDownloader();


		// The hidden-API reflection runs only on Android P and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			disableHiddenApiWarning();
		}

		try {
			com.paypal.android.sdk.onetouch.core.PayPalOneTouchCore.useHardcodedConfig(this, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		WeChatManager.getOrCreate(this)
				.registerWeChat(false);
	}

	public boolean refreshHomePageFlag() {
		int flag = AppPrefs.getInstance(YZBApplication.instance).getInt("home_page_vedio", -10);
		return false;
	}

	/**
	 * True only when the stored value is exactly 1; the default -10, meaning nothing is stored,
	 * counts as off.
	 */
	public boolean isHomePageVideoEnabled() {
		int flag = AppPrefs.getInstance(YZBApplication.instance).getInt("home_page_vedio", -10);
		if (flag == 1) {
			return true;
		}
		return false;
	}

	public boolean isLiveEnabled() {
		return liveEnabled;

	}

	public boolean checkPermissionState() {
		String channelName = ChannelUtils.getChannelName(YZBApplication.getInstance());
		return false;
	}

	/**
	 * As in the other flag getters below, any non-empty stored string enables the feature, so a
	 * stored "false" still returns true.
	 */
	public boolean isMicEnabled() {
		String flag = AppPrefs.getInstance(YZBApplication.instance).getString("key_mic_enable", "");
		return !TextUtils.isEmpty(flag);
	}

	public boolean isPayPalEnabled() {
		String payPalData = getPrefs().getString("key_pay_pal");
		return !TextUtils.isEmpty(payPalData);
	}

	public boolean isPkEnabled() {
		String flag = AppPrefs.getInstance(YZBApplication.instance).getString("key_pk_enable", "");
		return !TextUtils.isEmpty(flag);
	}

	public boolean isForeground() {
		return foreground;
	}

	public boolean isPlaying() {
		return playing;
	}

	/**
	 * Reads from AppPrefs.getDefault, not from the instance-bound preferences the methods above
	 * use.
	 */
	public boolean isMiLiaoControlEnabled() {
		String controlValue = AppPrefs.getDefault().getString("key_mi_liao_control");
		return !TextUtils.isEmpty(controlValue);
	}

	public boolean hasPayDescription() {
		String desc = AppPrefs.getDefault().getString("video_check_to_pay_desc", "");
		return !TextUtils.isEmpty(desc);
	}

	public boolean hasPublicDescription() {
		String desc = AppPrefs.getDefault().getString("video_check_to_public_desc", "");
		return !TextUtils.isEmpty(desc);
	}

	private void initAliPush(Context appContext) {
		// SDK初始化
		PushServiceFactory.init(appContext);
		// 获取CloudPushService对象
		CloudPushService pushService = PushServiceFactory.getCloudPushService();
		// The device id is read straight after init; when it is empty, nothing is saved or
		// registered with PushManager2, but cloud registration still goes ahead.
		String deviceId = pushService.getDeviceId();
		//创建通知渠道
		createNotificationChannel("lorvedor-notice");
		if (!TextUtils.isEmpty(deviceId)) {
			PushManager2.getInstance(this).savePushInfo("AliPushId", "", "a_" + deviceId);
			PushManager2.getInstance(this).registerDevice();
		}

		pushService.setLogLevel(1);
		registerCloudPush(pushService, appContext);
		// Vendor channel registration comes after the cloud register call, and HuaWeiRegister runs
		// last.
		MiPushRegister.register(appContext, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
		HuaWeiRegister.register(appContext);

	}

	/**
	 * Moving to the background resets the badge count to 0; returning to the foreground leaves it
	 * unchanged.
	 */
	public void setForeground(boolean runningForeground) {
		foreground = runningForeground;
		if (!foreground) {
			setBadgeCount(0);
		}
	}

	private void registerCloudPush(CloudPushService aliCloudRef, Context appContext) {
		// Retries by calling itself on failure while retryCount is below 3, and success does not
		// reset the counter, so the process makes at most three retries in total.
		aliCloudRef.register(appContext, new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				LogUtils.info(TAG, "init cloudchannel success");
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				LogUtils.info(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
				//register() retry mechanism
				if (retryCount < 3) {
					retryCount++;
					registerCloudPush(aliCloudRef, appContext);
				}
			}
		});
	}


	/**
	 * Updates the cached field and saves the user through UserHelper, so after a process restart
	 * getCurrentUser finds the same user in the cache.
	 */
	public static void setCurrentUser(User currentUser) {
		YZBApplication.currentUser = currentUser;
		UserHelper.saveUser(currentUser);
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	/** Set by the broadcast screen while this user is live. */
	public void setRecording(boolean recording) {
		this.recording = recording;
	}

	/**
	 * Returns the recording flag that setRecording sets.
	 */
	public boolean isLiving() {
		return recording;
	}

	public boolean isSoloReady() {
		return soloReady;
	}

	public void setSoloReady(boolean soloReady) {
		this.soloReady = soloReady;
	}

	public boolean isSoloPageShowing() {
		return soloPageShowing;
	}

	public void setHomeActivityCreated(boolean homeActivityCreated) {
		this.homeActivityCreated = homeActivityCreated;
	}

	public void setMainActive(boolean mainActive) {
		this.mainActive = mainActive;
	}

	/** One-to-one calls are offered when the server sent a solo configuration. */
	public boolean isSoloEnabled() {
		return !TextUtils.isEmpty(getPrefs().getString("key_solo_enable", ""));
	}

	public int getLastSoloPrice() {
		// Returns 10 when no price has been stored.
		return getPrefs().getInt("key_last_set_solo_price", 10);
	}

	public boolean isLiveEntryHidden() {
		return !TextUtils.isEmpty(getPrefs().getString("key_live_entry_hidden", ""));
	}

	public boolean isPayConvertEnabled() {
		return !TextUtils.isEmpty(getPrefs().getString("key_pay_convert_enable", ""));
	}

	public boolean isFreeConvertEnabled() {
		return !TextUtils.isEmpty(getPrefs().getString("key_free_convert_enable", ""));
	}

	/** The video list comes from the video server when the server sent its URL. */
	public boolean useVideoListUrl() {
		return !TextUtils.isEmpty(getPrefs().getString("key_video_list_url", ""));
	}

	public boolean isInLinkMic() {
		return false;
	}

	public boolean isInSolo() {
		return false;
	}

	/** An anchor in the ready state waits for one-to-one calls. */
	public boolean isWaitingCall() {
		// Returns the same soloReady flag as isSoloReady.
		return soloReady;
	}

	public void setLiveEnabled(boolean liveEnabled) {
		this.liveEnabled = liveEnabled;
	}

	public int getBadgeCount() {
		return badgeCount;
	}

	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}


	public boolean isQqChannel() {
		// Matches any channel name containing "qq", case-sensitively: "qq_store" matches, "QQ"
		// does not.
		String chaneel = ChannelUtils.getChannelName(YZBApplication.getInstance());
		if (!TextUtils.isEmpty(chaneel) && chaneel.contains("qq")) {
			return true;
		}
		return false;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Lets Glide trim its memory caches when the system reports low memory.
		Glide.with(this).onLowMemory();
	}
}
