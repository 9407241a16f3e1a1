/*
 * One shared in-memory option id, which reads 0 until saveOptionId runs and is lost when the
 * process ends.
 */
package com.talteren.network.util

/**
 * 记录用户最近选择的充值档位 ID
 */
class RechargeHelper private constructor() {

    private var optionId: Int = 0

    fun saveOptionId(optionId: Int) {
        this.optionId = optionId
    }

    fun getOptionId(): Int = optionId

    companion object {
        private val helper = RechargeHelper()

        @JvmStatic
        fun getInstance(): RechargeHelper = helper
    }
}
