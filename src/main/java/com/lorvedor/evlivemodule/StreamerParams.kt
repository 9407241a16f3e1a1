/*
 * Serializable value holding the stream id, push URL, IP and port, with a fixed readable toString.
 */
package com.lorvedor.evlivemodule

import java.io.Serializable

data class StreamerParams(
    val vid: String,
    val pushUrl: String,
    val ip: String,
    val port: String
): Serializable {
    override fun toString(): String {
        return "StreamerParams(vid='$vid', pushUrl='$pushUrl', ip='$ip', port='$port')"
    }
}
