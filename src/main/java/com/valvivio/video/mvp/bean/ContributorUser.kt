/*
 * Contributor profile: names, avatar URL, gender, several level fields, cert, stealth flag, a
 * LiveBean, and pendant, guardian and fan-group type codes.
 */
package com.valvivio.video.mvp.bean

import com.lorvedor.module.livestudio.bean.message.LiveBean

data class ContributorUser(
    var name: String,
    var logoUrl: String,
    var gender: String,
    var nickname: String,
    var level: Int,
    var vipLevel: Int,
    var anchorLevel: Int,
    var nobleLevel: Int,
    var cert: Int,
    var stealth: Boolean,
    var live: LiveBean,
    var userPendant: Int,
    var guardianType: Int,
    var fansGroupType: Int,
) {

}
