/*
 * Shows a status dot that the caller colors green or gray, plus an error dot driven by heartbeat
 * reports. Each live or RTC heartbeat that reports not live makes the error dot visible and
 * reschedules one shared runnable to hide it. The dot therefore disappears interval plus two
 * seconds after the last non-live report, and a live report does not hide it early.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.ViewAnchorLiveStatusBinding
import com.renrovia.common.util.LogUtil

class AnchorLiveStatusView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    companion object {
        private const val TAG = "AnchorLiveStatusView"
    }

    private val grayColor = Color.parseColor("#EEEEEE")
    private val greenColor = Color.GREEN

    private val binding = ViewAnchorLiveStatusBinding.inflate(LayoutInflater.from(context), this)
    private val hideErrorPoint = Runnable {
        binding.errorPoint.visibility = View.GONE
    }

    private fun hideAfterDelay(interval: Long) {
        binding.errorPoint.visibility = View.VISIBLE
        binding.errorPoint.removeCallbacks(hideErrorPoint)
        // Removing the pending runnable first keeps only one hide scheduled. The interval is
        // treated as seconds, so an interval of 5 hides the dot 7000 ms after this call.
        binding.errorPoint.postDelayed(hideErrorPoint, (interval + 2) * 1000)
    }

    fun setStatusColor(isGreen: Boolean) {
        if (isGreen) binding.point.setBackgroundColor(greenColor)
        else binding.point.setBackgroundColor(grayColor)
    }

    fun onLiveHeartbeats(isLive: Boolean, interval: Long) {
        LogUtil.log(TAG, "onLiveHeartbeats($isLive, $interval)")
        if (!isLive) hideAfterDelay(interval)
    }

    fun onRtcHeartbeats(isLive: Boolean, interval: Long) {
        LogUtil.log(TAG, "onRTCHeartbeats($isLive, $interval)")
        if (!isLive) hideAfterDelay(interval)
    }
}
