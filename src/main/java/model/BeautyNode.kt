/*
 * An immutable node: its name and icon come from the ComposeNodeType, and the normal and selected
 * icons are the same.
 */
package model

import com.brivatix.live.beauty.enums.ComposeNodeType

/**
 * 一个美颜/美型节点及其当前强度（0..1）
 */
class BeautyNode(private val type: ComposeNodeType, private val value: Float) {

    fun getType(): ComposeNodeType = type

    fun getName(): String = type.title

    fun getNormalIcon(): Int = type.icon

    fun getSelectedIcon(): Int = type.icon

    fun getValue(): Float = value
}
