/*
 * Re-indents JSON text with Gson pretty printing and falls back to the input when the text does
 * not parse.
 */
package com.renrovia.common.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * JSON 缩进排版；不是 JSON 时原样返回
 */
object JsonFormatter {

    @JvmStatic
    fun formatJson(json: String?): String {
        // Null and empty input both give "", not null.
        if (json.isNullOrEmpty()) return ""
        return try {
            // A new pretty-printing Gson is built on every call. A syntax error lands in the
            // catch, which returns the input unchanged.
            GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json))
        } catch (e: Exception) {
            json
        }
    }
}
