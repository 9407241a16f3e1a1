package com.renrovia.window

import com.prirara.renrovia.R

/**
 * Ignores every emitted Long value; invoking it has no effect.
 */
internal val StartHearbeatNext: (Long) -> Unit = { it ->

}
