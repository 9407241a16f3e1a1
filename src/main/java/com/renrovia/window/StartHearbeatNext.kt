/*
 * Handler that receives each Long value and does nothing with it.
 */
package com.renrovia.window

internal val StartHearbeatNext: (Long) -> Unit = { it ->

}
