/*
 * Stores one boolean per guide in a private SharedPreferences file, shared through a process-wide
 * singleton. Each getter returns true until its setter has written false, so a fresh install shows
 * every guide. Every accessor is synchronized on the instance.
 */
package app.guide

import android.content.Context
import android.content.SharedPreferences

class GuideCache private constructor(context: Context) {

    private val sp: SharedPreferences = context.getSharedPreferences("GUIDE_CACHE", Context.MODE_PRIVATE)


    @Synchronized
    fun setShowPkSendGiftGuide(isShow: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // getter called later sees the new value.
        sp.edit().putBoolean(TYPE_IS_SHOW_LIVE_ROOM_PK_SEND_GIFT, isShow).apply()
    }

    @Synchronized
    fun setShowAssignmentGuide(isShow: Boolean) {
        sp.edit().putBoolean(TYPE_IS_SHOW_LIVE_ROOM_ASSIGNMENT, isShow).apply()
    }

    @Synchronized
    fun setShowHomeHotGuide(isShow: Boolean) {
        sp.edit().putBoolean(TYPE_IS_SHOW_HOME_HOT, isShow).apply()
    }

    @Synchronized
    fun isShowPkSendGiftGuide(): Boolean {
        return sp.getBoolean(TYPE_IS_SHOW_LIVE_ROOM_PK_SEND_GIFT, true)
    }

    @Synchronized
    fun isShowAssignmentGuide(): Boolean {
        return sp.getBoolean(TYPE_IS_SHOW_LIVE_ROOM_ASSIGNMENT, true)
    }

    @Synchronized
    fun isShowHomeHotGuide(): Boolean {
        return sp.getBoolean(TYPE_IS_SHOW_HOME_HOT, true)
    }

    companion object {
        private const val TYPE_IS_SHOW_LIVE_ROOM_PK_SEND_GIFT = "IS_SHOW_LIVE_ROOM_PK_SEND_GIFT_GUIDE"
        private const val TYPE_IS_SHOW_LIVE_ROOM_ASSIGNMENT = "IS_SHOW_LIVE_ROOM_ASSIGNMENT_GUIDE"
        private const val TYPE_IS_SHOW_HOME_HOT = "IS_SHOW_HOME_HOT_GUIDE"
        @Volatile
        private var instance: GuideCache? = null

        /**
         * Double-checked locking on the volatile field: only the first caller's context opens the
         * preferences, and later contexts are ignored.
         */
        fun getInstance(context: Context): GuideCache {
            var instance = GuideCache.instance
            if (instance == null) {
                synchronized(this) {
                    instance = GuideCache.instance
                    if (instance == null) {
                        instance = GuideCache(context)
                        GuideCache.instance = instance
                    }
                }
            }
            return instance!!
        }
    }
}
