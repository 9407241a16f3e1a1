/*
 * Hosts a Compose screen driven by a group id and an icon string. start packs both into intent
 * extras, and onCreate reads them back under the same keys and passes them to
 * SystemMessageActivityCompose inside the app theme.
 */
package com.prirara.renrovia.activity.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.talteren.bridge.activity.BaseComponentActivity
import com.prirara.renrovia.activity.ui.theme.RenroViaTheme

class SystemMessageActivity : BaseComponentActivity() {
    companion object {
        /**
         * A null context starts nothing; null ids or icons are still put as extras and come back
         * as null.
         */
        fun start(context: Context?, groupId: String?, systemIcon: String?) {
            context?.startActivity(
                Intent(context, SystemMessageActivity::class.java)
                    .putExtra("EXTRA_GROUP_ID", groupId)
                    .putExtra("EXTRA_SYSTEM_ICON", systemIcon)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields null, which is handed to the composable unchanged.
        val groupId = intent.getStringExtra("EXTRA_GROUP_ID")
        val systemIcon = intent.getStringExtra("EXTRA_SYSTEM_ICON")
        setContent {
            RenroViaTheme {
                // The white background and status bar padding apply to the whole screen before the
                // composable draws.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .statusBarsPadding(),
                    color = MaterialTheme.colors.background
                ) {
                    SystemMessageActivityCompose(groupId, systemIcon)
                }
            }
        }
    }
}
