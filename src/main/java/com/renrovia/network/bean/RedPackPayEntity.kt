package com.renrovia.network.bean

import java.io.Serializable

/**
 * Answer of a paid red envelope: code is the envelope's id, value its amount, name its title.
 */
data class RedPackPayEntity(
    val code: String? = null,
    val value: Int? = null,
    val count: Int? = null,
    val name: String? = null
) : Serializable
