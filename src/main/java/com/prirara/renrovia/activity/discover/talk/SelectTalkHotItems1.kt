package com.prirara.renrovia.activity.discover.talk

import com.renrovia.network.bean.TalkEntity

// Default content type: every hot talk item has none
object SelectTalkHotItems1 : Function1<TalkEntity, Any?> {
    /**
     * Null counts as one shared type, so any two hot items can reuse each other's slot.
     */
    override fun invoke(item: TalkEntity): Any? {
        return null
    }
}
