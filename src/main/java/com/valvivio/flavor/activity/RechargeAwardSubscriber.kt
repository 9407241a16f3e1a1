/*
 * Caches the fetched recharge awards as JSON under first_recharge_award_list, with "[]" when
 * serialization yields null, and publishes whether the list is empty on the key_award_list
 * channel.
 */
package com.valvivio.flavor.activity

import app.live.base.rx.BaseSubscriber
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.recharge.RechargeAward
import com.talteren.bridge.livedata.LiveDataBusX
import com.valvivio.video.utils.JsonUtils

class RechargeAwardSubscriber : BaseSubscriber<List<RechargeAward>>() {

    override fun onNext(rechargeAwards: List<RechargeAward>) {
        super.onNext(rechargeAwards)
        val countText = "礼物数量：${rechargeAwards.size}"
        YZBApplication.getPrefs().putString("first_recharge_award_list", JsonUtils.toJson(rechargeAwards)
                ?: "[]")
        LiveDataBusX.getInstance().getOrCreateChannel("key_award_list", Boolean::class.java)
                .value = rechargeAwards.isEmpty()
    }
}
