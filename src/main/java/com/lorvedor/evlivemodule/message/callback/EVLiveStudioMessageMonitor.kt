/*
 * Routes live-studio events to subscriber methods found through annotations and runs those methods
 * on the main thread. register asks AnnotationUtils.findAnnotationMethod for a subscriber's
 * EVLiveStudioMessageMonitorMethod entries for one vid and stores them in a single static map
 * keyed by the subscriber object. Each post method walks every entry of every subscriber and keeps
 * those whose vid and annotation class both match. For each match it queues a call of that entry's
 * method with the payload on the main looper. A subscriber must be registered before a post to be
 * reached by it, and unregister drops all of its entries at once.
 */
package com.lorvedor.evlivemodule.message.callback

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

import log.Logger

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioGiftAnimation
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioHistoryComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioLiveTitleChanged
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioSelfPermissionUpdate
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioShutUpListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo

/**
 * The constructor is private, so the lazily built instance in the companion is the only way to get
 * a monitor.
 */
class EVLiveStudioMessageMonitor private constructor() {

    /**
     * Every delivery goes through this main-looper handler, so subscriber methods run on the UI
     * thread whichever thread calls a post method. They run after the post method has returned,
     * not during it.
     */
    private val mUiHandler = Handler(Looper.getMainLooper())

    companion object {
        private val TAG = EVLiveStudioMessageMonitor::class.java.simpleName

        // Keys are the subscriber objects themselves, matched by their own equals and hashCode.
        // ConcurrentHashMap lets register or unregister run on another thread while a post method
        // iterates, without a ConcurrentModificationException. register replaces a value list as a
        // whole and never edits it in place.
        private val mEVLiveStudioMessageMonitorMethodMap = ConcurrentHashMap<Any, ArrayList<EVLiveStudioMessageMonitorMethod>>()

        @JvmStatic
        val instance: EVLiveStudioMessageMonitor by lazy {
            EVLiveStudioMessageMonitor()
        }
    }

    /**
     * Each post method follows one pattern. Example: A is registered with vid "v1" and has one
     * gift-animation method, and B is registered with "v2". Calling this with "v1" posts one
     * runnable for A and none for B. An entry matches only if both its vid and its annotation
     * class equal the expected ones, so an A method under another annotation is skipped too.
     */
    fun postEVLiveStudioGiftAnimation(vid: String, giftList: ArrayList<LiveStudioGiftInfo>) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioGiftAnimation::class) {
                    Logger.log(TAG, "postEVLiveStudioGiftAnimation vid = $vid")
                    // The runnable captures the entry and the giftList reference. Every matched
                    // method gets that same list object when it runs later, so changes made to it
                    // after this call returns are seen by methods that have not run yet.
                    mUiHandler.post {
                        // An entry whose method is null is skipped quietly. Anything the call
                        // throws is raised on the main thread inside the runnable, not in the
                        // caller of this post method.
                        it.method?.invoke(it.any, giftList)
                    }
                }
            }
        }
    }

    /**
     * Matches entries marked EVLiveStudioHistoryComment and hands each the whole comment list in a
     * single call.
     */
    fun postEVLiveStudioHistoryComment(vid: String, commentList: ArrayList<LiveStudioCommentInfo>) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioHistoryComment::class) {
                    Logger.log(TAG, "postEVLiveStudioHistoryComment vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, commentList)
                    }
                }
            }
        }
    }

    /**
     * The payload here is one title String, not a list, so the target method must accept a single
     * String.
     */
    fun postEVLiveStudioLiveTitleChanged(vid: String, title: String) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioLiveTitleChanged::class) {
                    Logger.log(TAG, "postEVLiveStudioLiveTitleChanged vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, title)
                    }
                }
            }
        }
    }

    /**
     * Same delivery as the history comments, but keyed to EVLiveStudioReceiveComment, so history
     * and live comments reach different methods.
     */
    fun postEVLiveStudioReceiveComment(vid: String, commentList: ArrayList<LiveStudioCommentInfo>) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioReceiveComment::class) {
                    Logger.log(TAG, "postEVLiveStudioReceiveComment vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, commentList)
                    }
                }
            }
        }
    }

    /**
     * The JSON text is passed on unparsed, and any parsing is left to the subscriber's method.
     */
    fun postEVLiveStudioReceiveCustomMessage(vid: String, json: String) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioReceiveCustomMessage::class) {
                    Logger.log(TAG, "postEVLiveStudioReceiveCustomMessage vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, json)
                    }
                }
            }
        }
    }

    /**
     * Gift receipt is keyed to EVLiveStudioReceiveGift, apart from EVLiveStudioGiftAnimation.
     * Posting gifts here does not reach animation methods.
     */
    fun postEVLiveStudioReceiveGift(vid: String, giftList: ArrayList<LiveStudioGiftInfo>) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioReceiveGift::class) {
                    Logger.log(TAG, "postEVLiveStudioReceiveGift vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, giftList)
                    }
                }
            }
        }
    }

    /**
     * The list holds LiveStudioRedEnvelopeInfo items despite the parameter's name, and goes to
     * methods marked EVLiveStudioRedEnvelopeInfo.
     */
    fun postEVLiveStudioRedEnvelopeInfo(vid: String, giftList: ArrayList<LiveStudioRedEnvelopeInfo>) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioRedEnvelopeInfo::class) {
                    Logger.log(TAG, "postEVLiveStudioRedEnvelopeInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, giftList)
                    }
                }
            }
        }
    }

    /**
     * Takes a list of LiveStudioUserInfo, the same element type as the join, leave and watcher
     * lists. Only the annotation class decides which of those methods receives it.
     */
    fun postEVLiveStudioShutUpListInfo(vid: String, shutUpUserList: ArrayList<LiveStudioUserInfo>) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioShutUpListInfo::class) {
                    Logger.log(TAG, "postEVLiveStudioShutUpListInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, shutUpUserList)
                    }
                }
            }
        }
    }

    /**
     * Delivers a single LiveStudioTopicInfo object rather than a list.
     */
    fun postEVLiveStudioTopicInfo(vid: String, liveStudioTopicInfo: LiveStudioTopicInfo) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioTopicInfo::class) {
                    Logger.log(TAG, "postEVLiveStudioTopicInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, liveStudioTopicInfo)
                    }
                }
            }
        }
    }

    /**
     * Users who joined go only to EVLiveStudioUserJoinListInfo methods.
     */
    fun postEVLiveStudioUserJoinListInfo(vid: String, userJoinList: ArrayList<LiveStudioUserInfo>) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioUserJoinListInfo::class) {
                    Logger.log(TAG, "postEVLiveStudioUserJoinListInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, userJoinList)
                    }
                }
            }
        }
    }

    /**
     * Users who left go only to EVLiveStudioUserLeaveListInfo methods.
     */
    fun postEVLiveStudioUserLeaveListInfo(vid: String, userLeaveList: ArrayList<LiveStudioUserInfo>) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioUserLeaveListInfo::class) {
                    Logger.log(TAG, "postEVLiveStudioUserLeaveListInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, userLeaveList)
                    }
                }
            }
        }
    }

    /**
     * The current watcher list goes only to EVLiveStudioWatcherListInfo methods.
     */
    fun postEVLiveStudioWatcherListInfo(vid: String, watchingUserList: ArrayList<LiveStudioUserInfo>) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioWatcherListInfo::class) {
                    Logger.log(TAG, "postEVLiveStudioWatcherListInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, watchingUserList)
                    }
                }
            }
        }
    }

    /**
     * Delivers one LiveStudioRealTimeInfo object to methods marked EVLiveStudioRealTimeInfo.
     */
    fun postLiveStudioRealTimeInfo(vid: String, liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioRealTimeInfo::class) {
                    Logger.log(TAG, "postLiveStudioRealTimeInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, liveStudioRealTimeInfo)
                    }
                }
            }
        }
    }

    /**
     * Goes to methods marked EVLiveStudioSelfPermissionUpdate, an annotation name that differs
     * from the payload type's name.
     */
    fun postLiveStudioSelfPermissionUpdateInfo(vid: String, liveStudioSelfPermissionUpdateInfo: LiveStudioSelfPermissionUpdateInfo) {
        // Unlike the other post methods, this one logs the subscriber count before scanning, even
        // when no entry matches.
        Logger.log(TAG, "postLiveStudioSelfPermissionUpdateInfo mEVLiveStudioMessageMonitorMethodMap.size = ${mEVLiveStudioMessageMonitorMethodMap.size}")
        mEVLiveStudioMessageMonitorMethodMap.entries.forEach { any ->
            any.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioSelfPermissionUpdate::class) {
                    Logger.log(TAG, "postLiveStudioSelfPermissionUpdateInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, liveStudioSelfPermissionUpdateInfo)
                    }
                }
            }
        }
    }

    /**
     * A null subscriber is ignored. Registering the same subscriber again replaces its whole entry list, so only
     * the latest vid's methods stay reachable for it.
     */
    fun register(subscriber: Any?, vid: String) {
        if (subscriber != null) {
            // Besides the subscriber, vid is the only input to the lookup. The post methods later
            // compare each entry's vid against the vid they are given.
            val methods = AnnotationUtils.findAnnotationMethod(subscriber, vid)
            // A new list from findAnnotationMethod overwrites any earlier list for this subscriber rather
            // than merging with it.
            mEVLiveStudioMessageMonitorMethodMap[subscriber] = methods
        }
    }

    /**
     * vid is ignored here. All of subscriber's entries are dropped whatever vid they were registered
     * with, and an unknown or null subscriber changes nothing.
     */
    fun unregister(subscriber: Any?, vid: String) {
        if (subscriber != null) {
            // Runnables already queued on mUiHandler for this subscriber are not removed, so a
            // delivery posted just before unregister still runs afterwards.
            mEVLiveStudioMessageMonitorMethodMap.remove(subscriber)
        }
    }

}
