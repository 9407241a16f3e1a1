/*
 * Serializable profile of a seat occupant: guarding, VIP and noble levels, ranking, stealth flag,
 * nickname and next_ecoin. The companion holds LEVEL1 to LEVEL3 as the numbers 1 to 3.
 */
package com.talteren.network.bean

import java.io.Serializable

class SingleSeatInfoEntity : Serializable {

    /**
     * getGt and setGt read and write guarding_level under a second name.
     */
    fun getGt(): Int {
        return guarding_level
    }

    fun setGt(gt: Int) {
        this.guarding_level = gt
    }

    var guarding_level: Int = 0//守护等级
    var vip_level: Int = 0 //vip等级
    var noble_level: Int = 0//贵族等级
    var logourl: String? = null
    var name: String? = null
    var level: Int = 0
    var rice_ranking: Int = 0
    var isLive_stealth: Boolean = false
    var nickname: String? = null
    var next_ecoin: Int = 0


    companion object {
        const val LEVEL1 = 1
        const val LEVEL2 = 2
        const val LEVEL3 = 3
    }
}
