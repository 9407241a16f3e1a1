/*
 * Live fields of a ContributorUser: a vid and a perm value.
 */
package com.lorvedor.module.livestudio.bean.message

data class LiveBean(
    var vid: String,
    var perm: Int,
)
