package com.prirara.renrovia.activity.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.talteren.bridge.activity.BaseComponentActivity
import com.prirara.renrovia.activity.ui.theme.RenroViaTheme

class MyFollowingActivity : BaseComponentActivity() {
    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MyFollowingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RenroViaTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                    MyFollowingActivityCompose()
                }
            }
        }
    }
}
