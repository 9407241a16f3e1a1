/*
 * A dialog that reads everything from its Builder: cancelable in onCreate, then icon, title,
 * message and the two buttons in onViewCreated, each hidden when its value or listener is missing.
 * An optional countdown on the right button ticks once a second through RxJava, rewrites the label
 * and calls that button's listener at zero. Dismissing disposes the countdown, then runs the
 * dismiss listener. The buttons do not close the dialog themselves; a listener must do so with the
 * dialog it receives.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.DialogCustomCenterBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 居中的提示/确认框：图标、标题、内容，左右两个按钮 (只设一个时只显示一个)。
 * 倒计时按钮在倒数结束时自动点击。
 */
class CustomCenterDialog(private val builder: Builder) : BasicDialog(builder.fragmentManager) {

    private lateinit var binding: DialogCustomCenterBinding
    /**
     * Held so onDismiss can stop the ticks; it stays null when no countdown runs.
     */
    private var countDown: Disposable? = null

    class Builder(val fragmentManager: FragmentManager?) {
        var iconRes: Int? = null
            private set
        var title: CharSequence? = null
            private set
        var message: CharSequence? = null
            private set
        var firstText: CharSequence? = null
            private set
        var firstListener: ((CustomCenterDialog) -> Unit)? = null
            private set
        var secondText: CharSequence? = null
            private set
        var secondListener: ((CustomCenterDialog) -> Unit)? = null
            private set
        var countDownSeconds: Long = 0
            private set
        var cancelable = true
            private set
        var dismissListener: ((CustomCenterDialog) -> Unit)? = null
            private set

        fun setIconRes(iconRes: Int?): Builder = apply { this.iconRes = iconRes }

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        /** 左边的按钮 */
        fun setFirstButton(text: CharSequence?, listener: (CustomCenterDialog) -> Unit): Builder = apply {
            firstText = text
            firstListener = listener
        }

        /** 右边的按钮 */
        fun setSecondButton(text: CharSequence?, listener: (CustomCenterDialog) -> Unit): Builder = apply {
            secondText = text
            secondListener = listener
        }

        /**
         * Negative maps to the left button, and positive to the right one.
         */
        fun setNegativeButton(text: CharSequence?, listener: (CustomCenterDialog) -> Unit) = setFirstButton(text, listener)

        fun setPositiveButton(text: CharSequence?, listener: (CustomCenterDialog) -> Unit) = setSecondButton(text, listener)

        /** 右边的按钮，显示剩余秒数，倒数结束时自动点击 */
        fun setCountDownButton(text: CharSequence?, seconds: Long, listener: (CustomCenterDialog) -> Unit): Builder = apply {
            // The countdown reuses the second button's text and listener, so a later
            // setSecondButton replaces them but keeps the seconds.
            setSecondButton(text, listener)
            countDownSeconds = seconds
        }

        fun setCancelable2(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setDismissListener(listener: (CustomCenterDialog) -> Unit): Builder = apply { dismissListener = listener }

        fun build(): CustomCenterDialog = CustomCenterDialog(this)
    }

    fun show() = showSafely()

    fun showDialog() = show()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When not cancelable, back presses and outside taps do not close it, so a button or the
        // countdown has to dismiss it.
        isCancelable = builder.cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCustomCenterBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivIcon.visibility = if (builder.iconRes == null) View.GONE else View.VISIBLE
        builder.iconRes?.let { binding.ivIcon.setImageResource(it) }
        binding.tvTitle.visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle.text = builder.title
        binding.tvMessage.visibility = if (builder.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvMessage.text = builder.message
        // Visibility follows the listener, not the text: a button with a listener and null text
        // still shows, with an empty label.
        binding.btnLeft.visibility = if (builder.firstListener == null) View.GONE else View.VISIBLE
        binding.btnLeft.text = builder.firstText
        binding.btnLeft.setOnClickListener { builder.firstListener?.invoke(this) }
        binding.btnRight.visibility = if (builder.secondListener == null) View.GONE else View.VISIBLE
        binding.btnRight.text = builder.secondText
        binding.btnRight.setOnClickListener { builder.secondListener?.invoke(this) }
        // Zero or negative seconds means no countdown, and the plain label stays.
        if (builder.countDownSeconds > 0) startCountDown(builder.countDownSeconds)
    }

    private fun startCountDown(seconds: Long) {
        // The label starts at the full count before the first tick a second later; for example,
        // Confirm(5s) for 5 seconds.
        binding.btnRight.text = "${builder.secondText ?: ""}(${seconds}s)"
        // interval emits 0, 1, 2 and so on; take(seconds) stops after that many ticks, and map
        // turns them into seconds left. For 5, it yields 4, 3, 2, 1, 0, the last at five seconds.
        countDown = Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(seconds)
            .map { seconds - it - 1 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ left ->
                binding.btnRight.text = "${builder.secondText ?: ""}(${left}s)"
                // The listener fires once, on the final tick; if the dialog is dismissed first,
                // the disposed stream never gets there.
                if (left <= 0) builder.secondListener?.invoke(this)
            }, { it.printStackTrace() })
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Disposing before the dismiss listener runs keeps a pending tick from pressing the button
        // after dismissal.
        countDown?.dispose()
        builder.dismissListener?.invoke(this)
    }

    override fun clearContent() {
    }

    override fun onShowing() {
    }

    override fun getThemeResId(): Int? = null

    override fun getDimAmount(): Float? = null

    /**
     * Width wraps the content; placeCentered always sets the height to wrap as well.
     */
    override fun applyWindowParams(window: Window) = window.placeCentered(ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * Centres a dialog's window at the given width and its content's height (the custom dialogs' window set-up).
 */
fun Window.placeCentered(width: Int) {
    // Reassigning attributes, rather than only changing them in place, makes the window apply the
    // new layout.
    attributes = attributes.also {
        it.gravity = Gravity.CENTER
        it.width = width
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
