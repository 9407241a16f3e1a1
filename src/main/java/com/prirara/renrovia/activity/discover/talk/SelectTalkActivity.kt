/*
 * Lets the user pick a talk topic and returns the choice to the screen that started it. The screen
 * is a Compose Scaffold with a close toolbar above SelectTalkContent. Tapping an item stores the
 * chosen TalkEntity in the activity's own intent, sets RESULT_OK and finishes. Callers open it
 * with createIntent and read the choice back with parseTalkEntity.
 */
package com.prirara.renrovia.activity.discover.talk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brivatix.ui.compose.CustomToolBar
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.network.bean.TalkEntity
import com.prirara.renrovia.R
import theme.AppColors

class SelectTalkActivity : XBaseActivity() {
    companion object {
        /**
         * The same key is used to write the extra in onCreate and to read it in parseTalkEntity,
         * so both sides must keep using it.
         */
        private const val EXTRA_TALK_ENTITY = "EXTRA_TALK_ENTITY"

        fun createIntent(context: Context): Intent {
            return Intent(context, SelectTalkActivity::class.java)
        }

        /**
         * Returns null when the activity was closed without picking an item, because no result is
         * set on that path. It also returns null when the extra is missing or is not a TalkEntity.
         */
        fun parseTalkEntity(activityResult: ActivityResult): TalkEntity? {
            return if (activityResult.resultCode == Activity.RESULT_OK) {
                var talkEntity = activityResult.data?.getSerializableExtra(EXTRA_TALK_ENTITY)
                if (talkEntity !is TalkEntity) {
                    talkEntity = null
                }
                talkEntity
            } else {
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The close icon finishes the activity without calling setResult. Only an item click
            // sets RESULT_OK with the entity attached.
            Scaffold(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .statusBarsPadding(),
                topBar = {
                    CustomToolBar(
                        leftIcon = R.drawable.ic_toolbar_close_black,
                        title = "添加话题",
                        backgroundColor = AppColors.toolbarBackground(),
                        leftIconClickListener = {
                            finishAfterTransition()
                        },
                    )
                },
                content = {
                    it.toString()
                    SelectTalkContent(
                        itemClick = { talkEntity ->
                            setResult(RESULT_OK, intent.putExtra(EXTRA_TALK_ENTITY, talkEntity))
                            finishAfterTransition()
                        }
                    )
                }
            )
        }
    }
}
