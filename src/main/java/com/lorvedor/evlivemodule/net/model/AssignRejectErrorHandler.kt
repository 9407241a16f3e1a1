/*
 * Returns a Throwable handler that prints the stack trace, then gives fail the exception message,
 * which may be null.
 */
package com.lorvedor.evlivemodule.net.model

fun AssignRejectErrorHandler(fail:((errorStr:String?)->Unit)?)=
    {it:Throwable ->
        it.printStackTrace()
        fail?.invoke(it.message)
    }
