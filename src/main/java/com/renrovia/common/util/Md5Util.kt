/*
 * Hashes text as UTF-8 with MD5 and renders the 16 digest bytes as 32 lowercase hex characters;
 * null is hashed as empty text.
 */
package com.renrovia.common.util

import java.security.MessageDigest

/**
 * MD5 摘要，32 位小写十六进制
 */
object Md5Util {

    @JvmStatic
    fun md5(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
        // %02x prints each byte as two digits, with negative bytes shown unsigned: -1 prints as
        // "ff".
        return digest.joinToString("") { String.format("%02x", it) }
    }

    @JvmStatic
    fun getMD5(text: String?): String = md5(text)
}
