/*
 * Serializable pair of a control flag and optional URL, defaulting to false and null.
 */
package com.talteren.network.bean.pay

import java.io.Serializable

class WeixinPayControlEntity(var isControl: Boolean = false , var url: String? = null) : Serializable
