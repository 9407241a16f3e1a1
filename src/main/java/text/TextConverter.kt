package text

import com.google.gson.Gson
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiInfo
import java.io.InputStreamReader

/**
 * Turns the emoji aliases of a text (":grinning_face:", as evemoji/evemoji.json names them) into
 * the emoji themselves. Reads the asset once, off the main thread as its callers run it.
 */
object TextConverter {

    private val aliases: Map<String, String> by lazy {
        val context = EVBaseNetworkClient.applicationContext
        val info = context.assets.open("evemoji/evemoji.json").use {
            Gson().fromJson(InputStreamReader(it), EmojiInfo::class.java)
        }
        val map = HashMap<String, String>()
        info?.emoji?.forEach { entity -> entity.aliases?.forEach { map[":$it:"] = entity.emojiChar } }
        map
    }

    private val aliasPattern = Regex(":[a-z0-9_+\\-]+:")

    fun convert(text: String): String =
        if (!text.contains(':')) text else aliasPattern.replace(text) { aliases[it.value] ?: it.value }
}
