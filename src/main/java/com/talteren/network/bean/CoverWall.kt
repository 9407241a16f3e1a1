/*
 * Serializable cover-wall image entry; the secondary constructors create blank entries marked only
 * by a type or carrying only a cover.
 */
package com.talteren.network.bean

import java.io.Serializable

data class CoverWall(
    var id: Int,
    var cover: String?,
    var auditStatus: Int,
    var active: Boolean
): Serializable {

    /**
     * Declared outside the primary constructor, so the data-class equals, hashCode and copy ignore
     * it.
     */
    var type: Int = 0

    constructor(type: Int = 0) : this(0, "", 0, false) {
        this.type = type
    }

    constructor(cover: String?) : this(0, cover, 0, false)
}
