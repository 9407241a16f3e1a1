/*
 * Rewrites text so that a known app's display name is replaced by the running app's name. A fixed
 * map from package name to display name is filled once, when the object is first used.
 * replaceAppName looks up the given package and changes the text only when a name is found and it
 * differs from currentAppName.
 */
package app.common

object AppNameReplacer {

    /**
     * Keyed by package name, and several packages share one display name, so lookups must go by
     * package rather than by name.
     */
    private val APP_NAMES = HashMap<String, String>()

    init {
        APP_NAMES["com.miteto"] = "知足"
        APP_NAMES["com.oplive"] = "偶拍"
        APP_NAMES["com.lorvedor.lite"] = "知足极速版"
        APP_NAMES["com.prirara.fadelive"] = "Fade"
        APP_NAMES["com.cloudmagic.magiclive"] = "哇塞直播"
        APP_NAMES["com.lorvedor.elive"] = "知足"
        APP_NAMES["com.elove"] = "易恋"
        APP_NAMES["com.prirara.stockings"] = "丝直播"
        APP_NAMES["com.lorvedor.secretchat"] = "茄子社区"
        APP_NAMES["com.brivatix.community"] = "香蕉社区"
        APP_NAMES["com.prirara.ymlive"] = "幺妹直播"
        APP_NAMES["com.prirara.yipinlive"] = "易聘"
        APP_NAMES["com.exciting.life"] = "Lorvedor"
        APP_NAMES["com.prirara.ylive"] = "Y直播伴侣"
        APP_NAMES["com.prirara.sizulive"] = "丝足直播"
        APP_NAMES["com.prirara.zuji"] = "足迹"
        APP_NAMES["com.prirara.renrovia"] = "芙蓉"
        APP_NAMES["com.prirara.dragonlive"] = "龙直播"
        APP_NAMES["com.prirara.easylove"] = "易恋"
    }

    @JvmStatic
    fun replaceAppName(packageName: String, currentAppName: String, content: String?): String? {
        var content = content
        val oldName = APP_NAMES[packageName]
        // Every occurrence is replaced, ignoring case. A null content stays null, and an unknown
        // package or a matching name returns the content unchanged.
        if (oldName != null && oldName != currentAppName) {
            content = content?.replace(oldName, currentAppName, true)
        }
        return content
    }
}
