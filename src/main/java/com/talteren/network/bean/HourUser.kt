/*
 * Serializable user record with a name, nickname, logo URL, gender and start and end times,
 * defaulting to empty strings or zero.
 */
package com.talteren.network.bean

import java.io.Serializable

data class HourUser(

    var name : String? = "",
    var nickname : String? = "",
    var logoUrl : String? = "",
    var gender: String? = "",
    var startTime: Long = 0,
    var endTime: Long = 0
):Serializable{

}
