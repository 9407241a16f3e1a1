/*
 * Completion handler taking no arguments that does nothing when invoked.
 */
package com.renrovia.window

internal val StartHearbeatComplete: () -> Unit = {

}
