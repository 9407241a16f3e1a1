/*
 * Keeps a per-day record of at most two rejected private chat invitations in one SharedPreferences
 * file, stored as timestamps under today's date key with suffix _1 or _2. tryRecordReject fills
 * those slots in order and shouldShowReverseInvite reads them. On a new day, the first call of
 * either method finds no _1 key and wipes the whole file, so keys from older days never pile up.
 */
package app.chat

import android.content.Context
import android.content.SharedPreferences
import com.valvivio.video.utils.LogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PrivateChatRejectRecord {
    private val tag = PrivateChatRejectRecord::class.java.simpleName

    /**
     * SimpleDateFormat uses the device's default time zone, so the date key and both slots roll
     * over at local midnight.
     */
    private fun buildFirstRejectKey(): String {
        val date = Date(System.currentTimeMillis())
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val timeStr = simpleDateFormat.format(date)
        return String.format("%s_1", timeStr)
    }

    private fun buildSecondRejectKey(): String {
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val timeStr = simpleDateFormat.format(Date(System.currentTimeMillis()))
        return String.format("%s_2", timeStr)
    }

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("private_chat_call_come_in_flag_helper", Context.MODE_PRIVATE)
    }

    /**
     * 每天要判断有没有拒绝过
     * 如果第一次拒绝接听，就记录这第一次拒绝接听的时间
     * 第二次拒绝接听，再次记录这个时间
     * 已经记录过两次时返回 false
     * */
    fun tryRecordReject(context: Context): Boolean {
        val key1 = buildFirstRejectKey()
        val time1 = getPrefs(context).getLong(key1, -1L)
        if (-1L == time1) {
            //找不到第一次记录的时间，说明今天还没有开始拒绝过，可以拒绝一次并且记录第一次的时间
            clearRejectRecords(context)
            getPrefs(context).edit().putLong(key1, System.currentTimeMillis()).apply()
            LogUtils.log(tag, "记录今天第一次拒绝密聊邀请的时间")
            return true
        } else {
            val key2 = buildSecondRejectKey()
            val time2 = getPrefs(context).getLong(key2, -1L)
            if (-1L == time2) {
                //找不到第二次记录的时间，说明今天拒绝过一次了，但是找不到第二次拒绝的时间，此时可以再拒绝一次并且记录第二次的时间
                getPrefs(context).edit().putLong(key2, System.currentTimeMillis()).apply()
                LogUtils.log(tag, "记录今天第二次拒绝密聊邀请的时间")
                return true
            } else {
                //找得到第二次记录的时间，说明今天已经拒绝过两次，不可以再拒接
                LogUtils.log(tag, "今天已经记录了2次拒绝，不能多次")
                return false
            }
        }
    }

    /**
     * 判断能否弹出密聊邀请
     * 今天还没有第一次拒绝的记录时可以弹出
     * 已经有第二次拒绝的记录时不能弹出
     * 否则需要当前时间距离第一次拒绝接听的时间超过了 DELAY_TIME
     * */
    fun shouldShowReverseInvite(context: Context): Boolean {
        val key1 = buildFirstRejectKey()
        val time1 = getPrefs(context).getLong(key1, -1L)
        if (-1L == time1) {
            clearRejectRecords(context)
            LogUtils.log(tag, "今天还拒绝接听过, 可以弹出反向密聊邀请")
            return true
        } else {
            val key2 = buildSecondRejectKey()
            val time2 = getPrefs(context).getLong(key2, -1L)
            return if (-1L == time2) {
                // Holds the invite back for 300000 ms after the first reject. Rejected at t, a
                // check at t+4 min gives false, and a check at t+5 min or later gives true. A
                // clock moved backwards makes the gap negative, which also gives false.
                if (5 * 60 * 1000L > System.currentTimeMillis() - time1) {
                    LogUtils.log(tag, "当前距离第一次拒绝接听的时间还没有达到 DELAY_TIME")
                    false
                } else {
                    LogUtils.log(tag, "key1 = $key1  key2 = $key2")
                    LogUtils.log(tag, "time1 = $time1  time2 = $time2")
                    LogUtils.log(tag, "时间超过了 DELAY_TIME，可以在此弹出密聊邀请。")
                    true
                }
            } else {
                LogUtils.log(tag, "第二次已经拒绝过了，今天不能再弹出密聊邀请了")
                false
            }
        }
    }

    /**
     * Clears the whole preferences file, not only today's keys. Both public methods call it when
     * today's first slot is empty.
     */
    fun clearRejectRecords(context: Context) {
        getPrefs(context).edit().clear().apply()
    }

}
