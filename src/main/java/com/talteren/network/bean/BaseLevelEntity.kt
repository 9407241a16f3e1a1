/*
 * Holds a user's level and ranking fields, mapped by Gson with the JSON key "level" feeding
 * experienceLevel, and orders instances by those fields. The vip property is split: reads derive 0
 * or 1 from certification, while writes go into realVip, which toString reports as vip. compareTo
 * ranks by riceRanking, riceYearRanking, gt, noble_level, vip_level and experienceLevel in turn,
 * so lists of this type or its subclasses can be sorted directly.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseLevelEntity : Comparable<BaseLevelEntity>, Serializable {
    @SerializedName("level")
    var experienceLevel: Int = 0

    /**
     * Getter and setter touch different state: setting vip = 5 stores realVip = 5, yet reading vip
     * still returns 1 only when certification > 0, otherwise 0.
     */
    var vip: Int
        get() = if (certification > 0) 1 else 0
        set(vip) {
            realVip = vip
        }
    var realVip: Int = 0
    open var vip_level: Int = 0
    open var anchor_level: Int = 0
    open var certification: Int = 0
    open var riceRanking: Int = 0
    open var riceYearRanking: Int = 0
    open var gt: Int = 0
    open var noble_level: Int = 0
    open var isLiveStealth: Boolean = false
    open var vcc: Int = 0
    open var vccLevel: Int = 0


    /**
     * @return experienceLevel
     */
    open fun getLevel():Int {
        return experienceLevel
    }

    open fun setLevel(experienceLevel: Int) {
        this.experienceLevel = experienceLevel
    }

    override fun toString(): String {
        return "BaseLevelEntity{" +
                "vip=" + realVip +
                ", level=" + experienceLevel +
                ", vip_level=" + vip_level +
                ", anchor_level=" + anchor_level +
                ", certification=" + certification +
                ", riceRanking=" + riceRanking +
                ", riceYearRanking=" + riceYearRanking +
                ", gt=" + gt +
                ", noble_level=" + noble_level +
                ", isLiveStealth=" + isLiveStealth +
                '}'.toString()
    }

    /**
     * 排名规则：依次比较
     * riceRanking -> riceYearRanking -> gt -> noble_level
     * ->vip_level->experienceLevel
     */
    override fun compareTo(another: BaseLevelEntity): Int {
        // Each nested block returns -1 as soon as this side is strictly smaller on a field and
        // moves to the next field on a tie; a field where this side is larger skips every inner
        // block and reaches the final return 1. Example: riceRanking 3 vs 3 and riceYearRanking 2
        // vs 5 gives -1, while riceRanking 4 vs 3 gives 1. Only a tie on all six fields gives 0.
        if (this.riceRanking <= another.riceRanking) {
            if (this.riceRanking < another.riceRanking) {
                return -1
            } else {
                if (this.riceYearRanking <= another.riceYearRanking) {
                    if (this.riceYearRanking < another.riceYearRanking) {
                        return -1
                    } else {
                        if (this.gt <= another.gt) {
                            if (this.gt < another.gt) {
                                return -1
                            } else {
                                if (this.noble_level <= another.noble_level) {
                                    if (this.noble_level < another.noble_level) {
                                        return -1
                                    } else {
                                        if (this.vip_level <= another.vip_level) {
                                            if (this.vip_level < another.vip_level) {
                                                return -1
                                            } else {
                                                if (this.experienceLevel <= another.experienceLevel) {
                                                    if (this.experienceLevel < another.experienceLevel) {
                                                        return -1
                                                    } else {
                                                        return 0
                                                    }

                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return 1
    }
}
