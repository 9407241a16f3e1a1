/*
 * Serializable priced item with name, description, type and expiry timestamp.
 */
package com.talteren.network.bean

import java.io.Serializable

data class Cost(
    var description: String?,
    var expireAt: Long,
    var name: String?,
    var price: Int,
    var type: Int
):Serializable
