package com.talteren.network.util

import com.renrovia.network.bean.RechargeInfo

/**
 * 最近一次加载的充值档位
 */
class RechargeCache private constructor() {

    private var rechargeInfos: ArrayList<RechargeInfo> = arrayListOf()

    fun saveRechargeInfos(list: ArrayList<RechargeInfo>) {
        rechargeInfos = list
    }

    fun getRechargeInfos(): ArrayList<RechargeInfo> = rechargeInfos

    companion object {
        private val cache = RechargeCache()

        @JvmStatic
        fun getInstance(): RechargeCache = cache
    }
}
