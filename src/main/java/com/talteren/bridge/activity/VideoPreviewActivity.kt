/*
 * Plays one video in a loop from a path passed in through launch, and closes at once if that path
 * is missing.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import com.talteren.bridge.databinding.ActivityVideoPreviewBinding

class VideoPreviewActivity : XBaseActivity() {
    companion object {

        /**
         * Called from the prepared callback, because VideoView hands out its MediaPlayer only once
         * the video is prepared.
         */
        private fun enableLooping(mediaPlayer: MediaPlayer) {
            mediaPlayer.isLooping = true
        }

        fun launch(context: Context?, path: String?) {
            context?.run {
                startActivity(Intent(context, VideoPreviewActivity::class.java).putExtra("EXTRA_VIDEO", path))
            }
        }
    }

    private lateinit var mViewBinding: ActivityVideoPreviewBinding

    //视频路径
    private var videoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityVideoPreviewBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        videoPath = intent.getStringExtra("EXTRA_VIDEO")
        // A null or empty path finishes the screen before any listener is set or playback starts.
        if (videoPath.isNullOrEmpty()) {
            finishAfterTransition()
            return
        }
        mViewBinding.toolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        // Registered before setVideoPath so the callback is already in place when preparation
        // completes.
        mViewBinding.videoView.setOnPreparedListener {
            enableLooping(it)
        }
        mViewBinding.videoView.setVideoPath(videoPath)
        mViewBinding.videoView.start()
    }
}
