/*
 * User data nested in ContributorListBean: names, several level fields, flags, and a nested
 * LiveBean.
 */
package com.lorvedor.module.livestudio.bean.message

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
)
