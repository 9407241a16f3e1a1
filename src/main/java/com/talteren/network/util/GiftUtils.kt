/*
 * Looks up gift entries by gift id or tab id in the list returned by
 * AppResources.instance.getGifts(). Three of the lookups scan that list on the RxJava io scheduler
 * and pass the result to a callback on the Android main thread, while findGiftById scans
 * synchronously on the calling thread. A null id or tab id is answered at once on the calling
 * thread with an empty string, null or an empty list. Each call reads the gift list again, so no
 * state is kept between calls.
 */
package com.talteren.network.util

import com.renrovia.network.cache.AppResources
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import entity.GiftItem

object GiftUtils {

    /**
     * 根据礼物id获取礼物图标
     * @param giftId 礼物id
     */
    fun getGiftIconById(giftId: Int?, listener: (String) -> Unit) {
        if (giftId == null) {
            listener("")
            return
        }
        // The scan runs on an io thread; if it throws, the error is only printed and listener is
        // never called.
        Observable.just(giftId).subscribeOn(Schedulers.io())
                .map {
                    val list: ArrayList<GiftItem> = AppResources.instance.getGifts()
                    for (gift in list) {
                        if (gift.id == it) {
                            // A matching gift with a null icon yields an empty string, the same as
                            // no match, so callers cannot tell the two apart.
                            return@map gift.icon ?: ""
                        }
                    }
                    return@map ""
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                }, onComplete = {}, onNext = {
                    listener(it)
                })
    }

    /**
     * 根据礼物id获取礼物信息
     * @param id 礼物id
     */
    fun findGiftById(id: Int?): GiftItem? {
        // Runs on the caller's thread; if ids repeat, the first matching gift in list order is
        // returned.
        if (id == null) {
            return null
        }
        val list: ArrayList<GiftItem> = AppResources.instance.getGifts()
        for (it in list) {
            if (it.id == id) {
                return it
            }
        }
        return null
    }

    /**
     * 根据礼物id获取礼物信息
     * @param giftId 礼物id
     */
    fun getGiftInfoById(giftId: Int?, listener: (GiftItem?) -> Unit) {
        if (giftId == null) {
            listener(null)
            return
        }
        Observable.just(giftId).subscribeOn(Schedulers.io())
                .map {
                    val list: ArrayList<GiftItem> = AppResources.instance.getGifts()
                    for (gift in list) {
                        if (gift.id == it) {
                            return@map gift
                        }
                    }
                    // map cannot emit null in RxJava 2, so a new GiftItem() is emitted instead;
                    // onNext turns any item whose id differs from giftId into null.
                    return@map GiftItem()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                }, onComplete = {}, onNext = {
                    if (it.id != giftId) {
                        listener(null)
                    } else {
                        listener(it)
                    }
                })
    }

    /**
     * 根据[tabId]获取礼物信息
     * @param tabId 礼物tabId
     */
    fun getGiftsByTabId(tabId: Int?, listener: (ArrayList<GiftItem>) -> Unit) {
        // The list is filled on the io thread and the same instance reaches listener on the main
        // thread; a null tabId gets it empty and synchronously.
        val giftsList: ArrayList<GiftItem> = ArrayList()
        if (tabId == null) {
            listener(giftsList)
            return
        }
        Observable.just(tabId).subscribeOn(Schedulers.io())
                .map {
                    val list: ArrayList<GiftItem> = AppResources.instance.getGifts()
                    list.forEachIndexed { _, gift ->
                        if (gift.tabId == tabId) {
                            giftsList.add(gift)
                        }
                    }
                    return@map giftsList
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                }, onComplete = {}, onNext = {
                    listener(it)
                })
    }
}
