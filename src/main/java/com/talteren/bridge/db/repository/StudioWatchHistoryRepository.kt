/*
 * Records and looks up the current user's visits to anchors' studios through the Room DAO. Each
 * DAO call runs on the RxJava io scheduler, and its result is delivered to the caller's listener
 * on the Android main thread. The DAO is fetched lazily on first use, which also builds the
 * database singleton. onError handlers are empty, so a failed insert or query ends without calling
 * the listener at all.
 */
package com.talteren.bridge.db.repository

import com.talteren.bridge.db.RenroViaDatabase
import com.renrovia.common.util.DateFormatter
import dao.StudioWatchHistoryDao
import entity.StudioWatchHistory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import session.UserSession

object StudioWatchHistoryRepository {

    private val studioWatchHistoryDao by lazy { RenroViaDatabase.getDatabase().getStudioWatchHistoryDao() }

    private fun getCurrentUserId(): String {
        // With no user id in the session, the empty string is used as the id for both inserts and
        // lookups.
        return UserSession.getUserId() ?: ""
    }

    private fun getDao(): StudioWatchHistoryDao {
        return studioWatchHistoryDao
    }

    fun insertStudioWatchHistory(
        anchorName: String?, anchorNickname: String?, anchorLogo: String?,
        listener: ((insertResult: Boolean) -> Unit)? = null
    ) {
        val studioWatchHistory =
            StudioWatchHistory().apply {
                userId = getCurrentUserId()
                this.anchorName = anchorName
                this.anchorNickname = anchorNickname
                this.anchorLogo = anchorLogo
                // Epoch milliseconds at the moment of the call; isTodayWatched later reads this
                // value back.
                watchTime = System.currentTimeMillis()
            }
        Observable.just(studioWatchHistory)
            .subscribeOn(Schedulers.io())
            .map {
                // The listener receives true only when the value returned by insert is greater
                // than 0.
                getDao().insert(it)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                },
                onComplete = {
                },
                onNext = { results ->
                    listener?.invoke(0L < results)
                }
            )
    }

    /**
     * 查询是否今天访问过
     */
    fun isTodayWatched(anchorName: String?, listener: (Boolean) -> Unit) {
        selectLastWatchStudioTime(anchorName) { lastWatchTime ->
            lastWatchTime ?: let {
                // No earlier visit, or a blank anchor name, answers false.
                listener(false)
                return@selectLastWatchStudioTime
            }
            // Otherwise the answer is whatever DateFormatter.isToday says about the latest stored
            // timestamp.
            listener(DateFormatter.isToday(lastWatchTime))
        }
    }

    private fun selectLastWatchStudioTime(anchorName: String?, listener: (Long?) -> Unit) {
        // A null or empty name answers null at once on the calling thread, without touching the
        // database.
        if (anchorName.isNullOrEmpty()) {
            listener(null)
            return
        }
        Observable.just(anchorName)
            .subscribeOn(Schedulers.io())
            .map {
                // Only the first returned row's watchTime is used, so which visit counts depends
                // on the DAO query's ordering; an empty result gives null.
                getDao().queryByUserAndAnchor(getCurrentUserId(), anchorName)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                },
                onComplete = {
                },
                onNext = {
                    listener(it.firstOrNull()?.watchTime)
                }
            )
    }
}
