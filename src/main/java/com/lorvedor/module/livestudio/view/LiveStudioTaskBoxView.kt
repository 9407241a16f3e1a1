/*
 * A countdown badge view that, once bound to a lifecycle and a view model, counts down from
 * proTime seconds and shows the time as mm:ss. On each tick it saves the remaining seconds to
 * AppLocalConfig, so a later setStart on the same day resumes from that point. When the count
 * reaches zero it shows the claim label and submits the task through UserTaskVModel. The view
 * model is set only in bind, so bind has to run before zero is reached or the submit call is
 * skipped. onDestroy cancels the timer and drops it.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.module.livestudio.databinding.TaskBoxViewBinding
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.model.UserTaskVModel
import com.renrovia.common.lifecycle.ImpLifeCycleObserver
import com.renrovia.common.lifecycle.LifecycleObserverAdapter
import com.renrovia.common.util.CountdownTimer
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.DigitUtils
import com.renrovia.network.bean.WatchTaskData

class LiveStudioTaskBoxView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), ImpLifeCycleObserver {
    var mUserTaskVModel: UserTaskVModel? = null
    val mViewBinding: TaskBoxViewBinding =
        TaskBoxViewBinding.inflate(LayoutInflater.from(context), this, true)

    var countDown: CountdownTimer? = CountdownTimer()
    private var started = false
    private var keepVisible = false
    private var taskId = 0
    private var condition = 0
    var proTime = 600 // 默认10分钟
    var listener: TaskBoxListener? = null

    private fun observeLifecycle(owner: LifecycleOwner?) {
        owner?.lifecycle?.addObserver(LifecycleObserverAdapter(owner, this))
    }

    private fun startCountDown() {
        mViewBinding.lqTv.setVisibility(View.INVISIBLE)
        this.started = true
        // The duration is converted from seconds to milliseconds, with one tick per second. For
        // example, proTime 600 gives 600000 ms and ticks from 10:00 down.
        countDown?.start((proTime * 1000).toLong(), 1000.toLong(), object : CountdownTimer.Callback {
            override fun onTick(millisUntilFinished: Long, currentMinute: Long, currentSecond: Long) {
                mViewBinding.timeTv.text = String.format(
                    "%s:%s",
                    DigitUtils.padZero("" + currentMinute),
                    DigitUtils.padZero("" + currentSecond)
                )

                // The remaining seconds are stored on every tick. For example, 9:05 saves 545,
                // which setStart reads back through getTaskBoxTime.
                AppLocalConfig.saveTaskBoxTime((currentMinute * 60 + currentSecond).toInt())
                // This is the zero tick: the claim label appears and the task is submitted with
                // the stored condition and taskId.
                if (currentMinute == 0L && currentSecond == 0L) {
                    showTaskBox()
                    mUserTaskVModel?.submitTask(condition,taskId)

                } else if (mViewBinding.timeTv.getVisibility() != View.VISIBLE) {
                    // The time text is made visible again on any non-zero tick, because onFinish
                    // may have set it to GONE.
                    mViewBinding.timeTv.setVisibility(View.VISIBLE)
                }
            }

            // onFinish clears started, so the next setStart can begin a new countdown.
            override fun onFinish() {
                started = false
                mViewBinding.timeTv.visibility = View.GONE
            }
        })
    }

    fun showTaskBox() {
        keepVisible = true
        mViewBinding.lqTv.visibility = View.VISIBLE
    }

    fun hideTaskBox() {
        keepVisible = true
        mViewBinding.lqTv.visibility = View.INVISIBLE
    }

    /**
     * Registers this view through LifecycleObserverAdapter so onDestroy is delivered, then gets
     * the view model scoped to vmOwner.
     */
    fun bind(owner: LifecycleOwner, vmOwner: ViewModelStoreOwner) {
        observeLifecycle(owner)
        mUserTaskVModel = ViewModelProvider(vmOwner).get(UserTaskVModel::class.java)
    }

    override fun onCreate(owner: LifecycleOwner?) {

    }

    override fun onResume(owner: LifecycleOwner?) {

    }

    override fun onPause(owner: LifecycleOwner?) {

    }

    override fun onStop(owner: LifecycleOwner?) {

    }

    /**
     * With countDown set to null, any later startCountDown only hides the label and sets started,
     * because the ?. call starts no timer.
     */
    override fun onDestroy(owner: LifecycleOwner?) {
        countDown?.cancel()
        countDown = null
        listener = null
    }

    /**
     * A null task is ignored. While a countdown is running, only taskId and condition are
     * refreshed, and the timer is left as it is.
     */
    fun setStart(startBox: WatchTaskData.WatchTask?) {
        startBox ?: return
        taskId = startBox.taskId ?: 0
        condition = startBox.condition ?: 0
        if (!started) {
            val local = AppLocalConfig
            // On the first call of a new day, today's date is saved and condition is used directly
            // as the countdown length in seconds.
            if (local.getTaskBoxDay() != DateFormatter.today()) {
                local.saveTaskBoxDay(DateFormatter.today() ?: "")
                proTime = startBox.condition ?: 0
            } else {
                // On the same day, the saved remaining seconds are read back, with condition
                // passed to getTaskBoxTime.
                proTime = local.getTaskBoxTime(startBox.condition ?: 0)
            }
            startCountDown()
        }
    }

    override fun onStart(owner: LifecycleOwner?) {
    }

    interface TaskBoxListener
}
