/*
 * Receives JPush callbacks for the app. Arrived notifications go to BasePushHelper for display.
 * Opened ones are turned into a route from their extras JSON and opened through RouterUtil. A
 * non-empty registration ID is handed to BasePushHelper.savePushInfo, and the other callbacks only
 * write a debug log.
 */
package com.prirara.furo.pusher.receiver

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.RouterUtil
import com.prirara.furo.pusher.BasePushHelper
import com.prirara.furo.pusher.bean.NotificationExtraEntity

class CustomJPushMessageReceiver : JPushMessageReceiver() {

    /**
     * Display is handed to BasePushHelper.showNotification; this method only logs first.
     */
    override fun onNotifyMessageArrived(context: Context, notificationMessage: NotificationMessage) {
        LogUtil.d(TAG, "=======>>>>  onNotifyMessageArrived($context, $notificationMessage)")
        BasePushHelper.showNotification(context, notificationMessage)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        // pathUrl already maps an empty path to the hot route, but it stays null when the path and
        // the customContent path are both missing. The check below supplies the same default in
        // that case.
        var pathUrl = JsonUtils.fromJson(message?.notificationExtras, NotificationExtraEntity::class.java)?.pathUrl
        RouterUtil.open(context, if (pathUrl.isNullOrEmpty()) "oupai://hot" else pathUrl)
    }

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        LogUtil.d(TAG, "=======>>>>  onCommandResult($context, $message)")
    }

    override fun onConnected(context: Context?, state: Boolean) {
        LogUtil.d(TAG, "=======>>>>  onConnected($context, $state)")
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        LogUtil.d(TAG, "=======>>>>  onMessage($context, $customMessage)")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        LogUtil.d(TAG, "=======>>>>  onMultiActionClicked($context, $intent)")
    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        LogUtil.d(TAG, "=======>>>>  onNotificationSettingsCheck($context, $isOn, $source)")
    }

    /**
     * Saves the ID only when it is non-empty, passing it unchanged and again with a j_ prefix,
     * with the first argument left empty.
     */
    override fun onRegister(context: Context?, registrationId: String?) {
        LogUtil.d(TAG, "=======>>>>  onRegister($context, $registrationId)")
        // 保存极光推送的注册 ID，推送通道变化后由 BasePushHelper 向服务端登记设备
        if (!registrationId.isNullOrEmpty()) BasePushHelper.savePushInfo("", registrationId, "j_$registrationId")
    }

    companion object {
        /**
         * Log tag taken from the class's simple name, shared by every callback.
         */
        private val TAG =  CustomJPushMessageReceiver::class.java.simpleName
    }
}
