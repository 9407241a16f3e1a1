/*
 * Exception carrying an integer code, 0 by default, plus an optional message and cause.
 */
package com.brivatix.video.mvp.net.exception

class ApiException : Exception {
    var code = 0
    /**
     * Overrides Throwable.message, so it stays null unless the three-argument constructor assigns
     * it.
     */
    override var message: String? = null

    constructor() : super()
    constructor(code: Int, message: String, e: Throwable?) : super(message, e) {
        this.code = code
        this.message = message
    }

    constructor(code: Int) : super() {
        this.code = code
    }

    constructor(e: Throwable?, code: Int) : super(e) {
        this.code = code
    }

}
