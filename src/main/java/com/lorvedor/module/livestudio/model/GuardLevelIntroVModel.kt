/*
 * Fetches two rule contents and publishes each in its own LiveData. loadIntroRules reads FansApi
 * into introRules, and loadGuardRules reads GuardRulesApi into guardRules; the two calls are
 * independent and can run in any order. Both fetch on the io scheduler and observe on the main
 * thread, which lets onSuccess assign value directly rather than posting it.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.RulesContentEntity
import io.reactivex.disposables.Disposable
import api.FansApi
import api.GuardRulesApi

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class GuardLevelIntroVModel : ViewModel() {
    val guardRules = MutableLiveData<RulesContentEntity>()
    val introRules = MutableLiveData<RulesContentEntity>()

    fun loadIntroRules(){
        FansApi.getRulesContent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :ResponseObserver<RulesContentEntity,Any>(){
                override fun onSuccess(t: RulesContentEntity) {
                    // A failed or erroring request leaves introRules unchanged, so observers only
                    // ever receive successful results.
                    introRules.value = t
                }

                override fun onFail(response: FailResponse<Any>?) {

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    fun loadGuardRules(){
        GuardRulesApi.getGuardRules()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :ResponseObserver<RulesContentEntity,Any>(){
                override fun onSuccess(t: RulesContentEntity) {
                    // Handled the same way as loadIntroRules, except the result goes to
                    // guardRules.
                    guardRules.value = t
                }

                override fun onFail(response: FailResponse<Any>?) {

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }
}
