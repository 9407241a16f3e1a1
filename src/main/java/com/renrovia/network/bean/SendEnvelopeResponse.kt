/*
 * Reply bean for a sent envelope; @Keep stops shrinkers from stripping it.
 */
package com.renrovia.network.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every constructor parameter has a default, so a no-argument constructor is also generated.
 */
@Keep
class SendEnvelopeResponse(
    var code: String? = null,
    var count: Int = 0,
    var duration: Int = 0,
    var id: Int = 0,
    var logo: String? = null,
    var name: String? = null,
    var number: Int = 0,
    var status: Int = 0,
    var tid: String? = null,
    var time: String? = null,
    var type: Int = 0,
    var uid: Int = 0,
    var value: Int = 0,
    var vid: Any? = null
):Serializable {


}
