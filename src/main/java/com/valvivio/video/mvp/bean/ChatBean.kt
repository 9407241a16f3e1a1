/*
 * Generic holder of two strings, rv and re, and a payload ri.
 */
package com.valvivio.video.mvp.bean

data class ChatBean<T>(
    var rv: String,
    var re: String,
    var ri: T,
) {

}
