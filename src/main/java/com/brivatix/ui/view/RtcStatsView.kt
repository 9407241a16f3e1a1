/*
 * Displays live call statistics and connection states in a panel whose detail section collapses
 * and expands when the network status row is tapped. Callers push numbers through updateStats, the
 * network quality code through setNetworkQuality and the message service state through
 * setMessageServiceStatus; each writes straight into the inflated binding, and nothing is read
 * back.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.brivatix.ui.databinding.ViewRtcStatsBinding

/**
 * 实时音视频的状态（网络延时、码率、CPU与内存占用、网络状况、消息服务状况）显示控件
 */
class RtcStatsView : ConstraintLayout {

    private val binding
            = ViewRtcStatsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last applied quality code; starting at -1 makes the first real update draw, while a first
     * call with -1 itself returns early and leaves the layout's defaults.
     */
    private var quality = -1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.networkStatus.setOnClickListener {
            // Toggles: visible content becomes gone, and hidden content becomes visible.
            val visible = binding.content.isVisible
            binding.content.isGone = visible
        }
    }

    /**
     * 更新实时统计（延时、码率、CPU与内存占用）
     */
    fun updateStats(
        delay: Int,
        bitrate: Int,
        cpuUsage: Int,
        memoryUsage: Int
    ) {
        // Each value is printed as-is with its unit, e.g. delay 45 gives 45ms and cpuUsage 12
        // gives 12%.
        binding.lastMileDelay.text = "%s%s".format(delay, "ms")
        binding.txKBitRate.text = "%s%s".format(bitrate, "Kbps")
        binding.cpuAppUsage.text = "%s%s".format(cpuUsage, "%")
        binding.memoryAppUsageRatio.text = "%s%s".format(memoryUsage, "%")
    }

    /**
     * 通知网络质量变化
     */
    fun setNetworkQuality(quality: Int) {
        // A repeated code is ignored, so the dot and the text are rewritten only when the quality
        // changes.
        if (this.quality == quality) {
            return
        }
        this.quality = quality

        var desc = ""
        when (quality) {
            1,
            2 -> {
                desc = "网络流畅"
            }
            3,
            4 -> {
                desc = "网络不稳"
            }
            5,
            6 -> {
                desc = "网络很差"
            }
            // Code 8 gets its own text but has no case in the color switch below, so it keeps the
            // fallback color.
            8 -> {
                desc = "网络检测中"
            }
            else -> {
                desc = "网络状态未知"
            }
        }

        // Fallback color for every code outside 1 to 6, such as 0, 7 and 8.
        var color = -0x777778
        when (quality) {
            1,
            2 -> {
                color = -0xff0100
            }
            3,
            4 -> {
                color = -0x100
            }
            5,
            6 -> {
                color = -0x10000
            }
        }
        binding.point.setBackgroundColor(color)
        binding.status.text = desc
    }

    /**
     * 通知消息服务连接状态
     *
     * @param normal true表示消息服务连接正常或恢复正常，否则表示消息服务出异常
     */
    fun setMessageServiceStatus(normal: Boolean) {
        binding.messageServiceStatus.text = if (normal) "正常" else "断开"
    }
}
