/*
 * Holds a nullable img string and a nullable name, and can be passed through Java serialization.
 */
package com.renrovia.network.bean

import java.io.Serializable

data class BinaryValue(
    var img: String?, var name: String?
) : Serializable
