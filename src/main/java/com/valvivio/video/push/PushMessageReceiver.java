/*
 * Handles JPush notification arrivals. It passes each notification's extras string to
 * handleJPushMessage. That method may first save the JPush registration id through PushManager2,
 * then parses a JSON payload with the same layout the Alibaba receiver expects. Unless the payload
 * turns display off, it builds an intent and posts a notification through PushManager2.
 */
package com.valvivio.video.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;

import org.json.JSONObject;

/**
 * 极光推送*/
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {

        if (null != message) {

            // notificationExtras holds the JSON string with title, description and custom_content.
            String string = message.notificationExtras;

            handleJPushMessage(context, string);

        }
    }

    private void handleJPushMessage(Context context, String string) {

        /*保存推送ID*/
        boolean isRegister = PushManager2.getInstance(context).isRegistering();

        // The id is saved only while PushManager2 is not registering. On Xiaomi or HUAWEI models
        // nothing is saved. On other models an id such as 123 is stored as j_123 under the JPushID
        // key.
        if(!isRegister){
            String jPushId = JPushInterface.getRegistrationID(context);

            LogUtils.logInfo("PushMessageReceiver", "jPushId==" + jPushId);
            String phoneModel = ShareUtils.getPhoneModel();

            LogUtils.logInfo("PushMessageReceiver", "phoneModle=" + ShareUtils.getPhoneModel());
            if(phoneModel.contains("Xiaomi") || phoneModel.contains("HUAWEI")){

            }else{
                jPushId = "j_" + jPushId;

                PushManager2.getInstance(context).savePushInfo("JPushID", "", jPushId);
            }

        }


        // A null or empty extras string means no notification is shown.
        if (!TextUtils.isEmpty(string)) {

            try {
            /*获得消息体*/
                JSONObject meJson = new JSONObject(string);
                LogUtils.logDebug("cai==meJson=",meJson.toString());

                String title = "";
                boolean isAppshow = true;
                String description = "";
                /*解析message 获取标题*/
                if(!meJson.isNull("title")) {
                    title = meJson.getString("title");

                }
                /*解析message 获取描述*/
                if(!meJson.isNull("description")) {
                    description = meJson.getString("description");

                }
                /*解析message 获取自定义内容*/

                String custom_contengt = "";
                if(!meJson.isNull("custom_content")) {

                    custom_contengt = meJson.getString("custom_content");

                    // custom_content must be a JSON object in string form, otherwise parsing
                    // throws and nothing is shown.
                    JSONObject customContentObject = new JSONObject(custom_contengt);

                    /*解析message 获取是否展示*/

                    if(!customContentObject.isNull("app_show")) {
                        isAppshow = customContentObject.getBoolean("app_show");

                    }
                }

                // Display defaults to on. The title and description stay empty strings when the
                // payload lacks them, and they are passed on as they are.
                if(isAppshow){

                    Intent intent = PushManager2.getInstance(context).assembleIntent(context, custom_contengt);

                    PushManager2.getInstance(context).showNotification(context,title,description,intent);
                }


            } catch (Exception e) {
                // Any parsing or display failure is logged and swallowed, so no notification
                // appears for that message.
                LogUtils.logError("PushMessageReceiver", "onMessage parsing failed !", e);

            }

        }
    }
}
