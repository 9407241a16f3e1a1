/*
 * Subscribes to the splash list response with empty success, exception and failure handlers, so
 * results and errors are consumed silently.
 */
package com.talteren.bridge.activity

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.SplashScreenEntity

class SplashScreenObserver : ResponseObserver<ArrayList<SplashScreenEntity>, Any>() {
    override fun onSuccess(t: ArrayList<SplashScreenEntity>) {

    }

    override fun onException(e: Throwable) {

    }

    override fun onFail(response: FailResponse<Any>?) {

    }
}
