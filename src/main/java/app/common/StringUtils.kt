/*
 * Groups stateless string helpers for phone and password checks, JSON detection, MD5 hex digests,
 * stream reading and integer parsing. Each is a static entry point for Java callers. Most of them
 * turn bad input into false, a default or partial data instead of throwing.
 */
package app.common

import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.util.regex.Pattern

/**
 * 字符串处理类
 */
object StringUtils {
    /**
     * 检验国际冠字与手机号、座机号码
     */
    @JvmStatic
    fun isMobileMatch(code: String?, phone: String?): Boolean {
        if (code == null || code.isEmpty()) {
            return false
        }
        if (phone == null || phone.isEmpty()) {
            return false
        }

        // Code "86" needs exactly 11 characters, so a 10-character phone fails. Any other code
        // accepts any non-empty phone. Only length is checked, not whether the characters are
        // digits.
        return if ("86" == code) {
            if (phone == null || 11 != phone.length) {
                false
            } else {
                true
            }
        } else {
            if (phone == null || phone.isEmpty()) {
                false
            } else {
                true
            }
        }
    }


    /**
     * 是否是Json串
     */
    @JvmStatic
    fun isJsonString(`in`: String?): Boolean {
        if (`in` == null || `in`.isEmpty()) return false
        // The bracket test rejects plain text before any parsing. The parser then checks the whole
        // string, so "{abc}" passes the brackets but fails parsing and returns false.
        if (`in`.startsWith("{") && `in`.endsWith("}") || `in`.startsWith("[") && `in`.endsWith("]")) {
            try {
                if (`in`.startsWith("[")) {
                    JSONArray(`in`)
                } else {
                    JSONObject(`in`)
                }
                return true
            } catch (e: Exception) {
                return false
            }

        }
        return false
    }

    /**
     * 是否是长度为4的字符串
     */
    @JvmStatic
    fun isFourChars(data: String?): Boolean {
        if (data == null || data.isEmpty()) return false
        // Any four characters pass, not only digits or letters.
        return if (4 != data.length) {
            false
        } else true

    }

    /**
     * 是否符合密码要求 [字母,数字组合6-20位]
     */
    @JvmStatic
    fun isValidPassword(data: String?): Boolean {
        try {
            return if (data == null || data.isEmpty()) {
                false
            } else {
                // matches requires the whole string to fit. "abc123" passes, "abc12" fails on
                // length and "abc_123" fails on the underscore. Letters-only or digits-only
                // strings of valid length also pass.
                val expression = "[a-zA-Z\\d]{6,20}"
                Pattern.matches(expression, data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    @JvmStatic
    fun md5(text: String): String {
        try {
            //指定摘要算法为MD5
            val digest = MessageDigest.getInstance("md5")
            //参数，要计算摘要的字节数组
            val bs = digest.digest(text.toByteArray())
            //拼接字符串
            val stringBuffer = StringBuffer()
            for (b in bs) {
                val i = b.toInt()
                // Masking turns a signed byte such as -1 into 255, so toHexString gives "ff"
                // rather than "ffffffff".
                val s = i and 0xff //全部转换成正数
                val hexString = Integer.toHexString(s)
                // Pads single-digit values, so 0x0a becomes "0a" and a successful result has 32
                // hex characters.
                if (hexString.length < 2) {
                    stringBuffer.append(0)
                }
                stringBuffer.append(hexString)
            }
            return stringBuffer.toString()
        } catch (e: Exception) {
            // On failure the unhashed input text is returned in place of a digest.
            return text
        }

    }

    /**
     * 读取输入流中的字符串
     */
    @JvmStatic
    fun readStreamToString(inputStream: InputStream): String {
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        var line: String? = null
        val builder = StringBuilder()
        try {
            while (true) {
                line = bufferedReader.readLine()
                if (line == null) break
                // readLine drops line terminators and nothing is inserted between lines, so "a\nb"
                // becomes "ab".
                builder.append(line)
            }
        } catch (e: IOException) {
            // On a read error, the text read up to that point is returned.
            e.printStackTrace()
        } finally {
            try {
                // The caller's stream is closed in finally, so it is released even after an error.
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return builder.toString()
    }

    @JvmStatic
    @JvmOverloads
    fun parseIntOrDefault(num: String?, defaultNum: Int = 0): Int {
        var result: Int = defaultNum
        if (num != null) {
            try {
                // parseInt accepts an optional sign but no spaces or decimals, so " 5" and "5.0"
                // both yield defaultNum.
                result = Integer.parseInt(num)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result
    }
}
