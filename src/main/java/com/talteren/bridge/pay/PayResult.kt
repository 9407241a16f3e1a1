/*
 * Splits the raw string on ';' and takes each part's text between "key={" and its last '}' as that
 * field's value.
 */
package com.talteren.bridge.pay

/**
 * 支付宝支付结果：PayTask.pay 返回的 "resultStatus={9000};result={...};memo={...}"
 */
class PayResult(rawResult: String?) {

    var resultStatus: String? = null
        private set

    var result: String? = null
        private set

    var memo: String? = null
        private set

    init {
        rawResult?.split(";")?.forEach { part ->
            when {
                // This branch must stay before the result branch, since "resultStatus" also starts
                // with "result".
                part.startsWith("resultStatus") -> resultStatus = valueOf(part, "resultStatus")
                part.startsWith("result") -> result = valueOf(part, "result")
                part.startsWith("memo") -> memo = valueOf(part, "memo")
            }
        }
    }

    private fun valueOf(content: String, key: String): String {
        val prefix = "$key={"
        // For example, in memo={ok} the prefix memo={ ends at index 6 and the last } is at 8,
        // giving ok.
        return content.substring(content.indexOf(prefix) + prefix.length, content.lastIndexOf("}"))
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
