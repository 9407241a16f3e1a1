/*
 * Compose colours for the discover screens. The topic pink appears as text colour, underline and
 * add-talk text, and at about 10% alpha (0x1A) as the topic background.
 */
package theme

import androidx.compose.ui.graphics.Color

/*
 * 动态（发现）相关 Compose 页面的颜色：正文、提示、分割线、话题
 */

val textColor = Color(0xFF333333)

val TitleColor = Color(0xFF333333)

val hintTextColor = Color(0xFF999999)

val DividerColor = Color(0xFFF2F2F2)

val c191023 = Color(0xFF191023)

val c723261 = Color(0xFF723261)

val topicTextColor = Color(0xFFFF558F)

val topicBackgroundColor = Color(0x1AFF558F)

val AddTalkTextColor = Color(0xFFFF558F)

val talkBackgroundColor = Color(0xFFFFF0F5)

fun iconBackgroundColor() = Color(0xFFF5F5F5)

object DiscoverDetailsColors {

    /**
     * 评论区标题下划线
     */
    fun underline() = Color(0xFFFF558F)
}
