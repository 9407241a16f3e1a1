package com.lorvedor.sdk.im

internal object EVIMChatManagerMarkReadAllMessageLambda1 : (String) -> String {
    override fun invoke(it: String): String {
        // Ignores the input and always yields "0".
        return "0"
    }

}
