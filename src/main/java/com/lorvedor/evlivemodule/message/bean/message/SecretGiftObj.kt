/*
 * Pairs a goods id with a count, both defaulting to 0.
 */
package com.lorvedor.evlivemodule.message.bean.message

import java.io.Serializable

class SecretGiftObj(
    val goodsId: Int = 0,
    val number: Int = 0
) : Serializable {
    /**
     * Leaves out the class name, e.g. (goodsId=3, number=2).
     */
    override fun toString(): String {
        return "(goodsId=$goodsId, number=$number)"
    }
}
