/*
 * Shows a confirmation dialog that fills its title and message from a Builder and closes after a
 * ten-second countdown or a tap on confirm. build() hands the Builder itself to the dialog, which
 * reads it in onViewCreated, where the countdown starts. Countdown ticks rewrite the confirm
 * button text on the main thread, and onDestroyView disposes the subscription.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogOpenFansGroupSuccessBinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class OpenFansGroupSuccessDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {

    private lateinit var mViewBinding : DialogOpenFansGroupSuccessBinding
    /**
     * Holds the running countdown so a restart or onDestroyView can cancel it; it is null before
     * the first start and after the view is destroyed.
     */
    private var countDownDisposable : Disposable? = null

    /**
     * With a null time only the fixed label is shown; otherwise the seconds follow it in
     * parentheses, so 9 gives the label then (9s).
     */
    private fun updateButtonText(time: Long?) {
        val sb = StringBuilder()
        sb.append("确定")
        time?.let {
            sb.append("(")
            sb.append(it)
            sb.append("s)")
        }
        mViewBinding.tvConfirm.text = sb
    }

    private fun startCountDown(time: Long) {
        countDownDisposable?.let {
            if (it.isDisposed.not()) {
                it.dispose()
            }
        }
        // Shows the full count at once, because the first interval tick comes only after one
        // second.
        updateButtonText(time)
        // Ticks once a second and emits the seconds left
        countDownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(time)
            .subscribeOn(Schedulers.io())
            .map {
                // Because of take, the tick index runs 0 to time-1, so with time 10 the button
                // shows 9 down to 0, and then onComplete dismisses the dialog about ten seconds
                // after the start.
                time - it - 1
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    dismiss()
                },
                onComplete = {
                    dismiss()
                },
                onNext = {
                    updateButtonText(it)
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps do not close the dialog, so only confirm or the end of the
        // countdown does.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogOpenFansGroupSuccessBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownDisposable?.let {
            if (it.isDisposed.not()) {
                it.dispose()
            }
        }
        countDownDisposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvTitle.text = builder.title
        mViewBinding.tvMessage.text = builder.message
        mViewBinding.tvConfirm.setOnClickListener(this::onConfirmClicked)
        startCountDown(10L)
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
    }

    /**
     * This no-argument constructor is the one fragment re-creation uses, and such an instance has
     * a null title, message and fragment manager.
     */
    constructor() : this(Builder(null))

    class Builder(val fragmentManager: FragmentManager?) {

        var title : CharSequence? = null
            private set
        var message : CharSequence? = null
            private set

        fun build() = OpenFansGroupSuccessDialog(this)

        fun setMessage(message: CharSequence) = apply {
            this.message = message
        }

        fun setTitle(title: CharSequence) = apply {
            this.title = title
        }

    }

}
