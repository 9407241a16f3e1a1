/*
 * Starts two background fetches whose results are stored locally rather than returned: the
 * splash-screen list is written to AppLocalConfig inside the stream, and user remarks are saved
 * through UserHelper from the observer. Each chain subscribes on the io scheduler and observes on
 * the Android main thread, so observer callbacks run on the UI thread. Neither method returns a
 * handle or reports failure to callers, and every failure callback shown is empty.
 */
package com.brivatix.video.net

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.network.bean.SplashScreenEntity
import com.renrovia.network.bean.UserRemarks
import network.ApiClient
import repository.AppgwRepository
import com.valvivio.video.utils.UserHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
object ApiUtil {
    fun fetchSplashScreen() {
        val observable: Observable<ArrayList<SplashScreenEntity>> =
            ApiClient.getSplashScreenList().subscribeOn(Schedulers.io())
        // The lambda given to doOnNext stores the list; the observer callbacks are empty, so that store
        // is this chain's only effect.
        observable.doOnNext {
            // Sits before observeOn, so the store runs on the emitting thread rather than the main
            // thread.
            AppLocalConfig.setSplashScreenList(it)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SplashScreenObserver())
    }

    fun fetchUserRemarks() {
        AppgwRepository.getUserRemarks().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserRemarksObserver())
    }

    private class SplashScreenObserver :
        ResponseObserver<ArrayList<SplashScreenEntity>, Any>() {
        override fun onSuccess(t: ArrayList<SplashScreenEntity>) {

        }

        override fun onFail(response: FailResponse<Any>?) {
        }

        override fun onError(e: Throwable) {
        }
    }

    /**
     * Overrides onException instead of onError, unlike SplashScreenObserver.
     */
    private class UserRemarksObserver : ResponseObserver<UserRemarks, Any>() {
        override fun onSuccess(data: UserRemarks?) {
            val remarkList = data?.remarklist
            // isNullOrEmpty covers both a null response and an empty list, so an empty result
            // never overwrites remarks saved earlier.
            if (!remarkList.isNullOrEmpty()) {
                UserHelper.saveRemarkList(EVBaseNetworkClient.getInstanceLazy(), remarkList)
            }
        }

        override fun onFail(response: FailResponse<Any>?) {
        }

        override fun onException(e: Throwable) {
        }
    }
}
