/*
 * Keeps the device's push identifiers and turns push payloads into screens. savePushInfo writes
 * the app id, push id and channel id both to a private SharedPreferences file and to a
 * multi-process MMKV store, and the getters read them back from MMKV. Writing a new channel id to
 * the SharedPreferences file fires channelListener, which calls registerDevice. JSON payloads are
 * routed by their path in assembleIntent(Context, String, boolean). The two-argument
 * assembleIntent and showNotification build a notification whose tap hands the raw string to
 * NotificationClickReceiver. getTopTask and isTopActivity check whether the recorder screen is on
 * top; when it is, routing stops at a blank page.
 */
package com.valvivio.video.push;

import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.github.mzule.activityrouter.router.Routers;
import com.prirara.renrovia.R;
import com.tencent.mmkv.MMKV;
import com.brivatix.flavor.activity.LoginActivity;
import com.valvivio.video.activity.BlankActivity;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DeviceEntity;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.receiver.NotificationClickReceiver;
import com.valvivio.video.utils.BrowserLauncher;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ToastUtils;

import app.chat.AppPrefs;
import app.net.ApiHelper;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * 主要作用是：
 * 1、管理客户端推送注册信息
 * 2、根据push消息，进行路由跳转
 */
public class PushManager2 {

    private static final String TAG = "b";
    /**
     * Lazily built singleton; volatile so the double-checked locking in getInstance publishes a
     * fully constructed object to other threads.
     */
    private static volatile PushManager2 instance;
    private static final String NOTICE_CHANNEL_ID = "lorvedor-notice";
    private SharedPreferences prefs;
    /**
     * True from the start of registerDevice until its request's onFinish callback; it is read only
     * through isRegistering.
     */
    private boolean registering = false;
    /**
     * The application object passed in by getInstance, so it outlives any activity that triggers
     * routing.
     */
    private Context context;
    public static int pushCount;
    private ActivityManager activityManager;

    /**
     * Runs when an apply on prefs changes a key, and only the channel id key matters. savePushInfo
     * encodes MMKV before it applies prefs, so registerDevice, which reads MMKV, sees the new
     * channel id. Exceptions from the registration attempt are swallowed, so the listener never
     * throws.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener channelListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if ("push_channelid".equals(key)) {
                //如果channelId发生变化，调用回执接口，同步channel id
                try {
                    registerDevice();
                } catch (Exception e) {
                }
            }
        }
    };

    private PushManager2(Context context) {
        // SharedPreferences holds listeners weakly, so keeping channelListener in a field is what
        // keeps it registered.
        prefs = context.getSharedPreferences("push.local.dbfile", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(channelListener);
        this.context = context;
    }

    /**
     * The context argument only triggers creation. The instance is built from the application
     * object, so every caller shares one PushManager2.
     */
    public static PushManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager2.class) {
                if (instance == null) {
                    instance = new PushManager2(YZBApplication.getInstance());
                }
            }
        }
        return instance;
    }


    /**
     * Reads from the multi-process MMKV store rather than prefs, so it sees values written by any
     * process. It returns an empty string when nothing was saved.
     */
    public String getChannelId() {
        return MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE).getString("push_channelid", "");
    }

    public String getPushId() {
        return MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE).getString("push_pushid", "");
    }

    public boolean isRegistering() {
        return registering;
    }

    /**
     * Mirrors each value into both stores. An empty app id leaves the stored one unchanged, while
     * the push id is overwritten every time, even with null or empty.
     */
    public void savePushInfo(String pushLicenseRegressed, String pushId, String channelId) {
        LogUtils.debug("savePushInfoAli", pushLicenseRegressed + "--" + pushId + "+++" + channelId);
        SharedPreferences.Editor editor = prefs.edit();

        MMKV mmkv = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE);
        if (!TextUtils.isEmpty(pushLicenseRegressed)) {
            editor.putString("push_appid", pushLicenseRegressed);
            mmkv.encode("push_appid", pushLicenseRegressed);
        }
        editor.putString("push_pushid", pushId);
        mmkv.encode("push_pushid", pushId);

        // A channel id is kept only if something remains after removing every "a_" occurrence. For
        // example, "a_" becomes "" and is skipped, while "a_123" becomes "123" and is stored.
        if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(channelId.replaceAll("a_", ""))) {
            editor.putString("push_channelid", channelId);
            mmkv.encode("push_channelid", channelId);
        }

        // apply commits asynchronously, and this commit is what notifies channelListener.
        editor.apply();
    }

    public String getAppId() {
        return MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE).getString("push_appid", "");
    }

    /**
     * 接口调用注册设备，上传通道ID
     */
    public void registerDevice() {
        String channelId = getChannelId();
        // Uses the same test as savePushInfo, so a bare "a_" counts as no channel and no request
        // is sent.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelId.replaceAll("a_", ""))) {
            LogUtils.error(TAG, "Channel id is empty, can not register device! " + channelId);
            return;
        }

        String pushId = getPushId();
        // With no push id, the "NULL" placeholder goes into prefs only; MMKV, which getPushId
        // reads, stays empty.
        if (TextUtils.isEmpty(pushId)) {
            pushId = "NULL";
            prefs.edit().putString("push_pushid", pushId).apply();
        }
        // Set before the request; the request's onFinish callback clears it.
        registering = true;

        ApiHelper.getInstance(context).getDeviceList(new RetvalCallback<DeviceEntity>() {

            @Override
            public void onErrorInfo(String code, String msg) {
                super.onErrorInfo(code, msg);
                LogUtils.log(String.format("regsiter push : %1$s , %2$s", code, msg));
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<DeviceEntity> response) {
                DeviceEntity entity = response.body();

                // A null body leaves the previous new-device flag and trace id in AppPrefs
                // untouched.
                if (entity != null) {
                    // The server reports a new device as the integer 1; any other value stores
                    // false.
                    boolean isNewDevices = entity.isNewDevice() == 1;
                    AppPrefs.getInstance(context).putBoolean("key_is_new_devices", isNewDevices);
                    AppPrefs.getInstance(context).putString("key_new_devices_trace", entity.getTraceId());
                }
            }

            @Override
            public void onFinish() {
                registering = false;
            }
        });
    }

    /**
     * Routes a JSON push payload. A user who is not logged in is sent to the login screen and the
     * payload is dropped. Absent or JSON-null keys fall back to defaults, and only path and title
     * drive the routing below. startSoloActivity gates both the solo lookup and the final
     * startActivity: with false, the chat and browser branches still act, but no solo lookup runs
     * and no activity intent is started.
     */
    public void assembleIntent(Context context, String push, boolean startSoloActivity) {
        String path;
        String title;
        try {
            JSONObject push_obj;
            String description;
            String name;

            if (!AppPrefs.getInstance(context).isLoggedIn()) {
                Intent loginIntent = new Intent(context, LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(loginIntent);
                return;
            }

            // A malformed payload, or a field that cannot be read as an int, throws here or below.
            // The outer catch logs it and returns before any routing.
            push_obj = new JSONObject(push);
            name = "";

            int living = -1;
            if (!push_obj.isNull("living")) {
                living = push_obj.getInt("living");
            }

            int permission = 1;
            if (!push_obj.isNull("permission")) {
                permission = push_obj.getInt("permission");
            }

            String vid = "";
            if (!push_obj.isNull("vid")) {
                vid = push_obj.getString("vid");
            }

            String noticeid = "";
            if (!push_obj.isNull("noticeid")) {
                noticeid = push_obj.getString("noticeid");
            }

            int type = 0;
            if (!push_obj.isNull("type")) {
                type = push_obj.getInt("type");
            }

            if (!push_obj.isNull("name")) {
                name = push_obj.getString("name");
            }

            String username = "";
            if (!push_obj.isNull("username")) {
                username = push_obj.getString("username");
            }

            String nickname = "";
            if (!push_obj.isNull("nickname")) {
                nickname = push_obj.getString("nickname");
            }

            String groupId = "";
            if (!push_obj.isNull("groupid")) {
                groupId = push_obj.getString("groupid");
            }

            String group_name = "";
            if (!push_obj.isNull("groupname")) {
                group_name = push_obj.getString("groupname");
            }

            String activity_id = "";
            if (!push_obj.isNull("activity_id")) {
                activity_id = push_obj.getString("activity_id");
            }

            path = "";
            if (!push_obj.isNull("path")) {
                path = push_obj.getString("path");
            }

            title = "";
            if (!push_obj.isNull("title")) {
                title = push_obj.getString("title");
            }

            description = "";
            if (!push_obj.isNull("description")) {
                description = push_obj.getString("description");
            }

            path = path.replaceAll("\\\\", "");
        } catch (Exception e) {
            LogUtils.logException(TAG, "assembleIntent failed !", e);
            return;
        }

        try {
            PushManager2 pushManager = PushManager2.getInstance(context);
            final boolean isInForegroundMode;
            RunningTaskInfo taskInfo = pushManager.getTopTask(context);
            // Compares the top task with the recorder activity's full class name.
            isInForegroundMode = pushManager.isTopActivity(taskInfo, context.getPackageName(), "com.valvivio.video.activity.RecorderActivity");

            Intent intent = null;
            boolean isStartSoloActivity = false;
            if (isInForegroundMode) {
                //录制页面在顶层时，打开空白页并直接返回
                Intent blank_intent = new Intent(context, BlankActivity.class);
                blank_intent.putExtra("extra_is_push", true);
                blank_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(blank_intent);
                return;
            } else if (path.startsWith("oupai://")) {

                if (path.contains("solo/start?solo_id")) {//一对一
                    // While the application reports itself in the foreground, solo and live-watch
                    // pushes are refused with a toast instead of opening a screen.
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(YZBApplication.getInstance(), R.string.is_waiting_cant_solo);
                        return;
                    }
                    String solo_id = path.replace("oupai://" + "solo/start?solo_id=", "").replace(" ", "");
                    // Marks the solo branch so the method returns before the generic start below,
                    // even when startSoloActivity is false. Any screen opens from startSolo's
                    // callback.
                    isStartSoloActivity = true;
                    if (startSoloActivity)
                        startSolo(solo_id);
                } else if (path.contains("oupai://" + "hot")) {//热门
                    intent = new Intent(context, HomeTabActivity.class);
                } else if (path.contains("oupai://" + "im/single?conversation_id")) {//私聊房间
                    String chat_room_id = path.replace("oupai://" + "im/single?conversation_id=", "").replace(" ", "");
                    // The chat opens directly here and intent stays null, so nothing more starts
                    // afterwards.
                    ChatUtil.openChatRoomById(PushManager2.this.context, chat_room_id);//打开私聊房间
                } else if (path.contains("oupai://" + "live/watch")) {//观看直播
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(YZBApplication.getInstance(), R.string.is_waiting_cant_solo);
                        return;
                    }
                    // A null result from Routers.resolve leaves intent null, so nothing is
                    // started.
                    intent = Routers.resolve(context, path);
                } else {
                    intent = Routers.resolve(context, path);
                }
            } else if (path.startsWith("http") || path.startsWith("https") || path.startsWith("www.")) {//浏览器链接
                BrowserLauncher.BrowserParams params = BrowserLauncher.BrowserParams.create();
                params.setUrl(path);
                params.setType(14);
                params.setTitle(title);
                params.setFromPush(true);
                BrowserLauncher.open(context, params);
            } else {
                // Unknown or empty paths fall back to the home tab.
                intent = new Intent(context, HomeTabActivity.class);
            }

            if (isStartSoloActivity) return;

            // The flags start the screen in a new task and clear activities above an existing
            // instance of it. The extra marks the screen as opened from a push.
            if (startSoloActivity && intent != null) {
                intent.putExtra("extra_is_push", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                LogUtils.logException(TAG, "assembleIntent failed !", e1);
            }
        }
    }

    /** Registers this device's push channel with the app server. */
    public void register() {
        registerDevice();
    }

    /** The broadcast a tap on a push notification sends: NotificationClickReceiver routes its payload. */
    public Intent assembleIntent(Context context, String push) {
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        // NotificationClickReceiver reads the payload back under this same "test" key.
        intent.putExtra("test", push);
        return intent;
    }

    public void createNotificationChannel(Context context) {
        // Notification channels exist only from Android O; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Re-creating an existing channel keeps its user-set importance, so repeated calls
            // only refresh its name.
            NotificationChannel channel = new NotificationChannel(NOTICE_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
    }

    /** Shows a notification whose tap sends the given broadcast with the title and description added. */
    public void showNotification(Context context, String title, String description, Intent intent) {
        createNotificationChannel(context);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        // Keeps the low 28 bits of the clock, giving a non-negative int below 268435456 that
        // changes every millisecond. It serves as both request code and notification id, so
        // separate pushes neither replace each other's notification nor share a pending intent.
        int id = (int) (System.currentTimeMillis() & 0xfffffff);
        // FLAG_IMMUTABLE is required when targeting Android 12 and later; FLAG_UPDATE_CURRENT
        // makes a matching pending intent carry the new extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTICE_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title == null ? "" : title)
                .setContentText(description == null ? "" : description)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    public RunningTaskInfo getTopTask(Context ctx) {
        activityManager = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE));

        // Asks for only the top task. On recent Android versions the system returns just the
        // caller's own tasks, which still covers its own recorder screen.
        List<RunningTaskInfo> appList = activityManager.getRunningTasks(1);
        if (appList != null && !appList.isEmpty()) {
            return appList.get(0);
        } else {
            return null;
        }
    }

    /**
     * A null task gives false; otherwise both the package and the class name must match exactly.
     */
    public boolean isTopActivity(RunningTaskInfo taskInfo,
                                 String packageName, String topActivityName) {

        boolean flag = false;
        if (taskInfo != null) {
            ComponentName componentInfo = taskInfo.topActivity;
            if (componentInfo.getPackageName().equals(packageName)
                    && componentInfo.getClassName().equals(topActivityName)) {
                flag = true;
            }
        }
        return flag;
    }

    //获取一对一信息，状态有效时进入等待接听页面
    private void startSolo(String solo_id) {
        ApiHelper.getSoloByAnchor(context, solo_id, "", new StatusCodeCallback<SoloEntity>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<SoloEntity> response) {
                super.onError(response);
                // Transport failures and server-reported errors show the same network-error toast.
                ToastUtils.show(context, R.string.Network_error);
            }

            @Override
            public void onLotusError(int status, String msg) {
                super.onLotusError(status, msg);
                ToastUtils.show(context, R.string.Network_error);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<SoloEntity> response) {
                SoloEntity solo = response.body();
                // Only a solo with a non-empty name and status 1 opens the waiting-call screen;
                // any other answer is ignored without a message.
                if (solo != null && !TextUtils.isEmpty(solo.getName()) && solo.getStatus() == 1) {
                    Intent intent = new Intent(PushManager2.this.context, LiveWaitingCallActivity.class);
                    intent.putExtra("data", solo);
                    intent.putExtra("extra_is_push", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PushManager2.this.context.startActivity(intent);
                }
            }
        });

    }

}
