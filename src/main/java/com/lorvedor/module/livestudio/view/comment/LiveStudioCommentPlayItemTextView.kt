/*
 * Renders one play-guess chat message as a single styled line in a text view. show builds a
 * SpannableStringBuilder on the io scheduler in a fixed order: play icon, clickable nickname,
 * colored content, then an optional flag icon. It assigns the result as the view's text on the
 * main thread when the chain completes. Each icon is loaded synchronously through Glide into a
 * CommentGiftImageView, drawn into a bitmap by viewToDrawable, and attached as a DrawableSpan over
 * a placeholder string. Nickname taps go to the listener passed to
 * setILiveStudioUserInfoClickListener, which is read at tap time, so it may be set before or after
 * show.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity.PlayGuess
import span.DrawableSpan

import io.reactivex.rxkotlin.subscribeBy

import com.lorvedor.module.livestudio.view.CommentEditorListener

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
class LiveStudioCommentPlayItemTextView  : AppCompatTextView {

    /**
     * Null means nickname taps do nothing.
     */
    private var userInfoClickListener: CommentEditorListener? = null

    /**
     * Each show call disposes the previous build, so an older, slower build cannot overwrite newer
     * text.
     */
    private var showDisposable: Disposable? = null

    /**
     * Only the inflation constructor exists, so creating this view in code needs an AttributeSet
     * argument, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }


    /**
     * If loading or drawing the icon throws, nothing is appended and the line starts with the
     * nickname's leading space.
     */
    private fun appendPlayIcon(ssb: SpannableStringBuilder) {
        val start = ssb.length
        // the image span covers the 10-character placeholder text
        val end = start + 10
        val imageView = CommentGiftImageView(context)
        try {
            // submit().get() blocks the calling thread until the bitmap is decoded, which show
            // runs on the io scheduler.
            imageView.setImage(
                Glide.with(context).asBitmap().load(R.drawable.ic_play).submit()
                    .get()
            )
            val drawable = viewToDrawable(imageView)
            val flagSpan = DrawableSpan(context, drawable)
            // The placeholder is appended only after the drawable is ready, so a failure never
            // leaves bare placeholder text.
            ssb.append("[PlayIcon]")
            ssb.setSpan(flagSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps type and value to an icon. For example, type "2" with value "4" picks ic_play_sz_4,
     * while type "1" with value "4", or a null playGuess, picks nothing and appends nothing.
     */
    private fun appendPlayFlag(ssb: SpannableStringBuilder, playGuess: PlayGuess?) {
        var drawableRes: Int? = null
        when (playGuess?.type) {
            "1" -> {
                drawableRes = when (playGuess.value) {
                    "1" -> {
                        R.drawable.ic_play_sjb_s
                    }

                    "2" -> {
                        R.drawable.ic_play_sjb_j
                    }

                    "3" -> {
                        R.drawable.ic_play_sjb_b
                    }

                    else -> null
                }
            }

            "2" -> {
                drawableRes = when (playGuess.value) {
                    "1" -> R.drawable.ic_play_sz_1
                    "2" -> R.drawable.ic_play_sz_2
                    "3" -> R.drawable.ic_play_sz_3
                    "4" -> R.drawable.ic_play_sz_4
                    "5" -> R.drawable.ic_play_sz_5
                    "6" -> R.drawable.ic_play_sz_6
                    else -> null
                }
            }
        }
        if (drawableRes != null) {
            // The space is appended before the load is tried, so a failed load still leaves a
            // trailing space.
            ssb.append(" ")
            val start = ssb.length
            // the image span covers the 10-character placeholder text
            val end = start + 10
            val imageView = CommentGiftImageView(context)
            try {
                imageView.setImage(
                    Glide.with(context).asBitmap().load(drawableRes).submit().get()
                )
                val drawable = viewToDrawable(imageView)
                val flagSpan = DrawableSpan(context, drawable)

                // Like "[PlayIcon]", this placeholder is exactly 10 characters, which matches the
                // span's end offset.
                ssb.append("[PlayFlag]")
                ssb.setSpan(flagSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun appendNickname(ssb: SpannableStringBuilder, playGuess: PlayGuess?) {
        ssb.append(" ")
        val start = ssb.length
        // A stealth entry shows a fixed label instead of its nickname, and a null nickname becomes
        // an empty string. The clickable span also covers the trailing space.
        ssb.append(String.format("%s ", if(playGuess?.isStealth==true) "神秘人" else playGuess?.nickname ?: ""))
        val end = ssb.length
        ssb.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Replaces the default link color and underline that ClickableSpan would apply.
                ds.color = Color.parseColor("#8EE3FF")
                ds.isUnderlineText = false //下划线
            }

            override fun onClick(widget: View) {
                // Passes name rather than the displayed nickname, including for stealth entries.
                userInfoClickListener?.onUserInfoClick(
                    playGuess?.name
                )
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendContent(ssb: SpannableStringBuilder, playGuess: PlayGuess?) {
        val start = ssb.length
        ssb.append(playGuess?.content ?: "")
        val end = ssb.length
        // Colors only the content text, so it stands apart from the nickname color.
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFD96F")),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    @Suppress("DEPRECATION")
    private fun viewToDrawable(view: View): Drawable {
        // UNSPECIFIED lets the view take its natural size, which then sets the bitmap's size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Layout sets width and height, which the draw call and setBounds below depend on.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        val drawable: Drawable = BitmapDrawable(null, bitmap)
        drawable.setBounds(0, 0, view.width, view.height)
        return drawable
    }


    /**
     * LinkMovementMethod in onComplete lets the ClickableSpan receive taps, and the transparent
     * highlight hides the pressed-span background.
     */
    fun show(giftItemEntity: PlayGuess?) {
        val spannableStringBuilder = SpannableStringBuilder()
        // spans are built on a background thread, the text is set on the main thread
        showDisposable?.dispose()
        // The doOnNext order sets the text order. All appends run on the io thread, and the
        // builder is handed to the view only in onComplete.
        showDisposable = Observable.just(spannableStringBuilder)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                appendPlayIcon(spannableStringBuilder)
            }
            .doOnNext {
                appendNickname(spannableStringBuilder, giftItemEntity)
            }
            .doOnNext {
                appendContent(spannableStringBuilder, giftItemEntity)
            }
            .doOnNext {
                appendPlayFlag(spannableStringBuilder, giftItemEntity)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy (
                onError = {

                },
                onNext = {

                },
                onComplete = {
                    text = spannableStringBuilder
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor=Color.TRANSPARENT
                }
            )
    }

    /**
     * Replaces any earlier listener, and already rendered text uses the new one on its next tap.
     */
    fun setILiveStudioUserInfoClickListener(listener: CommentEditorListener) {
        userInfoClickListener = listener
    }

}
