/*
 * Holds a filter's state for a list; intensity and selection are its only mutable parts.
 */
package model

/**
 * 一个滤镜：素材目录 key、名称、图标、强度（0..1）与选中状态
 */
class BeautyOption(
    private val key: String,
    private val title: String?,
    private val icon: Int,
    private var intensity: Float,
    private var selected: Boolean
) {
    fun getKey(): String = key

    fun getTitle(): String? = title

    fun getNormalIcon(): Int = icon

    /**
     * Returns the same icon as the normal one; no separate selected image is kept.
     */
    fun getSelectedIcon(): Int = icon

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun getIntensity(): Float = intensity

    fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    /**
     * Reads intensity as well, so getValue and getIntensity always agree.
     */
    fun getValue(): Float = intensity
}
