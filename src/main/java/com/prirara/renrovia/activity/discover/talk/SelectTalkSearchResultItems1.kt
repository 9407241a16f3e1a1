package com.prirara.renrovia.activity.discover.talk

import com.renrovia.network.bean.TalkEntity

// Default content type: every search result item has none
object SelectTalkSearchResultItems1 : Function1<TalkEntity, Any?> {
    /**
     * Null counts as one shared type, so every result row can reuse another's slot.
     */
    override fun invoke(item: TalkEntity): Any? {
        return null
    }
}
