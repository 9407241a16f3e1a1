/*
 * Keeps every shown line in one list of mixed objects, and an inner adapter draws each one with an
 * item view chosen by the object's class. The public add methods hand each line to append, which
 * puts it at the end, tells the adapter and scrolls to the newest line. History comments go in at
 * the top instead. Listeners given through the setters are read when a row is bound or a system
 * line is tapped, so they can be set before or after lines arrive.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.view.CommentEditorListener

/**
 * The room's comment list: comments, gift lines, welcome lines, guesses, lottery and recharge lines
 * and system texts, newest at the bottom. Each kind is drawn by its item view.
 */
class LiveStudioCommentListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /** A gift line: who sent which gift how many times */
    data class GiftItemEntity(
        val name: String?,
        val nickName: String?,
        /** the sender watches in stealth: shown under a fixed alias */
        val isHighlighted: Boolean,
        val giftId: Int?,
        val giftName: String?,
        val giftCount: String?,
        val giftPic: String?
    )

    /** The welcome line of a room: the anchor's levels and the nickname of the viewer welcomed */
    data class WelcomeItemEntity(
        val anchorName: String,
        val anchorNickname: String,
        val anchorAvatar: String,
        val userLevel: Int,
        val vipLevel: Int,
        val anchorLevel: Int,
        val nobleLevel: Int,
        val welcomeNickname: String,
        /** the welcomed viewer watches in stealth */
        val stealth: Boolean
    )

    /**
     * Plain text row. When onClick is set it runs on a tap; otherwise the row has no click
     * listener.
     */
    private class SystemLine(val text: CharSequence, val onClick: (() -> Unit)? = null)

    /**
     * These stay null until set. Each bind hands only the non-null ones to the row view, so a
     * listener set later reaches rows as they are bound again.
     */
    private var userInfoClickListener: CommentEditorListener? = null
    private var replyListener: CommentReplyListener? = null
    private var lotteryClickListener: LotteryClickListener? = null
    private var rechargeClickListener: RechargeClickListener? = null

    /**
     * The adapter's positions are indexes into this list, so every change to it must be followed
     * by the matching notify call.
     */
    private val lines = ArrayList<Any>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = CommentAdapter()
    }

    fun setLiveStudioUserInfoClickListener(listener: CommentEditorListener) {
        userInfoClickListener = listener
    }

    fun setILiveStudioCommentReplyListener(listener: CommentReplyListener) {
        replyListener = listener
    }

    fun setILiveStudioLotteryMessageClickListener(listener: LotteryClickListener) {
        lotteryClickListener = listener
    }

    fun setILiveStudioRechargeMessageClickListener(listener: RechargeClickListener) {
        rechargeClickListener = listener
    }

    /** Comments of the room from before the viewer came: above the lines already shown */
    fun addHistoryComments(comments: List<LiveStudioComment>) {
        // Inserting at 0 shifts the old lines down. With 3 lines shown and 2 history comments, the
        // history takes positions 0 and 1, the old lines move to 2 to 4, and the view scrolls to
        // 4.
        lines.addAll(0, comments)
        adapter?.notifyItemRangeInserted(0, comments.size)
        scrollToLast()
    }

    fun addComments(comments: List<LiveStudioComment>) {
        comments.forEach { append(it) }
    }

    fun addComment(comment: LiveStudioComment) = append(comment)

    fun addGiftMessage(gift: GiftItemEntity) = append(gift)

    fun addPlayGuess(playGuess: ChatMessageEntity.PlayGuess) = append(playGuess)

    fun appendWelcomeMessage(welcome: WelcomeItemEntity) = append(welcome)

    fun addPraiseMessage(text: String?) {
        // Null or empty text adds nothing.
        if (!text.isNullOrEmpty()) append(SystemLine(text))
    }

    fun addContributorMessage(text: String?) {
        if (!text.isNullOrEmpty()) append(SystemLine(text))
    }

    fun appendSystemNotice(text: String) = append(SystemLine(text))

    fun appendSystemText(text: String) = append(SystemLine(text))

    fun appendLotteryMessage(entity: ChatMessageEntity.ExtraCommentEntity) {
        // If data or message is missing, an empty line is still added. The listener is looked up
        // when the line is tapped, not when it is added.
        append(SystemLine(entity.data?.message.orEmpty()) { lotteryClickListener?.showWebDialogVid() })
    }

    fun appendRechargeMessage(entity: ChatMessageEntity.ExtraCommentEntity) {
        append(SystemLine(entity.data?.message.orEmpty()) { rechargeClickListener?.showWebDialogLink() })
    }

    fun appendVipLevelUp(entity: ChatMessageEntity.LevelMessageEntity) {
        // Joins the text of every part, with a null part string counting as empty. If there are no
        // parts, or the parts give only empty text, no line is added.
        val text = entity.msgHtml?.joinToString("") { it.string.orEmpty() }
        if (!text.isNullOrEmpty()) append(SystemLine(text))
    }

    private fun append(line: Any) {
        // The line is added before the notify call, so the adapter's count already includes it.
        // With 4 lines, the new one is at index 4 and the count becomes 5.
        lines.add(line)
        adapter?.notifyItemInserted(lines.size - 1)
        scrollToLast()
    }

    private fun scrollToLast() {
        // With no lines, lines.size - 1 would be -1, so there is nothing to scroll to.
        if (lines.isNotEmpty()) scrollToPosition(lines.size - 1)
    }

    private inner class CommentAdapter : Adapter<ViewHolder>() {

        override fun getItemCount(): Int = lines.size

        /**
         * The type is chosen by the line's class, and anything else is taken as a comment. This
         * holds because the add methods only put LiveStudioComment objects in the list besides the
         * four known kinds.
         */
        override fun getItemViewType(position: Int): Int = when (lines[position]) {
            is GiftItemEntity -> TYPE_GIFT
            is WelcomeItemEntity -> TYPE_WELCOME
            is ChatMessageEntity.PlayGuess -> TYPE_PLAY
            is SystemLine -> TYPE_SYSTEM
            else -> TYPE_COMMENT
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View = when (viewType) {
                TYPE_GIFT -> LiveStudioCommentGiftItemTextView(parent.context, null)
                TYPE_WELCOME -> LiveStudioWelcomeItemTextView(parent.context, null)
                TYPE_PLAY -> LiveStudioCommentPlayItemTextView(parent.context, null)
                TYPE_SYSTEM -> TextView(parent.context).apply { setTextColor(Color.parseColor("#FFE38E")) }
                else -> LiveStudioCommentItemTextView(parent.context, null)
            }
            // Both sides wrap their content, so each row takes the size of its content, not of the
            // list.
            view.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val line = lines[position]
            // The view built for the line's type decides the branch and the cast. A when takes its
            // first match, and the plain TextView case comes last so it only catches what no item
            // view class matched.
            when (val view = holder.itemView) {
                is LiveStudioCommentGiftItemTextView -> {
                    userInfoClickListener?.let { view.setILiveStudioUserInfoClickListener(it) }
                    view.show(line as GiftItemEntity)
                }
                is LiveStudioWelcomeItemTextView -> {
                    userInfoClickListener?.let { view.setILiveStudioUserInfoClickListener(it) }
                    replyListener?.let { view.setILiveStudioCommentReplyListener(it) }
                    view.show(line as WelcomeItemEntity)
                }
                is LiveStudioCommentPlayItemTextView -> {
                    userInfoClickListener?.let { view.setILiveStudioUserInfoClickListener(it) }
                    view.show(line as ChatMessageEntity.PlayGuess)
                }
                is LiveStudioCommentItemTextView -> {
                    userInfoClickListener?.let { view.setILiveStudioUserInfoClickListener(it) }
                    replyListener?.let { view.setILiveStudioCommentReplyListener(it) }
                    view.setComment(line as LiveStudioComment)
                }
                is TextView -> {
                    val system = line as SystemLine
                    view.text = system.text
                    // Passing null for a line without a click clears any listener a recycled row
                    // still holds from a lottery or recharge line.
                    view.setOnClickListener(system.onClick?.let { click -> OnClickListener { click() } })
                }
            }
        }
    }

    private companion object {
        /**
         * View type ids: getItemViewType and onCreateViewHolder must use the same values, and each
         * kind needs a value of its own.
         */
        const val TYPE_COMMENT = 0
        const val TYPE_GIFT = 1
        const val TYPE_WELCOME = 2
        const val TYPE_PLAY = 3
        const val TYPE_SYSTEM = 4
    }
}
