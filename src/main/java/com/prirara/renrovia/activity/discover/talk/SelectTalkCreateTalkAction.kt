package com.prirara.renrovia.activity.discover.talk

import com.renrovia.network.bean.TalkEntity

class SelectTalkCreateTalkAction(
    private val onSelectTalkListener: (entity: TalkEntity) -> Unit,
    private val selectTalkViewModel: SelectTalkViewModel
) : Function0<Unit> {
    override fun invoke() {
        // A new talk is created from the text currently typed in the search box
        val talkEntity = TalkEntity()
        // Only the name is filled in; every other field keeps the TalkEntity constructor defaults.
        talkEntity.name = selectTalkViewModel.keyword.value
        onSelectTalkListener.invoke(talkEntity)
    }

}
