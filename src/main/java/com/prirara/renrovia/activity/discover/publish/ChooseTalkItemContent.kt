/*
 * Draws the talk list row for an index as a talk view.
 */
package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renrovia.network.bean.TalkEntity

class ChooseTalkItemContent(
    private val items: List<Any>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Every item must be a TalkEntity; any other type makes this cast throw.
        PublishDiscoverTalkView(entity = item as TalkEntity)
    }
}
