/*
 * Builds one live-room welcome line as styled text: optional badge images for user, VIP, anchor
 * and noble levels, then a clickable nickname, then a white clickable welcome sentence. show()
 * builds the text on an io thread and sets it on the text view on the main thread, and each new
 * call disposes the build still running from the previous one. Each badge is a small level view
 * drawn into a bitmap that replaces a placeholder word. Both click listeners are read only when a
 * click happens, so they may be set before or after show().
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.module.livestudio.databinding.ViewLiveStudioWelcomeItemTextBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import com.lorvedor.module.livestudio.view.CommentEditorListener

import text.TextConverter

import span.DrawableSpan

/**
 * 直播间欢迎语
 */
class LiveStudioWelcomeItemTextView constructor(
    context: Context,
    attr: AttributeSet?
) : ConstraintLayout(context, attr) {

    //评论回复监听
    private var commentReplyListener: CommentReplyListener? = null

    //点击用户名称监听
    private var userInfoClickListener: CommentEditorListener? = null

    //当前欢迎语构建订阅
    private var welcomeDisposable: Disposable? = null

    /**
     * Inflating with attachToRoot true makes the layout a child of this view; show() writes into
     * its tvWelcome.
     */
    private val binding = ViewLiveStudioWelcomeItemTextBinding.inflate(
        LayoutInflater.from(getContext()), this, true
    )


    /**
     * 返回即view包装为drawable对象
     */
    private fun View.createDrawableFromView(): Drawable {
        // Passing the bare UNSPECIFIED mode as both specs lets the view size itself to its content
        // with no limit.
        measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // If the view measures to zero width or height, createBitmap throws, the chain in show()
        // ends in its empty onError, and the text is left unchanged.
        val bitmap = Bitmap.createBitmap(
            measuredWidth ,
            measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Layout is needed before drawing so children are placed and getWidth/getHeight are set;
        // without it the view draws at zero size.
        layout(0, 0, measuredWidth, measuredHeight)
        draw(canvas)
        val drawable = BitmapDrawable(null, bitmap)
        // After the layout call, getWidth and getHeight equal the measured size, so the bounds
        // match the bitmap exactly.
        drawable.setBounds(
            0,
            0,
            getWidth(),
            getHeight()
        )
        return drawable
    }

    /**
     * 欢迎信息
     * @param welcomeItemEntity WelcomeItemEntity?
     */
    fun show(welcomeItemEntity: LiveStudioCommentListView.WelcomeItemEntity?) {
        // A fresh builder on each call keeps text from an earlier entity out of this one.
        val spannableStringBuilder = SpannableStringBuilder()
        // Disposing first stops a slower, older build from overwriting newer text when it
        // completes.
        welcomeDisposable?.dispose()
        // The steps run in order on one thread, and that order is the left-to-right order on
        // screen; just() emits once and then completes, so onComplete sees the finished builder.
        welcomeDisposable = Observable.just(spannableStringBuilder)
            .subscribeOn(Schedulers.io())
            .doOnNext { appendUserLevel(spannableStringBuilder, welcomeItemEntity) }
            .doOnNext { appendVipLevel(spannableStringBuilder, welcomeItemEntity) }
            .doOnNext { appendAnchorLevel(spannableStringBuilder, welcomeItemEntity) }
            .doOnNext { appendNobleLevel(spannableStringBuilder, welcomeItemEntity) }
            .doOnNext { appendClickableName(spannableStringBuilder, welcomeItemEntity) }
            .doOnNext { appendWelcomeText(spannableStringBuilder, welcomeItemEntity) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {},
                onError = {},
                onComplete = {
                    binding.tvWelcome.text = spannableStringBuilder
                    binding.tvWelcome.movementMethod = LinkMovementMethod.getInstance()
                    binding.tvWelcome.highlightColor = Color.TRANSPARENT
                }
            )
    }

    /**
     * 用户等级
     * @param builder SpannableStringBuilder
     * @param welcomeItemEntity WelcomeItemEntity?
     */
    private fun appendUserLevel(
        builder: SpannableStringBuilder,
        welcomeItemEntity: LiveStudioCommentListView.WelcomeItemEntity?
    ) {
        // A null entity or a level of 0 or below adds nothing, so the line starts with the next
        // badge or the name.
        val userLevel = welcomeItemEntity?.userLevel ?: 0
        if (userLevel > 0) {
            val userLevelView = CommentUserLevelView(context)
            userLevelView.setLevel(userLevel)
            val userDrawable = userLevelView.createDrawableFromView()
            val userSourceSpan = DrawableSpan(context, userDrawable)
            // Starting at the current length places the badge after whatever earlier steps
            // appended.
            val userLevelStartPos = builder.length
            // Example: on an empty builder the span covers 0 to 11, the length of the placeholder,
            // so the whole word is drawn as the image.
            val userLevelEndPos = userLevelStartPos + "[UserLevel]".length
            builder.append("[UserLevel]")
            builder.setSpan(
                userSourceSpan,
                userLevelStartPos,
                userLevelEndPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * vip等级
     * @param builder SpannableStringBuilder
     * @param welcomeItemEntity WelcomeItemEntity?
     */
    private fun appendVipLevel(
        builder: SpannableStringBuilder,
        welcomeItemEntity: LiveStudioCommentListView.WelcomeItemEntity?
    ) {
        val vipLevel = welcomeItemEntity?.vipLevel ?: 0
        if (vipLevel > 0) {
            // The start is read before the view is made, but nothing appends in between, so it
            // still equals the length at append time.
            val vipLevelStartPos = builder.length
            val commentVipLevelView = CommentVipLevelView(context)
            commentVipLevelView.setVipLevel(vipLevel)
            val vipDrawable = commentVipLevelView.createDrawableFromView()
            val vipDrawableSpan = DrawableSpan(context, vipDrawable)
            val vipLevelEndPos = vipLevelStartPos + "[VIPLevel]".length
            builder.append("[VIPLevel]")
            builder.setSpan(
                vipDrawableSpan,
                vipLevelStartPos,
                vipLevelEndPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * 主播等级
     * @param builder SpannableStringBuilder
     * @param welcomeItemEntity WelcomeItemEntity?
     */
    private fun appendAnchorLevel(
        builder: SpannableStringBuilder,
        welcomeItemEntity: LiveStudioCommentListView.WelcomeItemEntity?
    ) {
        // Same placeholder-and-span scheme as the user level, using its own placeholder word.
        val anchorLevel = welcomeItemEntity?.anchorLevel ?: 0
        if (anchorLevel > 0) {
            val anchorLevelView = CommentAnchorLevelView(context)
            anchorLevelView.setLevel(anchorLevel)
            val anchorDrawable = anchorLevelView.createDrawableFromView()
            val sourceSpan = DrawableSpan(context, anchorDrawable)
            val anchorLevelStartPos = builder.length
            val anchorLevelEndPos = anchorLevelStartPos + "[AnchorLevel]".length
            builder.append("[AnchorLevel]")
            builder.setSpan(
                sourceSpan,
                anchorLevelStartPos,
                anchorLevelEndPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * 贵族
     * @param builder SpannableStringBuilder
     * @param welcomeItemEntity WelcomeItemEntity?
     */
    private fun appendNobleLevel(
        builder: SpannableStringBuilder,
        welcomeItemEntity: LiveStudioCommentListView.WelcomeItemEntity?
    ) {
        val nobleLevel = welcomeItemEntity?.nobleLevel ?: 0
        if (nobleLevel > 0) {
            val nobleLevelStartPos = builder.length
            val commentNobleLevelView = CommentNobleLevelView(context)
            commentNobleLevelView.setNobleLevel(nobleLevel)
            val nobleDrawable = commentNobleLevelView.createDrawableFromView()
            val nobleSourceSpan = DrawableSpan(context, nobleDrawable)
            // Example: with 11 characters already present, the span runs from 11 to 23.
            val nobleLevelEndPos = nobleLevelStartPos + "[nobleLevel]".length
            builder.append("[nobleLevel]")
            builder.setSpan(
                nobleSourceSpan,
                nobleLevelStartPos,
                nobleLevelEndPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * 可点击的名称
     * @param builder SpannableStringBuilder
     * @param welcomeItemEntity WelcomeItemEntity?
     */
    private fun appendClickableName(
        builder: SpannableStringBuilder,
        welcomeItemEntity: LiveStudioCommentListView.WelcomeItemEntity?
    ) {
        val clickStartPos = builder.length
        // The trailing space falls inside the clickable range; a null entity or nickname leaves
        // only the space. Example: "Ann" appended at 22 gives a span from 22 to 26.
        builder.append(String.format("%s ", welcomeItemEntity?.anchorNickname ?: ""))
        val clickEndPos = builder.length
        val clickSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#8EE3FF")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // The label shows anchorNickname, but the click passes anchorName, which may be
                // null.
                userInfoClickListener?.onUserInfoClick(welcomeItemEntity?.anchorName)
            }
        }
        builder.setSpan(clickSpan, clickStartPos, clickEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 欢迎文本
     * @param builder SpannableStringBuilder
     * @param welcomeItemEntity WelcomeItemEntity?
     */
    private fun appendWelcomeText(
        builder: SpannableStringBuilder,
        welcomeItemEntity: LiveStudioCommentListView.WelcomeItemEntity?
    ) {
        // When stealth is true a fixed placeholder name replaces the real nickname.
        val welcomeSB: String = if (welcomeItemEntity?.stealth == true) {
            "神秘人"
        } else {
            "${welcomeItemEntity?.welcomeNickname}"
        }
        // This raw sentence, not the converted text, is what a click passes on as the reply
        // content.
        val welcomeContent = "欢迎${welcomeSB}来到直播间～"
        val welcomeText = TextConverter.convert(welcomeContent)
        val welcomeStartPos = builder.length
        builder.append(welcomeText)
        val welcomeEndPos = builder.length
        // Sets the base colour of the sentence; the clickable span below paints the same white, so
        // a click state does not change its look.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            welcomeStartPos,
            welcomeEndPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same range as the colour span, so a tap anywhere in the sentence starts a reply.
        val welcomeSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFFFFF")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // The adapter is built at click time from the captured entity and raw sentence.
                val commentReplyEntity = WelcomeItemEntityAdapter(welcomeItemEntity, welcomeContent)
                commentReplyListener?.onCommentReply(commentReplyEntity)
            }
        }
        builder.setSpan(welcomeSpan, welcomeStartPos, welcomeEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 评论回复监听
     * @param listener CommentReplyListener
     */
    fun setILiveStudioCommentReplyListener(listener: CommentReplyListener) {
        // Read at click time, so replacing it changes what already-shown text calls.
        this.commentReplyListener = listener
    }

    /**
     * 点击用户名称监听
     * @param listener CommentEditorListener
     */
    fun setILiveStudioUserInfoClickListener(listener: CommentEditorListener) {
        // Also read at click time; a null listener makes a name click do nothing.
        this.userInfoClickListener = listener
    }
}
