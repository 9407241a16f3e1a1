/*
 * Handles callbacks from Alibaba's cloud push SDK. When a notification arrives with an extras map,
 * it increments the shared static counter PushManager2.pushCount and shows that count as the
 * launcher badge. Xiaomi devices use XiaomiBadger and all other devices use ShortcutBadger. When a
 * notification is tapped with no action, it clears the badge and passes the extras string to
 * handleAliMessage. That method may first save this device's push id through PushManager2, then
 * parses the JSON payload and, unless the payload turns display off, asks PushManager2 to build
 * the intent.
 */
package com.valvivio.video.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.valvivio.video.badger.XiaomiBadger;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里推送
 */
public class MyMessageReceiver extends MessageReceiver {

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        try {
            String sb = "收到一条推送消息 ： " + cPushMessage.getTitle();
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        String sb = "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap;
        // The phone model picks the badge mechanism, the same way onNotification does. The Xiaomi
        // call sits in a try block, so a failure there only prints a stack trace and the tap is
        // still handled.
        if (ShareUtils.getPhoneModel().contains("Xiaomi")) {
            try {
                XiaomiBadger.clearBadge(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ShortcutBadger.removeCount(context);
        }
        // Runs after the badge is cleared. The extras arrive as one string, which handleAliMessage
        // parses as JSON.
        handleAliMessage(context, extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        String sb = "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl;
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        String sb = "onNotificationRemoved ： " + messageId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        intent.getExtras();
    }


    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> map) {
        // A missing or empty title or summary clears every notification the push service is
        // showing. The extras below are still processed, so the badge count still goes up.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(summary)) {
            PushServiceFactory.getCloudPushService().clearNotifications();
        }
        if (map != null) {
            // The increment happens once per notification that carries a non-null extras map. The
            // badge then shows that running total: after three such notifications, the Xiaomi or
            // ShortcutBadger call receives 3.
            PushManager2.pushCount++;
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String sb1 = "@Get diy param : Key=" + entry.getKey() + " , " + "Value=" + entry.getValue();

                try {
                    // A failing put only skips that one entry, and the loop goes on with the rest.
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (ShareUtils.getPhoneModel().contains("Xiaomi")) {
                try {
                    XiaomiBadger.updateBadge(context, PushManager2.pushCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ShortcutBadger.applyCount(context, PushManager2.pushCount);
            }
        }
        String sb = "收到一条推送通知 ： " + title;
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String sb = "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap;
    }

    /**
     * 处理阿里推送消息
     * @param context
     * @param string
     */
    private void handleAliMessage(Context context, String string) {
        // The device id is saved only while PushManager2 reports that it is not registering. For
        // example, a device id of abc is stored as a_abc under the AliPushId key, with an empty
        // string as the middle argument.
        boolean isFirstRun = PushManager2.getInstance(context).isRegistering();

        if(!isFirstRun) {
            String androidPlatformInfo ;
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            androidPlatformInfo = pushService.getDeviceId();

            String aliPushId = "a_" + androidPlatformInfo;
            String xiaoMiId = "";
            PushManager2.getInstance(context).savePushInfo("AliPushId",xiaoMiId,aliPushId);
        }

        // A null or empty extras string skips all parsing and no intent is built. The id saving
        // above still happens.
        if (!TextUtils.isEmpty(string)) {

            try {
                /*获得消息体*/
                JSONObject meAliJson = new JSONObject(string);
                LogUtils.logDebug("cai==meAliJson=",meAliJson.toString());

                String title = "";
                String description = "";

                boolean isAppshow = true;
                /*解析message 获取标题*/
                if(!meAliJson.isNull("title")) {
                    title = meAliJson.getString("title");
                }
                /*解析message 获取描述*/
                if(!meAliJson.isNull("description")) {
                    description = meAliJson.getString("description");
                }
                /*解析message 获取自定义内容*/
                String custom_contengt = "";
                // The value of custom_content must itself be a JSON object in string form. If it
                // is not, the constructor below throws, the catch at the end logs the error, and
                // no intent is built.
                if(!meAliJson.isNull("custom_content")) {

                    custom_contengt = meAliJson.getString("custom_content");

                    JSONObject customContentObject = new JSONObject(custom_contengt);

                    /*解析message 获取是否展示*/

                    if(!customContentObject.isNull("app_show")) {
                        // org.json's getBoolean accepts a boolean value or the strings true and
                        // false. Any other value throws and ends the handling.
                        isAppshow = customContentObject.getBoolean("app_show");

                    }
                }

                // Display defaults to on. A payload with no custom_content therefore still reaches
                // assembleIntent, with an empty string.
                if(isAppshow){

                    // This receiver uses the three-argument form with true and does not post a
                    // notification itself. The JPush receiver instead uses the two-argument form
                    // and then shows its own notification.
                    PushManager2.getInstance(context).assembleIntent(context,custom_contengt,true);
                }
            } catch (Exception e) {
                // Every parsing or intent failure is logged here and swallowed, so the callback
                // returns normally.
                LogUtils.logError("MPS:MessageReceiver", "onMessage parsing failed !", e);
            }

        }
    }


}
