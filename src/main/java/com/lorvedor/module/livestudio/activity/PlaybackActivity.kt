/*
 * Hosts a PlaybackFragment for the video id passed in the "EXTRA_VID" extra. It closes immediately
 * with a toast when the id is absent or empty. The fragment is told when the studio opens and
 * closes, and it also provides the live studio parameters.
 */
package com.lorvedor.module.livestudio.activity

import android.os.Bundle

import com.lorvedor.module.livestudio.databinding.ActivityPlaybackBinding
import com.lorvedor.module.livestudio.fragment.studio.PlaybackFragment
import com.lorvedor.module.livestudio.view.GameMinimizeFloatButton
import com.talteren.bridge.LiveStudioParams
import com.renrovia.common.util.ToastUtil2

class PlaybackActivity : BaseWatcherActivity() {

    companion object {
    }

    private lateinit var viewBinding: ActivityPlaybackBinding

    private lateinit var videoId: String

    private var playbackFragment: PlaybackFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPlaybackBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val vid = intent.getStringExtra("EXTRA_VID")
        // Returning here leaves playbackFragment null and videoId unset.
        if (vid.isNullOrEmpty()) {
            ToastUtil2.showMessage(applicationContext, "vid 为 null")
            finishAfterTransition()
            return
        }
        this.videoId = vid
        playbackFragment = PlaybackFragment.create(videoId)
        supportFragmentManager.beginTransaction().add(viewBinding.frameLayout.id, playbackFragment!!)
            .commit()
        playbackFragment?.onStudioOpen(videoId)
    }

    override fun onDestroy() {
        // The safe call skips the whole call, argument included, when no fragment was created, so
        // an unset videoId is never read.
        playbackFragment?.onStudioClose(videoId)
        super.onDestroy()
    }

    override fun initView() {

    }

    override fun releaseResources() {
    }

    override fun getLiveStudioParams(): LiveStudioParams? {
        return playbackFragment?.getLiveStudioParams()
    }

    override fun getMinimizeButton(): GameMinimizeFloatButton {
        return viewBinding.gameMinimizeFloatButton
    }
}
