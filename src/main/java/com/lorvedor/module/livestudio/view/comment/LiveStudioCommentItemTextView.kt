/*
 * Builds the single styled line shown for one live studio comment and keeps it clickable.
 * setComment runs a pipeline on an io thread that appends, in a fixed order, bitmap icons for
 * rank, user level, VIP, noble level, badge, fans group and user label, then the clickable name,
 * an optional @mention and the clickable content, all into one SpannableStringBuilder. Each icon
 * is a helper view drawn into a bitmap by viewToDrawable and laid over a short placeholder word by
 * a DrawableSpan. On the main thread the background, text, link handling and top-right icon are
 * applied. commentDisposable cancels an older pipeline, and the two listeners are read only when a
 * span is clicked.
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
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioCommentItemTextBinding
import com.renrovia.common.util.LogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.view.CommentEditorListener
import text.TextConverter
import span.DrawableSpan

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class LiveStudioCommentItemTextView : ConstraintLayout {
    /**
     * Inflated once in the constructor; tvComment shows the built text and ivTopRightIcon shows
     * the guard or VIP corner icon.
     */
    private val viewBinding: ViewLiveStudioCommentItemTextBinding
    private var userInfoClickListener: CommentEditorListener? = null
    /**
     * Read at click time by the content span; while null a click on the content does nothing.
     */
    private var replyListener: CommentReplyListener? = null
    /**
     * Holds the running build from the latest setComment so the next call can dispose it before a
     * stale result lands in this view.
     */
    private var commentDisposable: Disposable? = null

    /**
     * attachToParent is true, so the inflated layout's views become children of this
     * ConstraintLayout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewLiveStudioCommentItemTextBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }


    /**
     * 添加徽章
     */
    private fun appendBadge(spannable: SpannableStringBuilder, comment: LiveStudioComment?) {
        // Without a badge URL nothing is appended and the text keeps its current length.
        val badgeUrl = comment?.badgeUrl
        if (badgeUrl != null) {
            val start = spannable.length
            // The end is worked out before appending: with a length of 20, start is 20 and end is
            // 31, since "[BadgeFlag]" has 11 characters.
            val end = start + "[BadgeFlag]".length
            //进行添加徽章
            val v = CommentUserBadgeView(context)
            // submit() starts a Glide load whose get() blocks until the bitmap arrives, which is
            // why this step runs on the io scheduler.
            val target = Glide.with(context).asBitmap().load(badgeUrl).submit()
            try {
                // If the load fails, get() throws, the catch logs it and no placeholder is
                // appended, so the line carries no badge.
                val bitmap = target.get()
                v.setBadge(bitmap)
                val drawable = viewToDrawable(v)
                val span = DrawableSpan(context, drawable)
                // The placeholder is appended only after the drawable is ready, so the span covers
                // exactly the text just added.
                spannable.append("[BadgeFlag]")
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on success and on failure so the Glide request and its target are released.
                Glide.with(context).clear(target)
            }
        }
        LogUtil.log("LiveStudioCommentItemTextView", "badge = $badgeUrl")
    }
    /**
     * 添加评论内容
     */
    private fun appendContent(spannable: SpannableStringBuilder, comment: LiveStudioComment?) {
        // Content is appended after the mention, so its range starts wherever earlier steps
        // stopped.
        val fontColorStart = spannable.length
        // A null comment or null content becomes an empty string before conversion.
        spannable.append(TextConverter.convert(comment?.getContent().orEmpty()))
        val fontColorEnd = spannable.length
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
        spannable.setSpan(
            foregroundColorSpan,
            fontColorStart,
            fontColorEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same range gets both a white colour span and this clickable span, so tapping
        // anywhere in the content reaches the reply listener.
        spannable.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Sets white again here because ClickableSpan's default draw state would otherwise
                // use the link colour.
                ds.color = Color.parseColor("#FFFFFF")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                replyListener?.onCommentReply(comment)
            }
        }, fontColorStart, fontColorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendFansGroup(spannable: SpannableStringBuilder, comment: LiveStudioComment?) {
        // Missing values default to 0, which fails the range check below.
        val level = comment?.fansGroupLevel ?: 0
        val name = comment?.getFansGroupName()
        val value = comment?.fansGroupValue ?: 0
        // Only fans group levels 1, 2 and 3 are drawn; level 0 or 4 adds nothing.
        if (level !in 1..3) {
            return
        }

        // A level inside the range still draws nothing without a name.
        if (name.isNullOrEmpty()) {
            return
        }
        //创建铁粉团view
        val v = CommentFansGroupView(context)
        v.setFansGroup(level, name, value)
        val drawable = viewToDrawable(v)
        val span = DrawableSpan(context, drawable)
        val start2 = spannable.length
        spannable.append("[FansGroup]")
        spannable.setSpan(span, start2, start2 + "[FansGroup]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    /**
     * 添加用户名
     */
    private fun appendUserName(
        spannable: SpannableStringBuilder,
        comment: LiveStudioComment?
    ) {
        // The appended text ends in a space, which separates the name from the mention or content
        // after it.
        val start = spannable.length
        spannable.append(String.format("%s ", comment?.displayName))
        val end = spannable.length

        // Colours the name #8EE3FF without underline and leaves the earlier icons outside the
        // clickable range.
        spannable.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#8EE3FF")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Passes getName() to the listener, not the displayName shown in the text.
                userInfoClickListener?.onUserInfoClick(comment?.getName())
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendNobleLevel(spannable: SpannableStringBuilder, comment: LiveStudioComment?) {
        // Only a positive noble level draws an icon; the same level also picks the background in
        // updateBackground.
        val nobleLevel = comment?.getNobleLevel() ?: 0
        if (nobleLevel > 0) {
            val start1 = spannable.length
            //创建贵族view
            val v = CommentNobleLevelView(context)
            v.setNobleLevel(nobleLevel)
            val drawable = viewToDrawable(v)
            val span = DrawableSpan(context, drawable)
            spannable.append("[nobleLevel]")
            spannable.setSpan(span, start1, start1 + "[nobleLevel]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    /**
     * 添加排名
     */
    private fun appendRank(spannable: SpannableStringBuilder, comment: LiveStudioComment?) {
        val rank = comment?.rank
        // Ranks outside 1..3, such as 4, draw no rank icon.
        if (rank != null && rank in 1..3) {
            val rankStart = spannable.length
            val rankView = CommentRankView(context)
            rankView.setRank(rank)
            val rankDrawable = viewToDrawable(rankView)
            val rankSpan = DrawableSpan(context, rankDrawable)
            spannable.append("[bangdan]")
            spannable.setSpan(rankSpan, rankStart, rankStart + "[bangdan]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    /**
     * 添加@用户
     */
    private fun appendAtMention(
        spannable: SpannableStringBuilder,
        comment: LiveStudioComment?
    ) {
        // The start is taken before the check, so when the mention is skipped no span is set and
        // nothing is appended.
        val fonColorStart = spannable.length

        val reply = comment?.replyName
        val replyName = comment?.replyNickname
        // The mention is added only when both replyName and replyNickname are non-empty. A click passes
        // replyName, while the text shows "@replyNickname:".
        if (!reply.isNullOrEmpty() && !replyName.isNullOrEmpty()) {
            //添加@信息
            spannable.append(String.format("@%s:", replyName))
            // The clickable range covers the "@", the nickname and the colon.
            val fonColorEnd = spannable.length
            spannable.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFFFFF")
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // Calls the user info listener, the same one used for the name span.
                    userInfoClickListener?.onUserInfoClick(reply)
                }
            }, fonColorStart, fonColorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 添加用户标签
     */
    private fun appendUserLabel(spannable: SpannableStringBuilder, comment: LiveStudioComment?) {

        val labelName = comment?.labelName
        val labelValue = comment?.labelValue
        // A label value may be null; only an empty or missing label name skips the icon.
        if (!labelName.isNullOrEmpty()) {
            val ljLabelView = CommentUserLabelView(context)
            ljLabelView.setLabel(labelName, labelValue)
            val bitmap = viewToDrawable(ljLabelView)
            val span = DrawableSpan(context, bitmap)
            // The start is read after the drawable is built but before the append, so the span
            // matches the "[UserLabel]" placeholder.
            val startLabel = spannable.length
            spannable.append("[UserLabel]")
            spannable.setSpan(span, startLabel, startLabel + "[UserLabel]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 添加用户等级
     */
    private fun appendUserLevel(spannable: SpannableStringBuilder, comment: LiveStudioComment?) {

        // Missing or zero level adds nothing; any positive level gets an icon.
        val level = comment?.getUserLevel() ?: 0
        if (level > 0) {
            val v = CommentUserLevelView(context)
            v.setLevel(level)
            val drawable = viewToDrawable(v)
            val span = DrawableSpan(context, drawable)
            val start1 = spannable.length

            spannable.append("[UserLevel]")
            spannable.setSpan(span, start1, start1 + "[UserLevel]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 添加VIP等级
     */
    private fun appendVipLevel(spannable: SpannableStringBuilder, comment: LiveStudioComment?) {

        // The VIP level drives this icon and also the top-right icon when no guard type 2 or 3
        // applies.
        val vipLevel = comment?.getVipLevel() ?: 0
        if (vipLevel > 0) {
            val vipLevelStart = spannable.length
            val vipLevelView = CommentVipLevelView(context)
            vipLevelView.setVipLevel(vipLevel)
            val vipLevelDrawable = viewToDrawable(vipLevelView)
            val vipLevelSpan = DrawableSpan(context, vipLevelDrawable)

            spannable.append("[VIPLevel]")
            spannable.setSpan(vipLevelSpan, vipLevelStart, vipLevelStart + "[VIPLevel]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 将未挂载的View测量、绘制成Drawable，用于图片span
     */
    private fun viewToDrawable(view: View): Drawable {
        // UNSPECIFIED lets the detached view take whatever size its content asks for, since it has
        // no parent to limit it.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(bitmap)

        // Lays the view out at its measured size so draw() renders into the full bitmap.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(c)

        val drawable: Drawable = BitmapDrawable(null, bitmap)
        // After the layout above, width and height equal the measured size, so the bounds match
        // the bitmap.
        drawable.setBounds(0, 0, view.width, view.height)
        return drawable
    }

    private fun updateTopRightIcon(comment: LiveStudioComment?) {

        // Guard types 2 and 3 win over VIP level; guard type 1, or none, falls through to the VIP
        // ranges.
        val drawableRes = when (comment?.guardType) {
            2 -> R.drawable.ic_comment_top_right_guard_2
            3 -> R.drawable.ic_comment_top_right_guard_3
            else -> {
                // Worked cases: level 7 gives vip_4, level 35 gives vip_8, and level 2 gives null,
                // which hides the icon.
                val vipLevel = comment?.getVipLevel() ?: 0
                when (vipLevel) {
                    in 3..5 -> R.drawable.ic_comment_top_right_vip_3

                    in 6..10 -> R.drawable.ic_comment_top_right_vip_4

                    in 11..15 -> R.drawable.ic_comment_top_right_vip_5

                    in 16..20 -> R.drawable.ic_comment_top_right_vip_6

                    in 21..25 -> R.drawable.ic_comment_top_right_vip_7

                    in 26..30 -> R.drawable.ic_comment_top_right_vip_8
                    else -> if (vipLevel > 30) {
                        R.drawable.ic_comment_top_right_vip_8
                    } else {
                        null
                    }
                }
            }

        }
        // GONE rather than INVISIBLE, so a hidden icon takes no space.
        if (drawableRes == null) {
            viewBinding.ivTopRightIcon.visibility = GONE
        } else {
            viewBinding.ivTopRightIcon.visibility = VISIBLE
            viewBinding.ivTopRightIcon.setImageResource(drawableRes)
        }
    }

    private fun updateBackground(comment: LiveStudioComment?) {
        // Guard types 1 to 3 override any noble level when picking the background.
        val backgroundRes = when (comment?.guardType) {
            1 -> R.drawable.layer_list_live_studio_comment_guard_1_bg
            2 -> R.drawable.layer_list_live_studio_comment_guard_2_bg
            3 -> R.drawable.layer_list_live_studio_comment_guard_3_bg
            else -> {
                // Noble levels 3 to 7 each have a background; 0, 1, 2, 8 or null use the normal
                // one.
                when (comment?.getNobleLevel()) {
                    3 -> R.drawable.layer_list_live_studio_comment_nobel_3_bg
                    4 -> R.drawable.layer_list_live_studio_comment_nobel_4_bg
                    5 -> R.drawable.layer_list_live_studio_comment_nobel_5_bg
                    6 -> R.drawable.layer_list_live_studio_comment_nobel_6_bg
                    7 -> R.drawable.layer_list_live_studio_comment_nobel_7_bg
                    else -> R.drawable.layer_list_live_studio_comment_nobel_normal_bg
                }
            }
        }
        // The background goes on the text view, not on this layout.
        viewBinding.tvComment.setBackgroundResource(backgroundRes)
    }

    /**
     * The order of the doOnNext steps below sets the order of items on screen, from the rank icon
     * to the content.
     */
    fun setComment(comment: LiveStudioComment?) {
        val spannable = SpannableStringBuilder()
        // Disposes the previous build so a slow badge load for an earlier comment can't overwrite
        // this one.
        commentDisposable?.dispose()
        // Every step writes into the same builder; if one throws, later steps are skipped and
        // onError shows the partial text without updating the top-right icon or clearing the
        // highlight colour.
        commentDisposable = Observable.just(spannable)
            .subscribeOn(Schedulers.io())

            //添加排名
            .doOnNext { appendRank(it, comment) }
            .doOnNext { appendUserLevel(it, comment) }
            .doOnNext { appendVipLevel(it, comment) }
            .doOnNext { appendNobleLevel(it, comment) }
            .doOnNext { appendBadge(it, comment) }
            .doOnNext { appendFansGroup(it, comment) }
            .doOnNext { appendUserLabel(it, comment) }
            .doOnNext { appendUserName(it, comment) }
            .doOnNext { appendAtMention(it, comment) }
            .doOnNext { appendContent(it, comment) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateBackground(comment) }
            .subscribeBy(onError = {
                LogUtil.log("LiveStudioCommentItemTextView", "setComment error = $it")
                viewBinding.tvComment.setText(spannable)
                viewBinding.tvComment.movementMethod = LinkMovementMethod.getInstance()
            }, onComplete = {
                viewBinding.tvComment.setText(spannable)
                viewBinding.tvComment.movementMethod = LinkMovementMethod.getInstance()
                viewBinding.tvComment.highlightColor = Color.TRANSPARENT
                updateTopRightIcon(comment)
            }, onNext = {

            })
    }

    /**
     * Stores the listener that content clicks report to; replaces any earlier one.
     */
    fun setILiveStudioCommentReplyListener(listener: CommentReplyListener) {
        this.replyListener = listener
    }

    fun setILiveStudioUserInfoClickListener(listener: CommentEditorListener) {
        this.userInfoClickListener = listener
    }
}
