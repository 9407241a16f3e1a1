package util

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Reads the marks of a room message poll ({"rv","re","ri":{...}}) from its raw text: what the next poll
 * sends back (lt, aid, cid, gid, hid), the seconds until it (tivl) and the custom messages (ml)
 */
object MessageParser {

    private fun data(message: String?): JsonObject? = try {
        JsonParser.parseString(message ?: "").asJsonObject.getAsJsonObject("ri")
    } catch (e: Exception) {
        null
    }

    private fun value(message: String?, key: String): String? =
        data(message)?.get(key)?.takeIf { !it.isJsonNull }?.asString

    fun getLt(message: String?): String? = value(message, "lt")

    fun getAid(message: String?): String? = value(message, "aid")

    fun getCid(message: String?): String? = value(message, "cid")

    fun getGid(message: String?): String? = value(message, "gid")

    fun getHid(message: String?): String? = value(message, "hid")

    fun getInterval(message: String?): String? = value(message, "tivl")

    fun getCustomMessageJson(message: String?): String? = data(message)?.get("ml")?.toString()
}
