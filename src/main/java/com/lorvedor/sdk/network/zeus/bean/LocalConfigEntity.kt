/*
 * Holds a connection config read from JSON by Gson: host lists, a path point, port, protocol and
 * an update marker. The setters are private, so values are set only by Gson writing the fields
 * directly. The derived gateway and scheme turn the raw fields into ready-to-use URL parts.
 */
package com.lorvedor.sdk.network.zeus.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LocalConfigEntity : Serializable {


    @SerializedName("domain")
    var domain: ArrayList<String>? = null
        private set

    @SerializedName("ip")
    var ip: ArrayList<String>? = null
        private set

    @SerializedName("point")
    var point: String? = null
        private set

    @SerializedName("port")
    var port: Int? = null
        private set

    @SerializedName("protocol")
    var protocol: String? = null
        private set

    /**
     * The JSON key here starts with a capital letter, unlike the other keys, so it must match that
     * spelling exactly.
     */
    @SerializedName("LastUpdate")
    var lastUpdate: Int? = null
        private set


    /**
     * return [point] without a leading and a trailing "/", or null when it is empty or only "/"
     */
    val gateway: String? get() {
        // Only one slash is stripped at each end. For example, "/api/v1/" gives "api/v1" and
        // "//a//" gives "/a/".
        val gateway = point
        if (gateway.isNullOrEmpty()) {
            return null
        }
        if ("/" == gateway) {
            return null
        }
        return gateway.let {
            var temp = it
            if (temp.startsWith("/")) {
                temp = temp.substring(1)
            }
            if (temp.endsWith("/")) {
                temp = temp.substring(0, temp.length - 1)
            }
            temp
        }
    }


    /**
     * return [String] protocol from current object otherwise "http"
     */
    val scheme: String get() {
        // If protocol is null or empty, this falls back to "http". Otherwise protocol is returned
        // as stored.
        return if (protocol.isNullOrEmpty()) {
            "http"
        } else protocol
            ?: "http"
    }

    override fun toString(): String {
        return "LocalConfigEntity(domain=$domain, ip=$ip, point=$point, port=$port, protocol=$protocol, lastUpdate=$lastUpdate)"
    }

}
