/*
 * Maps an index to the content type of the item at that position; an index outside items throws.
 */
package com.prirara.renrovia.activity.discover.talk

import com.renrovia.network.bean.TalkEntity

class SelectTalkSearchResultItems3(private val contentType: (item: TalkEntity?) -> Any?, private val items: List<TalkEntity>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }

}
