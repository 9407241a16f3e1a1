/*
 * Returns a lambda that takes no arguments and does nothing.
 */
package com.lorvedor.evlivemodule.net.model

fun AssignRejectNoop()={
}
