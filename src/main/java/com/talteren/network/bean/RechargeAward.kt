/*
 * Serializable award entry with a description, icon URL, number and title, all nullable strings.
 */
package com.talteren.network.bean

import java.io.Serializable

data class RechargeAward(
    var description: String?,
    var iconUrl: String?,
    var number: String?,
    var title: String?
):Serializable
