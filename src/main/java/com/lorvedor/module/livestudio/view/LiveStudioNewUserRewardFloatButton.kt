/*
 * Drives a floating new-user reward button whose visibility and countdown text follow a
 * NewUserAwardModel. bindModel swaps the observed model and asks it to refresh. canShow toggles
 * visibility, and each countdown value restarts an RxJava timer that updates the text on the main
 * thread until it hides the button. Observers are attached with observeForever, so they are
 * removed on rebind and detach and re-added on attach, and the timer is disposed on detach.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioNewUserRewardFloatButtonBinding
import com.lorvedor.module.livestudio.model.NewUserAwardModel
import com.renrovia.common.util.DateFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

import io.reactivex.schedulers.Schedulers
class LiveStudioNewUserRewardFloatButton(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs), LifecycleEventObserver {

    private var awardModel: NewUserAwardModel? = null

    private val canShowObserver = Observer<Boolean> { aBoolean ->
        visibility = if (aBoolean) View.VISIBLE else View.GONE
    }

    private val countdownObserver = Observer<Long> {
        startCountdown(it)
    }

    private val binding: ViewLiveStudioNewUserRewardFloatButtonBinding =
            ViewLiveStudioNewUserRewardFloatButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = View.GONE
    }

    private var countdownDisposable: Disposable? = null

    private fun startCountdown(countdownMillis: Long) {
        // A running timer is cancelled and the text reset before the new countdown replaces it, so
        // two timers never write the text at once.
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable?.dispose()
            binding.countdownText.text = "00:00:00"
        }
        // Integer division drops leftover milliseconds: 5500 gives 5 seconds, and anything under
        // 1000 gives 0, so take(0) completes at once and the button hides.
        val countdownSeconds = countdownMillis / 1000

        // emits once per second and maps the elapsed ticks to the remaining time text
        val countdownObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .subscribeOn(Schedulers.io())
                .map {
                    // Ticks run 0, 1, 2 and so on, so with 5 seconds the text shows 5, 4, 3, 2 and
                    // 1 seconds left, then completion hides the button.
                    DateFormatter.formatCountdownTime(countdownSeconds - it)
                }
                .observeOn(AndroidSchedulers.mainThread())

        countdownDisposable =
                countdownObservable.subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onComplete = {
                            visibility = View.GONE
                        },
                        onNext = {
                            binding.countdownText.text = it
                        }
                )
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData hands a newly added observer its current value, so reattaching reapplies
        // visibility and restarts the countdown from the stored milliseconds.
        awardModel?.canShow?.observeForever(canShowObserver)
        awardModel?.countdown?.observeForever(countdownObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        awardModel?.canShow?.removeObserver(canShowObserver)
        awardModel?.countdown?.removeObserver(countdownObserver)
        // Stops the timer so it no longer updates a detached view.
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable?.dispose()
        }
    }


    fun bindModel(awardModel: NewUserAwardModel?) {
        this.awardModel?.canShow?.removeObserver(canShowObserver)
        this.awardModel?.countdown?.removeObserver(countdownObserver)
        this.awardModel = awardModel
        // observeForever ties these observers to no lifecycle. They stay registered until removed,
        // which happens on rebinding or when the view is detached.
        awardModel?.canShow?.observeForever(canShowObserver)
        awardModel?.countdown?.observeForever(countdownObserver)
        // Called after registering, so whatever the model posts from this refresh reaches the
        // observers above.
        awardModel?.refreshStatus()
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every branch is empty, so lifecycle events change nothing here.
        when (event) {
            Lifecycle.Event.ON_CREATE -> {

            }
            Lifecycle.Event.ON_RESUME -> {

            }
            Lifecycle.Event.ON_DESTROY -> {

            }
            else -> {
            }
        }
    }
}
