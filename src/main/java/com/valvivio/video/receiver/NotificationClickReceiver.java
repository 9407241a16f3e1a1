/*
 * Handles a tap on a notification built by PushManager2.showNotification. The payload arrives as a
 * plain path string under "test", with title and description extras. It is routed the way
 * PushManager2 routes a JSON payload's path, except that no login check runs and the solo lookup
 * always starts. The received context is stored because startSolo's network callback needs it
 * after onReceive returns.
 */
package com.valvivio.video.receiver;

import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.github.mzule.activityrouter.router.Routers;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.BlankActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.push.PushManager2;
import com.valvivio.video.utils.BrowserLauncher;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * Set on each onReceive; startSolo's callback uses it after onReceive has returned.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) return;
        this.context = context;
        try {
            PushManager2 pushManager = PushManager2.getInstance(context);
            // A missing payload leaves push null. Unless the recorder is on top, the first
            // startsWith below then throws into the catch and nothing opens.
            String push = intent.getStringExtra("test");
            String title = intent.getStringExtra("title");
            String description = intent.getStringExtra("description");
            LogUtils.debug("kim==Notifi=", push + "=title=" + title + "=description=" + description + "==" + intent.getData());
            final boolean isInForegroundMode;
            android.app.ActivityManager.RunningTaskInfo taskInfo = pushManager.getTopTask(context);
            isInForegroundMode = pushManager.isTopActivity(taskInfo, context.getPackageName(), "com.valvivio.video.activity.RecorderActivity");

            Intent targetIntent = null;
            if (isInForegroundMode) {
                //录制页面在顶层时，打开空白页并直接返回
                Intent blank_intent = new Intent(context, BlankActivity.class);
                blank_intent.putExtra("extra_is_push", true);
                blank_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(blank_intent);
                return;
            } else if (push.startsWith("oupai://")) {

                if (push.contains("solo/start?solo_id")) {//一对一
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(YZBApplication.getInstance(), R.string.is_waiting_cant_solo);
                        return;
                    }
                    String solo_id = push.replace("oupai://" + "solo/start?solo_id=", "").replace(" ", "");

                    // The waiting-call screen opens only from startSolo's callback, so the return
                    // stops the generic start below from running.
                    startSolo(solo_id);
                    return;
                } else if (push.contains("oupai://" + "hot")) {//热门
                    targetIntent = new Intent(context, HomeTabActivity.class);
                } else if (push.contains("oupai://" + "im/single?conversation_id")) {//私聊房间
                    String chat_room_id = push.replace("oupai://" + "im/single?conversation_id=", "").replace(" ", "");
                    // targetIntent stays null, so nothing else starts.
                    ChatUtil.openChatRoomById(this.context, chat_room_id);//打开私聊房间
                } else if (push.contains("oupai://" + "live/watch")) {//观看直播
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(YZBApplication.getInstance(), R.string.is_waiting_cant_solo);
                        return;
                    }
                    targetIntent = Routers.resolve(context, push);
                } else {
                    targetIntent = Routers.resolve(context, push);
                }
            } else if (push.startsWith("http") || push.startsWith("https") || push.startsWith("www.")) {//打开浏览器
                // The browser opens here and targetIntent stays null.
                BrowserLauncher.BrowserParams params = BrowserLauncher.BrowserParams.create();
                params.setUrl(push);
                params.setType(14);
                params.setTitle(title);
                params.setFromPush(true);
                BrowserLauncher.open(context, params);
            } else {
                targetIntent = new Intent(context, HomeTabActivity.class);
            }

            // FLAG_ACTIVITY_NEW_TASK is needed because a broadcast receiver's context is not an
            // activity.
            if (targetIntent != null) {
                targetIntent.putExtra("extra_is_push", true);
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(targetIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startSolo(String solo_id) {
        ApiHelper.getSoloByAnchor(context, solo_id, "", new StatusCodeCallback<SoloEntity>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<SoloEntity> response) {
                super.onError(response);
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
                // Uses the same acceptance test as PushManager2.startSolo: a non-empty name and
                // status 1.
                if (solo != null && !TextUtils.isEmpty(solo.getName()) && solo.getStatus() == 1) {
                    Intent intent = new Intent(context, LiveWaitingCallActivity.class);
                    intent.putExtra("data", solo);
                    intent.putExtra("extra_is_push", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });
    }

}
