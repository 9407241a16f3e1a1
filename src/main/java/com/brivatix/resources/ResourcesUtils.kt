/*
 * Gift lookups query Room on an IO thread and pass the first matching row to a callback on the
 * main thread. The object also starts and stops DownloadService with the context from
 * ResourceStateChecker. The intent built at start is kept so that the later stop targets the same
 * service.
 */
package com.brivatix.resources

import android.content.Intent

import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.service.DownloadService

import entity.GiftItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object ResourcesUtils : ResourceStateChecker() {
    /**
     * Set by startDownloadService and cleared by stopDownloadService. Null means there is nothing
     * to stop.
     */
    private var serviceIntent: Intent? = null

    /**
     * The listener is never called when the query returns no row. Errors are only printed.
     */
    fun selectGiftInfo(giftId: Int, listener: (GiftItem) -> Unit) {
        Observable.just(giftId)
            .subscribeOn(Schedulers.io())
            .map { id: Int -> ResourcesDatabase.getDatabase().giftDao().queryGift(id) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    it.firstOrNull()?.let {
                        listener.invoke(it)
                    }
                }
            )

    }

    fun loadGiftResource(giftId: Int, listener: (GiftItem) -> Unit) = selectGiftInfo(giftId, listener)

    fun getGiftResource(giftId: Int, listener: (GiftItem) -> Unit) = selectGiftInfo(giftId, listener)

    fun startDownloadService() {
        serviceIntent = Intent(ResourceStateChecker.getContext(), DownloadService::class.java)
        ResourceStateChecker.getContext().startService(serviceIntent)
    }

    /**
     * Without an earlier start this does nothing.
     */
    fun stopDownloadService() {
        serviceIntent?.let {
            ResourceStateChecker.getContext().stopService(it)
        }
        serviceIntent = null
    }


}
