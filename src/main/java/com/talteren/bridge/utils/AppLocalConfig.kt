/*
 * Keeps settings in one MMKV file. Flags and numbers sit under fixed keys, and per-user and
 * per-anchor values under a prefix plus the id. The logged-in user, the splash list and the name
 * sets are stored as Gson JSON strings. Most methods live on the companion, while
 * addPrivateManager, removePrivateManager and dismissInterestLabel are members reached through
 * instance. For the JSON entries an empty stored string counts as absent, which is how logout and
 * an empty splash list clear them.
 */
package com.talteren.bridge.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renrovia.network.bean.SplashScreenEntity
import com.renrovia.network.bean.UserInfoEntity
import com.tencent.mmkv.MMKV
import session.UserSession

/**
 * 本地配置：当前登录用户、开屏广告、开关项和按用户/主播记录的小数据，保存在 MMKV
 */
class AppLocalConfig private constructor() {

    /**
     * 私密直播间管理员
     */
    fun addPrivateManager(name: String?) {
        name ?: return
        // Adding a name already present leaves the set unchanged: for example, [a] plus a stays
        // [a], though it is written again.
        saveStringSet(KEY_PRIVATE_MANAGERS, getStringSet(KEY_PRIVATE_MANAGERS) + name)
    }

    fun removePrivateManager(name: String?) {
        name ?: return
        // Removing an absent name writes the same set back.
        saveStringSet(KEY_PRIVATE_MANAGERS, getStringSet(KEY_PRIVATE_MANAGERS) - name)
    }

    /**
     * 兴趣标签页已关闭，该用户不再弹出
     */
    fun dismissInterestLabel(userId: String) {
        // There is one flag per user, under the prefix plus userId; for example, userId 7 gives
        // the key interest_label_dismissed_7.
        store.encode(KEY_INTEREST_LABEL_DISMISSED + userId, true)
    }

    companion object {
        private const val KEY_USER_INFO = "user_info"
        private const val KEY_SPLASH_SCREEN_LIST = "splash_screen_list"
        private const val KEY_DEVELOPER_MODE = "developer_mode"
        private const val KEY_FLOAT_WINDOW_SWITCH = "float_window_switch"
        private const val KEY_SHOW_OPEN_FLOAT_WINDOW_TIP = "show_open_float_window_tip"
        private const val KEY_GIFT_ANIMATION_SWITCH = "gift_animation_switch"
        private const val KEY_SHOW_CALL_LOG_VIEW = "show_call_log_view"
        private const val KEY_HOME_PAGE_BLACK_WHITE = "home_page_black_white"
        private const val KEY_ACCEPT_ADVERTISING_RECOMMEND = "accept_advertising_recommend"
        private const val KEY_ACCEPT_PERSONALIZED_RECOMMEND = "accept_personalized_recommend"
        private const val KEY_LAST_LOGIN_COUNTRY_CODE = "last_login_country_code"
        private const val KEY_LAST_LOGIN_PHONE_NUMBER = "last_login_phone_number"
        private const val KEY_PRAISE_NUM = "praise_num_"
        private const val KEY_MANAGED_STUDIOS = "managed_studios"
        private const val KEY_PRIVATE_MANAGERS = "private_managers"
        private const val KEY_INTEREST_LABEL_DISMISSED = "interest_label_dismissed_"
        private const val KEY_TASK_BOX_DAY = "task_box_day"
        private const val KEY_TASK_BOX_TIME = "task_box_time"

        /**
         * The constructor is private, so this single object is the only way to reach the member
         * methods above.
         */
        @JvmField
        val instance = AppLocalConfig()

        /**
         * The store opens lazily on first use, so MMKV must be initialized before any method here
         * touches it.
         */
        private val store: MMKV by lazy { MMKV.mmkvWithID("AppLocalConfig") }

        private val gson = Gson()

        private fun getStringSet(key: String): Set<String> {
            // A missing key and an empty string both give an empty set. Otherwise the text is
            // parsed as a JSON string array.
            val json = store.decodeString(key, null)?.takeIf { it.isNotEmpty() } ?: return emptySet()
            return gson.fromJson<Set<String>>(json, object : TypeToken<Set<String>>() {}.type)
        }

        private fun saveStringSet(key: String, set: Set<String>) {
            store.encode(key, gson.toJson(set))
        }

        @JvmStatic
        fun getCurrentUserInfo(): UserInfoEntity? {
            // logout stores an empty string, which this treats as no user, returning null.
            val json = store.decodeString(KEY_USER_INFO, null)?.takeIf { it.isNotEmpty() } ?: return null
            return gson.fromJson(json, UserInfoEntity::class.java)
        }

        @JvmStatic
        fun getUserInfo(): UserInfoEntity? = getCurrentUserInfo()

        @JvmStatic
        fun saveUserInfo(userInfo: UserInfoEntity?) {
            // A null argument is ignored, leaving any stored user in place. With an empty session
            // name any user is saved, while a session name of A rejects a user named B.
            userInfo ?: return
            // only the logged-in user (the session's name, saved at login before its info loads) is kept
            if (UserSession.userName.let { !it.isNullOrEmpty() && it != userInfo.name }) return
            store.encode(KEY_USER_INFO, gson.toJson(userInfo))
        }

        /**
         * 退出登录：清除当前用户
         */
        @JvmStatic
        fun logout() {
            // This writes an empty string instead of removing the key, and each JSON reader here
            // treats an empty string as absent.
            store.encode(KEY_USER_INFO, "")
        }

        /**
         * Returns false when no user is stored, as isStealth below also does.
         */
        @JvmStatic
        fun isPhoneBound(): Boolean = getCurrentUserInfo()?.isBindPhone() ?: false

        /**
         * 直播隐身
         */
        @JvmStatic
        fun isStealth(): Boolean = getCurrentUserInfo()?.liveStealth ?: false

        @JvmStatic
        fun getSplashScreenList(): ArrayList<SplashScreenEntity>? {
            val json = store.decodeString(KEY_SPLASH_SCREEN_LIST, null)?.takeIf { it.isNotEmpty() } ?: return null
            // Gson needs the TypeToken to keep the element type; a plain ArrayList class would
            // give untyped maps.
            return gson.fromJson(json, object : TypeToken<ArrayList<SplashScreenEntity>>() {}.type)
        }

        @JvmStatic
        fun saveSplashScreenList(list: List<SplashScreenEntity>?) {
            // no posters: nothing stored, so the ad screen finishes at once (getSplashScreenList gives null)
            store.encode(KEY_SPLASH_SCREEN_LIST, if (list.isNullOrEmpty()) "" else gson.toJson(list))
        }

        @JvmStatic
        fun setSplashScreenList(list: List<SplashScreenEntity>?) = saveSplashScreenList(list)

        /**
         * Each flag falls back to its default when never written. Developer mode, float window,
         * call log view and black-white are off by default. The float-window tip, gift animation
         * and both recommend options are on.
         */
        @JvmStatic
        fun isDeveloperMode(): Boolean = store.decodeBool(KEY_DEVELOPER_MODE, false)

        @JvmStatic
        fun setDeveloperMode(enable: Boolean) {
            store.encode(KEY_DEVELOPER_MODE, enable)
        }

        /**
         * 直播间小窗开关
         */
        var floatWindowSwitch: Boolean
            get() = store.decodeBool(KEY_FLOAT_WINDOW_SWITCH, false)
            set(value) {
                store.encode(KEY_FLOAT_WINDOW_SWITCH, value)
            }

        val isFloatWindowSwitchOpen: Boolean
            get() = floatWindowSwitch

        /**
         * 退出直播间时提示开启小窗，提示一次后关闭
         */
        var showOpenFloatWindowTip: Boolean
            get() = store.decodeBool(KEY_SHOW_OPEN_FLOAT_WINDOW_TIP, true)
            set(value) {
                store.encode(KEY_SHOW_OPEN_FLOAT_WINDOW_TIP, value)
            }

        val isShowOpenFloatWindowTip: Boolean
            get() = showOpenFloatWindowTip

        @JvmStatic
        fun isGiftAnimationSwitch(): Boolean = store.decodeBool(KEY_GIFT_ANIMATION_SWITCH, true)

        @JvmStatic
        fun setGiftAnimationSwitch(enable: Boolean) {
            store.encode(KEY_GIFT_ANIMATION_SWITCH, enable)
        }

        @JvmStatic
        fun isShowCallLogView(): Boolean = store.decodeBool(KEY_SHOW_CALL_LOG_VIEW, false)

        @JvmStatic
        fun setShowCallLogView(show: Boolean) {
            store.encode(KEY_SHOW_CALL_LOG_VIEW, show)
        }

        @JvmStatic
        fun isHomePageBlackWhiteSwitch(): Boolean = store.decodeBool(KEY_HOME_PAGE_BLACK_WHITE, false)

        @JvmStatic
        fun setHomePageBlackWhiteSwitch(enable: Boolean) {
            store.encode(KEY_HOME_PAGE_BLACK_WHITE, enable)
        }

        @JvmStatic
        fun isAcceptAdvertisingRecommend(): Boolean = store.decodeBool(KEY_ACCEPT_ADVERTISING_RECOMMEND, true)

        @JvmStatic
        fun setAcceptAdvertisingRecommend(accept: Boolean) {
            store.encode(KEY_ACCEPT_ADVERTISING_RECOMMEND, accept)
        }

        @JvmStatic
        fun isAcceptPersonalizedRecommend(): Boolean = store.decodeBool(KEY_ACCEPT_PERSONALIZED_RECOMMEND, true)

        @JvmStatic
        fun setAcceptPersonalizedRecommend(accept: Boolean) {
            store.encode(KEY_ACCEPT_PERSONALIZED_RECOMMEND, accept)
        }

        @JvmStatic
        fun saveLastLoginCountryCode(countryCode: String?) {
            store.encode(KEY_LAST_LOGIN_COUNTRY_CODE, countryCode ?: "")
        }

        @JvmStatic
        fun saveLastLoginPhoneNumber(phoneNumber: String?) {
            store.encode(KEY_LAST_LOGIN_PHONE_NUMBER, phoneNumber ?: "")
        }

        /**
         * Returns null only when no number was ever saved; a saved null comes back as an empty
         * string.
         */
        @JvmStatic
        fun getLastLoginPhoneNumber(): String? = store.decodeString(KEY_LAST_LOGIN_PHONE_NUMBER, null)

        /**
         * 主播的点赞奖励（热度卡）数量
         */
        @JvmStatic
        fun savePraiseNum(anchorId: String?, praiseNum: Int) {
            // The key is the prefix plus anchorId. A null id gives praise_num_null, which every
            // null-id call shares.
            store.encode(KEY_PRAISE_NUM + anchorId, praiseNum)
        }

        /**
         * Returns 0 for an anchor that was never saved.
         */
        @JvmStatic
        fun getPraiseNum(anchorId: String?): Int = store.decodeInt(KEY_PRAISE_NUM + anchorId, 0)

        /**
         * 当前用户担任房管的直播间
         */
        @JvmStatic
        fun addManagedStudio(anchorName: String?) {
            // A null name changes nothing, and the set follows the same JSON add and remove as the
            // private managers.
            anchorName ?: return
            saveStringSet(KEY_MANAGED_STUDIOS, getStringSet(KEY_MANAGED_STUDIOS) + anchorName)
        }

        @JvmStatic
        fun removeManagedStudio(anchorName: String?) {
            anchorName ?: return
            saveStringSet(KEY_MANAGED_STUDIOS, getStringSet(KEY_MANAGED_STUDIOS) - anchorName)
        }

        /**
         * 直播间宝箱：记录的日期与剩余秒数
         */
        @JvmStatic
        fun getTaskBoxDay(): String? = store.decodeString(KEY_TASK_BOX_DAY, null)

        @JvmStatic
        fun saveTaskBoxDay(day: String) {
            store.encode(KEY_TASK_BOX_DAY, day)
        }

        /**
         * defaultTime comes back when no time was saved. The day and the seconds sit under
         * separate keys and are written separately.
         */
        @JvmStatic
        fun getTaskBoxTime(defaultTime: Int): Int = store.decodeInt(KEY_TASK_BOX_TIME, defaultTime)

        @JvmStatic
        fun saveTaskBoxTime(time: Int) {
            store.encode(KEY_TASK_BOX_TIME, time)
        }
    }
}
