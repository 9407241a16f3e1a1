package com.prirara.renrovia.activity.developer.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talteren.bridge.activity.BaseComponentActivity
import com.prirara.renrovia.activity.ui.theme.RenroViaTheme

class DeveloperComposePreviewActivity : BaseComponentActivity() {

    companion object {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, DeveloperComposePreviewActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Wraps the preview content in the app theme so it renders with the same styling as real
        // screens.
        setContent {
            RenroViaTheme {
                // Full-screen white surface with a 25dp top inset behind the preview content.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 25.dp),
                    color = Color.White
                ) {
                    DeveloperComposePreviewActivityCompose()
                }
            }
        }
    }
}
