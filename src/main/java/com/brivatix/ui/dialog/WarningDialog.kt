/*
 * Shows a centered warning dialog with an optional icon, title and message and one button, and
 * closes itself after a ten-second countdown. A Builder collects the content and callbacks, and
 * onViewCreated reads them to fill the view binding and then start the timer. The timer rewrites
 * the button label every second and dismisses the dialog when it completes or fails. A button tap
 * calls the button listener and then dismisses. Both paths reach onDismiss, which forwards to the
 * builder's dismiss listener.
 */
package com.brivatix.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.DialogWarningBinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
class WarningDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {
    private val countDownSeconds = 10L
    private var countDownSubscription: Disposable? = null
    private lateinit var mViewBinding: DialogWarningBinding

    /**
     * No-argument form used when Android re-creates the fragment; its builder holds no content or
     * listeners, so the button shows only the countdown.
     */
    @Suppress("UNUSED")
    constructor() : this(Builder(null))

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        builder.dismissListener?.invoke(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so only the button or the
        // countdown ends it.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mViewBinding = DialogWarningBinding.inflate(inflater, container, false)

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.iconView.visibility = if (builder.iconRes == null) View.GONE else View.VISIBLE
        builder.iconRes?.let { mViewBinding.iconView.setImageResource(it) }
        mViewBinding.titleText.visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        mViewBinding.titleText.text = builder.title
        mViewBinding.messageText.visibility = if (builder.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        mViewBinding.messageText.text = builder.message
        mViewBinding.knowText.text = builder.text
        mViewBinding.knowText.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing.
            builder.buttonListener?.invoke(this)
            dismiss()
        }
        // The label set just above is replaced at once with the label plus "(10s)".
        startCountDown()
    }

    /**
     * 更新倒计时文本
     */
    private fun updateCountDownText(seconds: Long?) {
        // Joins the button text with the remaining seconds, so "OK" and 9 give "OK(9s)"; a null
        // count leaves just the text, and a null text leaves just "(9s)".
        mViewBinding.knowText.text = buildString {
            builder.text?.let { append(it) }
            seconds?.let {
                append("(")
                append(seconds)
                append("s)")
            }
        }
    }

    /**
     * 倒计时
     */
    private fun startCountDown() {
        // Disposes any earlier timer first, so a repeated call never leaves two timers updating
        // the label and dismissing.
        countDownSubscription?.let {
            if (it.isDisposed.not()) {
                it.dispose()
            }
        }
        updateCountDownText(countDownSeconds)
        // Ticks 0 to 9 arrive one second apart and map to 9 down to 0, so the label goes from 10
        // to 0 and onComplete dismisses about ten seconds after the start; observeOn keeps the
        // view writes on the main thread.
        countDownSubscription = Observable
            .interval(1, 1, TimeUnit.SECONDS)
            .take(countDownSeconds)
            .subscribeOn(Schedulers.io())
            .map { countDownSeconds - it - 1 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    dismiss()
                },
                onComplete = { dismiss() },
                onNext = { updateCountDownText(it) }
            )
    }

    class Builder(val fragmentManager: FragmentManager?) {
        var iconRes: Int? = null
            private set
        var title: CharSequence? = null
            private set
        var message: CharSequence? = null
            private set
        var text: CharSequence? = null
            private set
        private var cancelable = true
        var buttonListener: ((dialog: WarningDialog) -> Unit)? = null
            private set
        var dismissListener: ((dialog: WarningDialog) -> Unit)? = null
            private set

        fun setIconRes(iconRes: Int): Builder {
            this.iconRes = iconRes
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        fun setButton(text: CharSequence, listener: (dialog: WarningDialog) -> Unit): Builder {
            this.text = text
            this.buttonListener = listener
            return this
        }

        fun build(): WarningDialog {
            return WarningDialog(this)
        }
    }
}
