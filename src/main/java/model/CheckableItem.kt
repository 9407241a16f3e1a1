/*
 * Only the checked flag can change: setSelected writes it and isChecked reads it. The icon may be
 * null.
 */
package model

/**
 * 一个贴纸：素材目录 key、名称、图标与选中状态
 */
class CheckableItem(
    private val key: String,
    private val title: String?,
    private val icon: Int?,
    private var checked: Boolean
) {
    fun getKey(): String = key

    fun getTitle(): String? = title

    fun getIcon(): Int? = icon

    fun isChecked(): Boolean = checked

    fun setSelected(selected: Boolean) {
        checked = selected
    }
}
