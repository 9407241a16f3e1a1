/*
 * Plays a video URL in a KSYTextureView and keeps a cover image over it until the stream is ready.
 * playVideo and playVideoWithCoverRes reset and reconfigure the player, show the cover, set the
 * source and prepare asynchronously. onPrepared then hides the cover, starts looping playback and
 * reapplies the stored mute flag. Playback pauses and resumes with the view's visibility and with
 * seek-bar drags, and the player is released when the view leaves the window.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import com.prirara.renrovia.R
import com.bumptech.glide.Glide
import com.ksyun.media.player.IMediaPlayer
import com.ksyun.media.player.KSYTextureView
import java.util.HashMap

class ShowTimeVideoPlayerView(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet), IMediaPlayer.OnPreparedListener,
    SeekBar.OnSeekBarChangeListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_video_player, this, true)
        initPlayer()
    }

    /**
     * Runs at construction and before every new source: reset clears the previous stream, then the
     * scaling mode, this view's prepared, info and completion listeners, and looping are applied
     * again.
     */
    private fun initPlayer() {
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).reset()
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).setVideoScalingMode(2)
        findCachedViewById(R.id.ksy_textureview)?.let {
            (it as KSYTextureView).setOnPreparedListener(this)
        }
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).setOnInfoListener(this)
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).setOnCompletionListener(this)
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).isLooping = true
    }

    private fun stopPlayer() {
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).stop()
    }

    fun playVideo(url: String?, coverUrl: String?) {
        initPlayer()
        (findCachedViewById(R.id.iv_cover) as AppCompatImageView).visibility = View.VISIBLE
        Glide.with(this).asDrawable().load(coverUrl)
            .into(findCachedViewById(R.id.iv_cover) as AppCompatImageView)
        // If setting the source or preparing throws, the error is only printed; onPrepared then
        // never runs and the cover stays visible.
        try {
            (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).dataSource = url
            findCachedViewById(R.id.ksy_textureview)?.let {
                (it as KSYTextureView).prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun releasePlayer() {
        stopPlayer()
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).release()
    }

    fun startPlayback() {
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).start()
    }

    /**
     * The player is stopped and released before super, each time the view is detached.
     */
    override fun onDetachedFromWindow() {
        releasePlayer()
        super.onDetachedFromWindow()
    }

    /**
     * Does nothing; looping is turned on in initPlayer.
     */
    override fun onCompletion(player: IMediaPlayer?) {

    }

    /**
     * Starts playback as soon as preparation finishes, then reapplies the muted flag, so a
     * setMuted call made while the stream was preparing still holds.
     */
    override fun onPrepared(player: IMediaPlayer?) {
        (findCachedViewById(R.id.iv_cover) as AppCompatImageView).visibility = View.GONE
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).start()
        setMuted(muted)
    }

    /**
     * Only drags by the user seek; progress set from code leaves the position alone. The progress
     * value is passed straight through as the seek position.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).seekTo(progress.toLong(), true)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        pausePlayback()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        startPlayback()
    }

    /**
     * Android also calls this when an ancestor's visibility changes, passing that ancestor as
     * changedView. VISIBLE starts playback; GONE or INVISIBLE pauses it.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        when (visibility) {
            VISIBLE -> startPlayback()
            GONE, INVISIBLE -> pausePlayback()
        }
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onInfo(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    fun setOnErrorListener(onErrorListener: IMediaPlayer.OnErrorListener) {
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).setOnErrorListener(onErrorListener)
    }

    fun setRotateDegree(degree: Int) {
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).setRotateDegree(degree)
    }

    fun playVideoWithCoverRes(url: String?, coverRes: Int?) {
        initPlayer()
        (findCachedViewById(R.id.iv_cover) as AppCompatImageView).visibility = View.VISIBLE
        // A null coverRes leaves whatever image the cover already shows, though the cover is still
        // made visible.
        coverRes?.let {
            (findCachedViewById(R.id.iv_cover) as AppCompatImageView)
                .setImageResource(it)
        }
        try {
            (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).dataSource = url
            findCachedViewById(R.id.ksy_textureview)?.let {
                (it as KSYTextureView).prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Last value given to setMuted; onPrepared reads it to restore the volume once a new stream
     * starts.
     */
    private var muted = false
    fun setMuted(muted: Boolean) {
        this.muted = muted
        // Volume 0 silences both channels; 1 restores full level on both.
        if (muted) {
            (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).setVolume(0F, 0F)
        } else {
            (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).setVolume(1F, 1F)
        }
    }

    fun pausePlayback() {
        (findCachedViewById(R.id.ksy_textureview) as KSYTextureView).pause()
    }

    private var cachedViews: HashMap<Int, View?>? = null

    /**
     * Same lazy cache as the other views: a null lookup is stored but retried on each call.
     */
    fun findCachedViewById(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap<Int, View?>()
        }
        var view: View? = cachedViews!![id]
        if (view == null) {
            view = findViewById(id)
            cachedViews!![id] = view
        }
        return view
    }

    companion object {}
}
