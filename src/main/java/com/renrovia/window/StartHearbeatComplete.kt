package com.renrovia.window

import com.prirara.renrovia.R

/**
 * Completion callback that does nothing when invoked; no side effects.
 */
internal val StartHearbeatComplete: () -> Unit = {

}
