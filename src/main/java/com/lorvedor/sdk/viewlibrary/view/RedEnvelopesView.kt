/*
 * Shows three kinds of red envelope buttons: anchor and gift envelopes held in two lists, and hot
 * envelopes queued with a counter and a countdown. Each list acts as a queue, and a click hands
 * its first entry to the matching listener, while removeRedEnvelope or markOpened take entries
 * out. After every change, updateVisibility shows each button only while its list has entries.
 * When no countdown is running, it also starts one for the first hot envelope. When that countdown
 * completes, the envelope is marked opened, which in turn starts the next one's countdown.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.ViewRedEnvelopesBinding
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.LogUtil

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
class RedEnvelopesView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    companion object {
        private val TAG = RedEnvelopesView::class.java.simpleName
    }

    private val binding = ViewRedEnvelopesBinding.inflate(LayoutInflater.from(context), this)
    private var onHotClickListener: OnHotRedEnvelopeClickListener? = null
    private var onAnchorClickListener: OnRedEnvelopeClickListener? = null
    private var onGiftClickListener: OnRedEnvelopeClickListener? = null
    private val anchorRedEnvelopes = ArrayList<RedEnvelopeInfo>()
    private val giftRedEnvelopes = ArrayList<RedEnvelopeInfo>()
    private val hotRedEnvelopes = ArrayList<HotRedEnvelopeInfo>()
    private var countdownDisposable: Disposable? = null
    /**
     * Seconds left on the current hot envelope's countdown, passed to the hot click listener; it
     * starts at 10 and is set to 0 when a countdown completes.
     */
    private var countdownSeconds = 10L

    init {
        binding.ivRedEnvelopeAnchor.setOnClickListener {
            anchorRedEnvelopes.firstOrNull()?.also {
                onAnchorClickListener?.also { listener ->
                    listener.onRedEnvelopeClick(it)
                }
            }
        }
        binding.ivRedEnvelopeGift.setOnClickListener {
            giftRedEnvelopes.firstOrNull()?.also {
                onGiftClickListener?.also { listener ->
                    listener.onRedEnvelopeClick(it)
                }
            }
        }
        binding.ivRedEnvelopePopular.setOnClickListener {
            hotRedEnvelopes.firstOrNull()?.also {
                onHotClickListener?.also { listener ->
                    listener.onHotRedEnvelopeClick(it, countdownSeconds)
                }
            }
        }
    }

    fun setOnHotRedEnvelopeClickListener(listener: OnHotRedEnvelopeClickListener) {
        onHotClickListener = listener
    }

    fun setOnAnchorRedEnvelopeClickListener(listener: OnRedEnvelopeClickListener) {
        onAnchorClickListener = listener
    }

    fun setOnGiftRedEnvelopeClickListener(listener: OnRedEnvelopeClickListener) {
        onGiftClickListener = listener
    }

    fun setHotRedEnvelope(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        hotRedEnvelopes.add(hotRedEnvelopeInfo)
        updateVisibility()
    }

    /**
     * Entries with htp "1" go to the gift list and "2" to the anchor list; any other value is
     * dropped. Entries are appended, so passing the same items again adds duplicates.
     */
    fun setRedEnvelopeInfo(redEnvelopeInfoList: ArrayList<RedEnvelopeInfo>) {
        redEnvelopeInfoList.forEach {
            when (it.htp) {
                "1" -> giftRedEnvelopes.add(it)
                "2" -> anchorRedEnvelopes.add(it)
            }
        }
        updateVisibility()
    }

    fun markOpened(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        LogUtil.log("markOpened", "  mHotRedEnvelopeInfoList.size = ${hotRedEnvelopes.size}")
        // Stops the countdown only when the opened envelope is the one being counted, so
        // updateVisibility below can start the next one. Every entry with the same code is then
        // removed.
        if (hotRedEnvelopes.firstOrNull()?.code == hotRedEnvelopeInfo.code) countdownDisposable?.dispose()
        val iterator = hotRedEnvelopes.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (hotRedEnvelopeInfo.code == item.code) {
                LogUtil.log("markOpened", "  remove ")
                iterator.remove()
            }
        }
        updateVisibility()
    }

    fun removeRedEnvelope(redEnvelopeInfo: RedEnvelopeInfo) {
        val iterator = anchorRedEnvelopes.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Matches by id, removing every entry with that id from both the anchor and the gift
            // list.
            if (redEnvelopeInfo.id == item.id) iterator.remove()
        }

        val iterator2 = giftRedEnvelopes.iterator()
        while (iterator2.hasNext()) {
            val item = iterator2.next()
            if (redEnvelopeInfo.id == item.id) iterator2.remove()
        }
        updateVisibility()
    }

    private fun startCountdown(info: HotRedEnvelopeInfo, countdownTime: Int) {
        LogUtil.log("hotRedEnvelopeCountdownTime", "hotRedEnvelopeCountdownTime($countdownTime)")
        // Emits at 0 ms and then every second, countdownTime values in all, mapped to the seconds
        // remaining: with 10 it yields 9 down to 0 and then completes, and with 0 it completes at
        // once. Ticks and completion run on the main thread. Completion sets countdownSeconds to 0
        // and calls markOpened(info), which removes the envelope and starts the next hot
        // countdown.
        countdownDisposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
            .take(countdownTime.toLong())
            .subscribeOn(Schedulers.io())
            .map { countdownTime - it - 1L }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    val timeResult = DateFormatter.formatCountdownTime(it)
                    LogUtil.log("hotRedEnvelopeCountdownTime", "it = $it   TimeUtils.formatCountdownTime(it) = $timeResult")
                    this.countdownSeconds = it
                    onHotClickListener?.also { listener ->
                        listener.onCountdownTick(it)
                    }
                    val result = DateFormatter.splitCountdown(it)
                    val ss = result[1]
                    val mm = result[2]
                    val builder = StringBuilder()
                    if (10L > ss) {
                        // A value below 10 gets a leading zero, so split elements 1 and 2 of 5 and
                        // 3 are shown as "05:03", element 1 first.
                        builder.append("0")
                    }
                    builder.append(ss)
                    builder.append(":")
                    if (10L > mm) {
                        builder.append("0")
                    }
                    builder.append(mm)
                    binding.tvRedEnvelopePopularTime.text = builder.toString()
                },
                onComplete = {
                    this.countdownSeconds = 0L
                    markOpened(info)
                },
                onError = {
                    it.printStackTrace()
                }
            )
    }

    private fun updateVisibility() {
        binding.ivRedEnvelopeAnchor.visibility = if (anchorRedEnvelopes.isEmpty()) View.GONE else View.VISIBLE
        binding.ivRedEnvelopeGift.visibility = if (giftRedEnvelopes.isEmpty()) View.GONE else View.VISIBLE
        binding.groupRedEnvelope.visibility = if (hotRedEnvelopes.isEmpty()) View.GONE else View.VISIBLE
        // The counter shows how many hot envelopes are queued, including the one being counted
        // down.
        binding.tvRedEnvelopePopularBer.text = hotRedEnvelopes.size.toString()

        val hotRedEnvelopeInfo = hotRedEnvelopes.firstOrNull()
        hotRedEnvelopeInfo?.also {
            // A countdown starts only when none exists or the last one was disposed, so repeated
            // calls do not restart a running one; a null duration counts as 10 seconds.
            if (countdownDisposable == null || (countdownDisposable != null && countdownDisposable?.isDisposed == true)) {
                startCountdown(it, it.duration ?: 10)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateVisibility()
    }

    override fun onDetachedFromWindow() {
        // Disposing stops ticks after detach. On reattach, onAttachedToWindow calls
        // updateVisibility, which restarts the first hot envelope's countdown from its full
        // duration.
        countdownDisposable?.dispose()
        super.onDetachedFromWindow()
    }
}
