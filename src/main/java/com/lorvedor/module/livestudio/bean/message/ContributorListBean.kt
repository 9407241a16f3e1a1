package com.lorvedor.module.livestudio.bean.message

// 贡献榜中单个贡献者的数据结构
data class ContributorListBean(
    var index: Int,
    var value: Long,
    var canSurpass: Boolean,
    var user: ContributorUser
)
