/*
 * One reward entry: tool id, count, icon and display name.
 */
package com.lorvedor.module.livestudio.bean.message

data class TreasureChestBean(
    var toolId: String,
    var number: Int,
    var icon: String,
    var name: String
)
