/*
 * Hosts the local push preview, a container for one remote video and a background image.
 * setPreviewMode switches the layout. LIVE, MIC and PK_SINGLE_MODE stretch the local preview over
 * the whole view, and empty and hide the remote container. PK pins the local preview between the
 * four guide views and shows the container. The remote video itself is supplied separately through
 * either setRemoteVideoView overload.
 */
package com.brivatix.live.pusher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brivatix.live.databinding.EvLiveSdkViewPusherPreviewBinding
import com.tencent.rtmp.ui.TXCloudVideoView

class PusherPreviewView : ConstraintLayout {
    private val binding: EvLiveSdkViewPusherPreviewBinding =
        EvLiveSdkViewPusherPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Property initializers run before this body, so binding is already inflated when the
        // starting LIVE layout is applied.
        setPreviewMode(PreviewMode.LIVE)
    }

    enum class PreviewMode {
        LIVE,
        MIC,
        PK_SINGLE_MODE,
        PK
    }

    // Constrains the local preview to the area bounded by the four guide views
    private fun applyPkLayout() {
        // A width and height of zero mean match-constraint, so the size comes only from the four
        // guide constraints.
        val pkParams = LayoutParams(0, 0).also {
            it.topToTop = binding.top.id
            it.startToStart = binding.start.id
            it.endToEnd = binding.end.id
            it.bottomToBottom = binding.bottom.id
        }
        binding.TXCloudVideoView.layoutParams = pkParams
    }

    private fun applyLiveLayout() {
        // -1 is MATCH_PARENT for both sides, and a fresh params object drops any PK constraints.
        val liveParams = LayoutParams(-1, -1)
        binding.TXCloudVideoView.layoutParams = liveParams
    }

    fun getTXCloudVideoView(): TXCloudVideoView {
        return binding.TXCloudVideoView
    }

    fun setPreviewMode(previewMode: PreviewMode) {
        when (previewMode) {
            PreviewMode.LIVE, PreviewMode.MIC, PreviewMode.PK_SINGLE_MODE -> {
                if (binding.remoteContainer.childCount > 0) {
                    binding.remoteContainer.removeAllViews()
                }
                binding.remoteContainer.visibility = View.GONE
                applyLiveLayout()
            }
            // Only the layout and visibility change here; after a non-PK mode the container stays
            // empty until a remote view is set.
            PreviewMode.PK -> {
                applyPkLayout()
                binding.remoteContainer.visibility = View.VISIBLE
            }
        }
    }

    fun setRemoteVideoView(surfaceView: SurfaceView) {
        surfaceView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Clearing first keeps at most one remote view in the container, replacing any earlier
        // one.
        binding.remoteContainer.removeAllViews()
        binding.remoteContainer.addView(surfaceView)
    }

    fun setRemoteVideoView(txCloudVideoView: TXCloudVideoView) {
        txCloudVideoView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        binding.remoteContainer.removeAllViews()
        binding.remoteContainer.addView(txCloudVideoView)
    }

    fun setRTCBackground(url: String?) {
        Glide.with(this).load(url)
            .into(binding.background)
    }

}
