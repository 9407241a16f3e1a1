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

    /** The optionId of the first-recharge tier the user picked last; 0 until one is picked. */
    var selectedOptionId: Int = 0

    companion object {
        private val cache = RechargeCache()

        @JvmStatic
        fun getInstance(): RechargeCache = cache
    }
}
