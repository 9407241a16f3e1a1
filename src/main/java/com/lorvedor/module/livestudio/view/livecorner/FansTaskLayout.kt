/*
 * A live-corner page whose task buttons change with recording and task state. While recording,
 * only the open-task button shows; otherwise either the give-gift button or the unopened-task
 * button shows. startCountdown runs a one-second timer that writes the remaining mm:ss into
 * whichever of the two countdown buttons matches the layout's visibility, and resets them on the
 * last tick. The can flag, cleared during the countdown, decides which listener an open-task click
 * reaches. setIsRecording reapplies visibility using the last stored task state.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvedor.module.livestudio.databinding.ViewFsttaskLayoutBinding
import com.renrovia.common.util.CountdownTimer

class FansTaskLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), LiveCornerView.CornerPage {
    private val binding = ViewFsttaskLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    var callback: OnClickListener? = null
    /**
     * When true, open-task clicks go to the first listener given to setTaskClickListeners; when
     * false, they go to the second.
     */
    private var can:Boolean=true
    //倒计时
    var cd = CountdownTimer()
    /**
     * Remaining seconds, set by startCountdown and lowered by one on each tick.
     */
    var time: Long = 0L
        private set

    fun startCountdown(time: Long) {
        // Zero or negative durations are ignored, so the previous taskActive and timer state stay
        // as they were.
        if (time <= 0) return
        this.time = time
        taskActive = true
        // The duration is converted to milliseconds with a one-second interval; for example, 90
        // becomes 90000 ms.
        cd.start(time * 1000, 1000, object : CountdownTimer.Callback {
            @SuppressLint("SetTextI18n")
            override fun onTick(
                millisUntilFinished: Long, min: Long, sec: Long
            ) {
                this@FansTaskLayout.time--
                if (binding.giveGift.visibility == this@FansTaskLayout.visibility) {
                    binding.giveGift.text =
                        "打赏${java.lang.String.format("%02d",min)}:${java.lang.String.format("%02d",sec)}"
                    // A tick at 00:01 or less counts as the end. When not recording,
                    // updateTaskButtons(false) swaps this button for the unopened-task one.
                    if (min == 0L && sec <= 1) {
                        binding.giveGift.text = "打赏"
                        updateTaskButtons(false)
                    }
                }
                if (binding.openTask.visibility == this@FansTaskLayout.visibility) {
                    binding.openTask.text =
                        "任务${java.lang.String.format("%02d",min)}:${java.lang.String.format("%02d",sec)}"
                    // Each tick clears can, so clicks reach the second listener until the final
                    // tick restores it.
                    setCan(false)
                    if (min == 0L && sec <= 1) {
                        setCan(true)
                        binding.openTask.text = "发起任务"
                    }
                }
            }

            override fun onFinish() {
            }
        })
    }

    fun updateTaskButtons(isTask: Boolean) {
        this.taskActive = isTask
        // Recording takes precedence, so isTask is stored but only affects visibility once
        // recording stops.
        if (recording) {
            binding.openTask.visibility = View.VISIBLE
            binding.giveGift.visibility = View.GONE
            binding.anchorUnopenTask.visibility = View.GONE
        } else {
            binding.openTask.visibility = View.GONE
            if (isTask) {
                binding.giveGift.visibility = View.VISIBLE
                binding.anchorUnopenTask.visibility = View.GONE
            } else {
                binding.giveGift.visibility = View.GONE
                binding.anchorUnopenTask.visibility = View.VISIBLE
            }
        }
    }
    /**
     * can is read when the click happens, not when the listeners are set.
     */
    fun setTaskClickListeners(currentOnClickListener: OnClickListener?, onClickListener: OnClickListener?) {
        callback=currentOnClickListener
        binding.openTask.setOnClickListener {
            if (can) {
            callback?.onClick(it)
        } else {
            onClickListener?.onClick(it)
        }
        }
    }

    private var taskActive = false
    private var recording = false
    fun setIsRecording(running: Boolean) {
        this.recording = running
        // The stored task state is reused so the buttons match the new recording mode.
        updateTaskButtons(taskActive)
    }
    fun setBtClickDashang(onClickListener: OnClickListener) {
        binding.giveGift.setOnClickListener(onClickListener)
    }

    fun setCan(b: Boolean) {
        can=b
    }

    fun setNoTaskClickListener(listener: OnClickListener?) {
        // With a null listener, the click handler does nothing.
        binding.anchorUnopenTask.setOnClickListener {
            listener?.onClick(it)
        }
    }

}
