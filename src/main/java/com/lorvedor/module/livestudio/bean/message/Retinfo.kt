/*
 * Wraps a mutable ArrayList of TreasureChestBean entries as its reward field.
 */
package com.lorvedor.module.livestudio.bean.message

import java.util.ArrayList

data class Retinfo(
    var reward: ArrayList<TreasureChestBean>
)
