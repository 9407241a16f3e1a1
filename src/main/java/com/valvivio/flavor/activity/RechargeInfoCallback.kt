/*
 * Stores the recharge info response in the app prefs: with a non-null body it saves the
 * first-recharge flag, the show flag and the whole entity as JSON, and resets first_recharge_count
 * to 0, while a null body leaves the prefs unchanged.
 */
package com.valvivio.flavor.activity

import com.lzy.okgo.model.Response
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.RechargeInfoEntity
import com.valvivio.video.utils.JsonUtils
import json.callback.StatusCodeCallback

internal class RechargeInfoCallback : StatusCodeCallback<RechargeInfoEntity>() {

    override fun onSuccess(response: Response<RechargeInfoEntity>) {
        val result = response.body()
        if (result != null) {
            YZBApplication.getPrefs().putBoolean("key_is_recharge", result.isFirstRcharge)
            YZBApplication.getPrefs().putBoolean("key_is_recharge_show", result.isShow)
            YZBApplication.getPrefs().putString("key_first_recharge_info", JsonUtils.toJson(result))
            YZBApplication.getPrefs().putInt("first_recharge_count", 0)
            "oneRechargeRequest  " + JsonUtils.toJson(result)

        }
    }

}
