/*
 * Wraps one Long, defaulting to 0, with data-class equality.
 */
package com.renrovia.network.bean

import java.io.Serializable

data class StartFansTaskEntity constructor(
    var data: Long = 0L
) : Serializable {

}
