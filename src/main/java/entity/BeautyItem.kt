/*
 * Carries one beauty-panel entry. Its colour and icon pairs, title and compose node type are fixed
 * at construction. Only the selection flag and the strength change afterwards, through setSelected
 * and setValue.
 */
package entity

import com.brivatix.live.beauty.enums.ComposeNodeType

/**
 * 美颜面板的一项：选中状态、文字颜色、图标、名称、强度（0..1）与节点
 */
class BeautyItem(
    private var isSelected: Boolean,
    private val normalColor: Int,
    private val selectedColor: Int,
    private val normalIcon: Int,
    private val selectedIcon: Int,
    private val title: String,
    private var value: Float,
    private val type: ComposeNodeType,
) {
    fun isSelected(): Boolean = isSelected

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun getNormalColor(): Int = normalColor

    fun getSelectedColor(): Int = selectedColor

    fun getNormalIcon(): Int = normalIcon

    fun getSelectedIcon(): Int = selectedIcon

    fun getTitle(): String = title

    fun getValue(): Float = value

    /**
     * Stores the number as given; nothing here clamps it to 0..1, so callers keep it in range.
     */
    fun setValue(value: Float) {
        this.value = value
    }

    fun getType(): ComposeNodeType = type
}
