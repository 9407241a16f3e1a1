/*
 * Renders one gift comment row as styled text: a clickable sender name, a gift label, an inline
 * gift picture and a count, appended in that order into one SpannableStringBuilder. show runs the
 * building steps on an IO thread, because the picture is fetched with a blocking Glide call, and
 * hands the finished text to the view on the main thread. Name taps are forwarded to the listener
 * given to setILiveStudioUserInfoClickListener, so it must be set before a tap has any effect.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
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
import androidx.core.graphics.createBitmap
import androidx.core.graphics.toColorInt

import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView.GiftItemEntity
import com.talteren.network.util.GiftUtils
import span.DrawableSpan

import io.reactivex.rxkotlin.subscribeBy

import cache.CacheDirectoryHelper

import com.lorvedor.module.livestudio.view.CommentEditorListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
/**
 * Declares the two-argument constructor, the one layout inflation calls when this view appears in
 * XML.
 */
class LiveStudioCommentGiftItemTextView(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr) {

    /**
     * Stays null until setILiveStudioUserInfoClickListener is called; until then name taps do
     * nothing.
     */
    private var userInfoClickListener: CommentEditorListener? = null

    /**
     * Holds the build started by the latest show call, so the next call can dispose it and an
     * older build cannot overwrite newer text.
     */
    private var showDisposable: Disposable? = null

    private fun appendUserName(spanBus: SpannableStringBuilder, giftItem: GiftItemEntity?) {
        // Start and end are read around the append so the span covers exactly the name and its
        // trailing space.
        val nameStart = spanBus.length
        var nickName = String.format("%s ", giftItem?.nickName ?: "")
        // Highlighted entries replace the real nickname with a fixed placeholder, yet the click
        // below still reports giftItem.name.
        if (giftItem?.isHighlighted == true) nickName = String.format("%s ", "神秘人")
        spanBus.append(nickName)
        val nameEnd = spanBus.length
        val span: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Without these settings the clickable span would take the theme's link color and
                // underline.
                ds.color = ("#8EE3FF".toColorInt())
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
               this@LiveStudioCommentGiftItemTextView.userInfoClickListener?.onUserInfoClick(giftItem?.name)
            }
        }
        spanBus.setSpan(span, nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendGiftName(spanBus: SpannableStringBuilder, entity: GiftItemEntity?) {
        val nameStart = spanBus.length
        val nameText = "送出%s"
        spanBus.append(String.format(nameText, entity?.giftName))
        val nameEnd = spanBus.length
        val span = ForegroundColorSpan("#FED023".toColorInt())
        spanBus.setSpan(span, nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendGiftCount(spanBus: SpannableStringBuilder, entity: GiftItemEntity?) {
        // Checked before formatting because it decides the suffix: a count of 3 becomes "x3" when
        // local resources exist and "x3." when they do not.
        val hasGiftRes = hasGiftResources(entity?.giftId)
        val nameStart = spanBus.length
        val nameText = "x%s%s"
        spanBus.append(String.format(nameText, entity?.giftCount,if(hasGiftRes) "" else "."))
        val nameEnd = spanBus.length
        val span = ForegroundColorSpan("#FED023".toColorInt())
        spanBus.setSpan(span, nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendGiftImage(spanBus: SpannableStringBuilder, giftItem: GiftItemEntity?) {
        if (giftItem == null || giftItem.giftPic == null) return
        val start = spanBus.length
        // End is computed from the placeholder length before appending; on screen the drawable
        // span replaces the placeholder text.
        val end = start + "[GiftFlag]".length
        val view = CommentGiftImageView(context)
        try {
            val futureTarget = Glide.with(context).asBitmap().load(giftItem.giftPic).submit()
            try {
                // get() blocks until Glide delivers the bitmap, which is why show runs this step
                // on Schedulers.io().
                val bitmap = futureTarget.get()
                view.setImage(bitmap)
                val drawable = viewToDrawable(view)
                val imageSpan = DrawableSpan(context, drawable)
                // The placeholder is appended only after the bitmap and drawable are built, so a
                // failed load leaves no placeholder in the comment.
                spanBus.append("[GiftFlag]")
                spanBus.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } finally {
                // Releases the Glide request whether or not building the span threw.
                Glide.with(context).clear(futureTarget)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun viewToDrawable(view: View): Drawable {
        // Unspecified specs let the image view take its natural size.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        val bitmap = createBitmap(view.measuredWidth, view.measuredHeight)
        val canvas = Canvas(bitmap)
        // Layout assigns width and height, which the bounds below rely on; measure alone leaves
        // them at zero.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        val drawable: Drawable = BitmapDrawable(null, bitmap)
        drawable.setBounds(0, 0, view.width, view.height)
        return drawable
    }

    fun setILiveStudioUserInfoClickListener(listener: CommentEditorListener) {
        userInfoClickListener = listener
    }

    private fun hasGiftResources(giftId:Int?):Boolean{
        // Returns true only when the gift is known, has a non-empty animationPath, and its cache
        // directory exists with at least one entry; listFiles returning null also gives false.
        val giftInfo = GiftUtils.findGiftById(giftId)?:return false
        val images = giftInfo.animationPath
        if(images.isNullOrEmpty()) return false
        val giftDestDir = CacheDirectoryHelper.getGiftResourceDir(giftInfo.giftId.toString())
       return if(giftDestDir.exists()){
            val files = giftDestDir.listFiles()
            !files.isNullOrEmpty()
        }else false
    }

    /**
     * Builds the comment text on a background thread and sets it on the main thread.
     */
    fun show(giftItemEntity: GiftItemEntity?) {
        // The builder is shared by all four steps and filled in place; onComplete reads it after
        // the last step.
        val spannableStringBuilder = SpannableStringBuilder()
        // Disposing the previous build keeps a slow earlier comment from being set after this one.
        showDisposable?.dispose()
        // Each doOnNext runs on the IO thread in declaration order, so the text reads name, gift
        // label, picture, count.
        showDisposable = Observable.just(spannableStringBuilder).subscribeOn(Schedulers.io())
            .doOnNext {
                appendUserName(spannableStringBuilder, giftItemEntity)
            }
            .doOnNext {
                appendGiftName(spannableStringBuilder, giftItemEntity)
            }
            .doOnNext {
                appendGiftImage(spannableStringBuilder, giftItemEntity)
            }
            .doOnNext {
                appendGiftCount(spannableStringBuilder, giftItemEntity)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {  }, onComplete = {
                setText(spannableStringBuilder)
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }, onNext = {
            })
    }
}
