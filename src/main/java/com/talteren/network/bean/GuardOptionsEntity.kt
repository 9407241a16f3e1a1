/*
 * Gson-mapped, Serializable model of guardian options: a default image, an option list, an
 * opened-people count and a guardianRank list, both lists holding GuardOption. GuardOption orders
 * itself by guardianId alone, so sorting either list arranges options by ascending id.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class GuardOptionsEntity: Serializable {
    @SerializedName("defaultImagePic")
    var defaultImagePic: String? = null

    @SerializedName("list")
    var list: ArrayList<GuardOption>? = null

    @SerializedName("openedPeoples")
    var openedPeoples: Int = 0

    @SerializedName("guardianRank")
    var guardianRank: ArrayList<GuardOption>? = null

    /**
     * 守护
     */
    class GuardOption: Comparable<GuardOption>, Serializable {

        @SerializedName("guardianTitle")
        var guardianTitle: String? = null
            /**
             * Private setters block outside writes, while Gson still fills these fields through
             * reflection rather than the setters.
             */
            private set

        @SerializedName("guardianType")
        var guardianType: Int = 0
            private set

        @SerializedName("guardianLevel")
        var guardianLevel: Int = 0
            private set

        @SerializedName("monthGuardianEcoin")
        var monthGuardianEcoin: Int = 0
            private set

        @SerializedName("openStatus")
        var openStatus: Boolean = false
            private set

        @SerializedName("guardianId")
        var guardianId: Int = 0
            private set

        @SerializedName("expireTime")
        var expireTime: Long = 0
            private set

        @SerializedName("levelMax")
        var levelMax: Boolean = false
            private set

        /**
         * Unlike its siblings, logoUrl keeps a public setter, so callers can replace it after
         * parsing.
         */
        @SerializedName("logoUrl")
        var logoUrl: String? = null

        /**
         * Read from its own key and separate from levelMax, so the two flags can differ.
         */
        @SerializedName("isLevelMax")
        var isLevelMax: Boolean = false
            private set

        @SerializedName("upgradeTips")
        var upgradeTips: String? = null
            private set

        @SerializedName("upgradeProgress")
        var upgradeProgress: Int = 0
            private set

        @SerializedName("expire")
        var expire: Boolean = false
            private set

        @SerializedName("isExpire")
        var isExpire: Boolean = false
            private set

        @SerializedName("presentTips")
        var presentTips: String? = null
            private set

        @SerializedName("guardianPrivileges")
        var guardianPrivileges: ArrayList<Int>? = null
            private set

        /**
         * Compares only guardianId: ids 3 and 5 give -1, and equal ids give 0 even when other
         * fields differ.
         */
        override fun compareTo(option: GuardOption): Int {
            return when {
                this.guardianId > option.guardianId -> 1
                this.guardianId < option.guardianId -> -1
                else -> 0
            }
        }
    }
}
