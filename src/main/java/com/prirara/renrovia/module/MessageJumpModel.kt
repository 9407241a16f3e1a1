/*
 * Finds a message center group by type and opens the page for it. findGroupItem loads the groups
 * off the main thread, and the callback runs on the main thread. The caller then passes the found
 * item to openSystemMessage, openNewFriends or openNotification. The friends list needs no group
 * item.
 */
package com.prirara.renrovia.module

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import analytics.UMengTracker
import com.brivatix.flavor.activity.SecretaryActivity
import com.brivatix.video.activity_new.activity.NotificationTrendActivity
import com.brivatix.video.activity_new.activity.message.MyFriendsActivity
import com.brivatix.video.activity_new.activity.message.NewFriendsActivity
import com.renrovia.common.util.NumberUtils
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.prirara.renrovia.activity.MessageGroupObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import messages.MessageApi

/**
 * 消息中心分组的跳转：小秘书、新朋友、动态通知、好友
 */
class MessageJumpModel : ViewModel() {

    /**
     * type is the string code of the message group, which is matched against the fetched groups;
     * title is the display name.
     */
    enum class MessageType(val type: String, val title: String) {
        SYSTEM_MESSAGE("0", "小秘书"),
        NEW_FRIENDS("1", "新朋友"),
        NOTIFICATION("5", "动态通知")
    }

    /**
     * 查询消息分组，找到 [type] 对应的分组时回调
     */
    fun findGroupItem(type: MessageType, callBack: (MessageCenterGroupItemEntity) -> Unit) {
        // The request runs on the io scheduler and results arrive on the main thread, so callBack
        // may touch views; a null match from the observer never reaches callBack.
        MessageApi.getMessageGroups()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MessageGroupObserver({ it?.let(callBack) }, type))
    }

    fun openSystemMessage(activity: Activity, item: MessageCenterGroupItemEntity) {
        // The secretary page gets the group's id, title and icon directly, and the open is
        // recorded as an analytics event.
        SecretaryActivity.start(activity, item.id, item.title, item.icon)
        UMengTracker.onEvent(UMengEvent.UMENG_system_message)
    }

    fun openNewFriends(activity: Activity, item: MessageCenterGroupItemEntity) {
        activity.startActivity(groupIntent(Intent(activity, NewFriendsActivity::class.java), item))
    }

    fun openNotification(activity: Activity, item: MessageCenterGroupItemEntity) {
        activity.startActivity(groupIntent(Intent(activity, NotificationTrendActivity::class.java), item))
    }

    /**
     * Opens the friends list; unlike the other pages it takes no group item.
     */
    fun jump(activity: Activity) {
        activity.startActivity(Intent(activity, MyFriendsActivity::class.java))
    }

    /**
     * Both group pages read the same two extras, so the keys must stay the same as on the
     * receiving activities.
     */
    private fun groupIntent(intent: Intent, item: MessageCenterGroupItemEntity): Intent {
        // The group type is a string and is sent as a Long, converted by
        // NumberUtils.toLongOrDefault.
        intent.putExtra("extra_message_group_id", NumberUtils.toLongOrDefault(item.type))
        intent.putExtra("extra_message_group_name", item.title)
        return intent
    }
}
