/*
 * Serializable page of VideoItem entries with start, count and next values. Every constructor
 * argument is required, and the list cannot be null.
 */
package com.talteren.network.bean

import java.io.Serializable
import java.util.ArrayList

data class TeenagerListInfo (var start: Int,
                             var count: Int,
                             var next: Int,
                             var list: ArrayList<VideoItem>) : Serializable {

}
