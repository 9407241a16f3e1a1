/*
 * Maps an index to the key of the item at that position, applying the key function.
 */
package com.prirara.renrovia.activity.discover.talk

import com.renrovia.network.bean.TalkEntity

class SelectTalkSearchResultItems2(private val key: (item: TalkEntity) -> Any, private val items: List<TalkEntity>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items.get(index))
    }
}
