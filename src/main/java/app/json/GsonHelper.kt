/*
 * Converts an object to another class through a JSON round trip with one shared Gson; any
 * exception yields null.
 */
package app.json

import com.google.gson.Gson

object GsonHelper {
    private val gson = Gson()

    fun <T> convert(any: Any, classOfT: Class<T>): T? {
        return try {
            val json = gson.toJson(any)
            val message = "json = $json"
            gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
