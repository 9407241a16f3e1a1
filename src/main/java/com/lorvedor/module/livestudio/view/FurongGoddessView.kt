/*
 * Shows a user's photo in a king or goddess frame only while the current time is inside that
 * user's start and end window. setHourUserInfo stores the user and sets the visibility. While the
 * view is shown, an Rx timer calls setHourUserInfo again with the stored user, so the view hides
 * itself once the window ends. Null input, an ended window or detaching from the window stops the
 * timer.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.prirara.renrovia.R
import com.lorvedor.sdk.viewlibrary.databinding.FurongGoddessViewBinding
import com.talteren.network.bean.HourUser
import com.renrovia.common.util.AppLogger
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
class FurongGoddessView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding =
        FurongGoddessViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var hourUser: HourUser? = null
    /**
     * Holds the running timer chain; it is disposed before each new one starts, so ticks never
     * overlap.
     */
    private var disposable: Disposable? = null

    val mViewBinding get() = binding

    init {
        binding.group.isGone = true
    }

    private fun disposeGoddessTurns() {
        disposable?.let {
            if (!it.isDisposed)
                it.dispose()
        }
    }

    // Re-checks the display window after a 5 second delay on the main thread
    private fun startGoddessTurns() {
        disposeGoddessTurns()


        // Each tick lands in setHourUserInfo. While the time is still in the window, that call
        // disposes this chain and starts a fresh one, so the checks keep coming every five
        // seconds.
        disposable = Observable.just("")
            .delay(5, TimeUnit.SECONDS)
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { tr: Throwable -> tr.printStackTrace() },
                onComplete = {},
                onNext = { setHourUserInfo(this.hourUser) }
            )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeGoddessTurns()
    }

    /**
     * The user is read at click time, so the callback gets the latest user set, or null.
     */
    fun setHourListClickListener(click: ((HourUser?) -> Unit)) {
        setOnClickListener {
            click(hourUser)
        }
    }

    fun setHourUserInfo(user: HourUser?) {

        this.hourUser = user

        user?.apply {
            AppLogger.log(TAG, "dq=${System.currentTimeMillis()}   start=${startTime}  end=${endTime}   ")

            // Start is inclusive and end is exclusive: with start 1000 and end 2000, times 1000 to
            // 1999 show the view and 2000 hides it.
            if (System.currentTimeMillis() < this.endTime && System.currentTimeMillis() >= startTime) {

///************************** 直播间显示代码 **********************////
                AppLogger.log(TAG, "显示芙蓉女神   mViewBinding.root.visibility = ${binding.root.visibility}")
                binding.group.isVisible = true
                Glide.with(binding.viewUserPhotoHead).load(logoUrl).into(binding.viewUserPhotoHead)
                // Only the exact string male picks the king frame; any other gender, null
                // included, gets the goddess frame.
                if (gender == "male") {
                    binding.viewUserPhotoFrame.setImageResource(R.drawable.fr_king)
                } else {
                    binding.viewUserPhotoFrame.setImageResource(R.drawable.fr_goddess)
                }
                startGoddessTurns()
            } else {
                AppLogger.log(TAG, "过了显示时间，不显示")
                binding.group.isGone = true
                disposeGoddessTurns()
            }
        } ?: run {
            AppLogger.log(TAG, "null == hourUser 不显示")
            binding.group.isGone = true
            disposeGoddessTurns()
        }
    }

    companion object {
        private val TAG = FurongGoddessView::class.java.simpleName
    }
}
