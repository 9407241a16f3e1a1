/*
 * Shows the search result at an index through selectTalkSearchItem with vertical padding, and
 * passes the tapped talk to the selection listener.
 */
package com.prirara.renrovia.activity.discover.talk

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrovia.network.bean.TalkEntity

class SelectTalkSearchResultItem(
    private val items: List<TalkEntity>,
    private val onSelectTalkListener: (entity: TalkEntity) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The click lambda captures this talk, so a tap reports the item read at composition.
        val talkEntity = items.get(index)
        selectTalkSearchItem(
            modifier = Modifier.padding(top = 12.5.dp, bottom = 12.5.dp),
            entity = talkEntity
        ) {
            onSelectTalkListener.invoke(talkEntity)
        }

    }
}
