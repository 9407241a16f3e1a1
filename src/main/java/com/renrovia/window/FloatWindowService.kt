/*
 * Unbound service that owns one FloatWindowManager for its lifetime. It creates it in onCreate,
 * shows it with the video id, stream url and anchor avatar from each start intent, and hides it in
 * onDestroy.
 */
package com.renrovia.window

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class FloatWindowService : Service() {

    companion object

    private lateinit var mFloatWindowManager: FloatWindowManager

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        mFloatWindowManager = FloatWindowManager(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        mFloatWindowManager.hide()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent gives null extras, which are passed on to show() unchanged.
        val vid = intent?.getStringExtra("EXTRA_VID")
        val url = intent?.getStringExtra("EXTRA_URL")
        val anchorAvatar = intent?.getStringExtra("EXTRA_ANCHOR_AVATAR")
        mFloatWindowManager.show(vid, url, anchorAvatar)
        // The base class's return value sets the restart mode, so restart behaviour is the Service
        // default.
        return super.onStartCommand(intent, flags, startId)
    }

}
