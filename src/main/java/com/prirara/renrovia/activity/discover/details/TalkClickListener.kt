/*
 * Opens the talk details screen for a tapped topic, passing only the topic's id and starting it
 * from the context given at construction.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import com.renrovia.network.bean.TalkEntity
import com.prirara.renrovia.activity.talk.details.TalkDetailsActivity
import com.prirara.renrovia.view.DiscoverListItemView

class TalkClickListener(
    private val context: Context,
) : DiscoverListItemView.OnTopicClickListener {

    override fun onTopicClick(talkEntity: TalkEntity) {
        TalkDetailsActivity.start(context, talkEntity.id)
    }

}
