package com.renrovia.window

import com.prirara.renrovia.R

/**
 * Error handler that only prints the stack trace; nothing is rethrown.
 */
internal val StartHearbeatError: (Throwable) -> Unit = {
    it.printStackTrace()
}
