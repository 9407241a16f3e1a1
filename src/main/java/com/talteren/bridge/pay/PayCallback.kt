/*
 * Receives a payment's outcome: success with an optional bundle, failure, or cancellation.
 */
package com.talteren.bridge.pay

import android.os.Bundle

/**
 * 微信支付结果回调
 */
interface PayCallback {

    fun onPaySuccess(bundle: Bundle?)

    fun onPayFailed()

    fun onCancel()
}
