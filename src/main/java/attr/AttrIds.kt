package attr

/**
 * Styleable indices of one shape view class, read by ShapeStateFactory. The text color entries
 * are null for views without text.
 */
interface AttrIds {
    fun styleable(): IntArray
    fun backgroundColorOrientation(): Int
    fun backgroundColors(): Int
    fun backgroundDisabledColors(): Int
    fun backgroundPressedColors(): Int
    fun cornerRadius(): Int
    fun cornerType(): Int
    fun strokeColor(): Int
    fun strokeDisabledColor(): Int
    fun strokeDisabledWidth(): Int
    fun strokePressedColor(): Int
    fun strokePressedWidth(): Int
    fun strokeWidth(): Int
    fun textColor(): Int?
    fun textDisabledColor(): Int?
    fun textPressedColor(): Int?
    fun isGrayMode(): Int?
}
