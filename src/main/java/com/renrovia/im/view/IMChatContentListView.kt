/*
 * Shows one conversation as a reversed, paged message list inside a pull-to-refresh container,
 * with the newest message at adapter index 0 drawn at the bottom. bindConversation builds a
 * multi-type adapter for one peer and starts a refresh. Each refresh asks the IM client's chat
 * manager for a page that starts from the oldest listed message, and the results come back through
 * a single MessageLoadCallbackImpl that fills the adapter. For each row, the adapter picks a left,
 * right or centre provider from the sender and the message type. The providers bind time, avatar
 * and content, and pass taps to whatever ChatContentClickListener is set when the tap happens.
 */
package com.renrovia.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import callback.MessageLoadCallback
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.lorvedor.module.immodule.databinding.ViewImChatContentListBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.MessageShareDiscoverContent
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.ui.view.AvatarView
import com.renrovia.common.util.ChatListHelper
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ScrollListener
import com.renrovia.common.util.TimeFormat
import com.renrovia.common.util.parseLong
import com.google.android.material.imageview.ShapeableImageView
import com.garnetro.view.XImageView
import session.UserSession
import java.util.ArrayList

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
/**
 * Fills four roles at once. It is the layout that holds the list, a lifecycle observer whose
 * events go to the list, an OnLoadMoreListener whose onLoadMore serves as the refresh handler, and
 * the ScrollListener that ChatListHelper receives on attach.
 */
class IMChatContentListView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), LifecycleEventObserver, OnLoadMoreListener, ScrollListener {
    /**
     * Inflated with attachToParent true, so the binding's views become children of this layout.
     * Property initializers run in declaration order before the init block, so binding already
     * exists when init configures the refresh and list views.
     */
    private val binding = ViewImChatContentListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once when the view is constructed. An IM id bound later is not seen by this view or
     * by any adapter it builds.
     */
    private val localImId = com.lorvedor.sdk.im.util.UserSession.getOwnerImId()
    /**
     * Stays empty until bindConversation sets it. onLoadMore sends this value as the peer for
     * every history request, and the adapter keeps its own copy taken at construction.
     */
    private var remoteImId = ""
    /**
     * Read by every left-side provider each time a row binds, so the value in place at bind time
     * is the avatar shown. It stays null until setRemoteAvatar is called.
     */
    private var remoteAvatar: String? = null

    /**
     * Serves two purposes: it is the page size asked for in onLoadMore, and it is the threshold
     * that onHistoryLoaded uses to decide whether older pages may still exist.
     */
    private val pageSize = 20
    /**
     * Null until bindConversation, which replaces it on every call. While it is null, each
     * adapter?. call in this class does nothing.
     */
    private var adapter: ChatContentListViewAdapter? = null

    /**
     * One instance receives the results of every history request this view makes, so all pages
     * land in the same four handlers.
     */
    private val messageListener = MessageLoadCallbackImpl()

    /**
     * The click lambdas in the providers read this field when a tap happens, not when a row binds.
     * Replacing the listener therefore also affects rows already on screen, and while it is null,
     * taps do nothing.
     */
    private var chatContentClickListener: ChatContentClickListener? = null

    init {
        binding.refreshView.apply {
            setNestedScrollingEnabled(true)
            // Pull-to-refresh starts enabled, and onHistoryLoaded turns it off once a page comes
            // back shorter than pageSize.
            setEnableRefresh(true)
            // Load-more stays off. With the reversed layout, older history is fetched by the top
            // pull, which is the refresh gesture.
            setEnableLoadMore(false)
            // Older pages sit above the list (reversed layout), where the pull is the refresh one.
            setOnRefreshListener { onLoadMore(it) }
        }

        binding.recyclerView.apply {
            // Tells RecyclerView that adapter changes do not alter the list's own size, so inserts
            // and removals do not trigger a relayout of the parent.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context).apply {
                // With both flags set, adapter index 0 is laid out at the bottom and the list
                // fills upward. New messages therefore go in at index 0, and the last index holds
                // the oldest message, which onLoadMore reads as its paging anchor.
                stackFromEnd = true
                reverseLayout = true
            }
            // A tap on the list itself is handed to ChatListHelper.handleClick along with the
            // list.
            setOnClickListener {
                ChatListHelper.handleClick(binding.recyclerView)
            }
        }
    }

    /**
     * Every handler calls finishRefresh first, so the pull indicator stops on success, on empty
     * and on failure alike.
     */
    inner class MessageLoadCallbackImpl : MessageLoadCallback {
        override fun onNewMessagesReceived(list: ArrayList<EVIMMessageEntity>) {
            binding.refreshView.finishRefresh()
            // addData(list) appends after the existing items, which is the oldest end, shown at
            // the top of the reversed list.
            adapter?.addData(list)
            // The sizes match only when the adapter held nothing before this batch. For example,
            // an empty adapter that receives 5 messages gives 5 == 5 and scrolls to the newest,
            // while 30 existing items plus 5 gives 35, so the position stays. With no adapter, the
            // left side is null, which never equals a size.
            if (adapter?.data?.size == list.size) {
                scrollToLatest()
            }
        }

        override fun onHistoryLoaded(list: ArrayList<EVIMMessageEntity>) {
            binding.refreshView.apply {
                finishRefresh()
                // This is the only place that decides whether another pull may load more. For
                // example, a page of 12 gives 20 > 12 and turns refresh off. A page of exactly 20
                // keeps it on, even if no older messages remain.
                if (pageSize > list.size) {
                    setEnableRefresh(false)
                } else {
                    setEnableRefresh(true)
                }
            }
            // setList replaces the whole data set rather than adding to it, and the list then
            // jumps to position 0.
            adapter?.setList(list)
            scrollToLatest()
        }

        /**
         * Only stops the indicator. The data stays as it was, and the refresh enable flag keeps
         * its last value, so the user can pull again.
         */
        override fun onEmptyResult() {
            binding.refreshView.finishRefresh()
        }

        /**
         * Handled the same way as an empty result: the current rows and the refresh setting are
         * kept.
         */
        override fun onLoadFailed() {
            binding.refreshView.finishRefresh()
        }
    }

    /**
     * Shared by LeftDiscoverProvider and RightDiscoverProvider, and called only when the message
     * carries share content.
     */
    private fun bindShareContent(holder: BaseViewHolder, content: MessageShareDiscoverContent) {
        // The cover and the three icon views are fetched with getView, which in this adapter
        // library fails when the id is absent from the layout. tv_content uses getViewOrNull and
        // is skipped when missing.
        val ivChatItemCover = holder.getView<XImageView>(R.id.xiv_cover)
        val ivTextContentIcon: AppCompatImageView = holder.getView<AppCompatImageView>(R.id.iv_text_content_icon)
        val ivVideoContentIcon: AppCompatImageView = holder.getView<AppCompatImageView>(R.id.iv_video_content_icon)
        val ivVoiceContentIcon: AppCompatImageView = holder.getView<AppCompatImageView>(R.id.iv_voice_content_icon)
        val tvChatContent: TextView? = holder.getViewOrNull<AppCompatTextView>(R.id.tv_content)
        // The content text is set first. For types "1", "2" and "3", it is then overwritten with a
        // fixed type label only when it is null or empty.
        tvChatContent?.text = content.content
        // The type string picks the cover source and which of the three icons shows. For a value
        // other than "1" to "4", only the text is set, and the cover and icons keep whatever the
        // recycled row last showed.
        when (content.type) {
            "1" -> {
                // Voice share: the cover is a fixed drawable and not the trend URL, and only the
                // voice icon is visible.
                ivChatItemCover.setImageResource(R.drawable.ic_chat_item_voice_content_bg)
                ivTextContentIcon.visibility = View.GONE
                ivVideoContentIcon.visibility = View.GONE
                ivVoiceContentIcon.visibility = View.VISIBLE
                if (content.content.isNullOrEmpty()) {
                    tvChatContent?.text = "语音动态"
                }
            }
            "2" -> {
                // Video share: the cover is loaded from trendUrl through GlideUtil, and only the
                // video icon is visible.
                GlideUtil.loadUrl(ivChatItemCover, content.trendUrl)
                ivTextContentIcon.visibility = View.GONE
                ivVideoContentIcon.visibility = View.VISIBLE
                ivVoiceContentIcon.visibility = View.GONE
                if (content.content.isNullOrEmpty()) {
                    tvChatContent?.text = "视频动态"
                }
            }
            "3" -> {
                // Image share: the cover comes from trendUrl and all three icons are hidden.
                GlideUtil.loadUrl(ivChatItemCover, content.trendUrl)
                ivTextContentIcon.visibility = View.GONE
                ivVideoContentIcon.visibility = View.GONE
                ivVoiceContentIcon.visibility = View.GONE

                if (content.content.isNullOrEmpty()) {
                    tvChatContent?.text = "图片动态"
                }
            }
            "4" -> {
                // Text share: a solid background colour takes the place of a picture,
                // setImageResource(0) clears any bitmap left by an earlier bind, and only the text
                // icon shows. No fallback label is set here, so empty content leaves the text
                // empty.
                ivChatItemCover.setBackgroundColor(Color.parseColor("#DFFEFF"))
                ivChatItemCover.setImageResource(0)
                ivTextContentIcon.visibility = View.VISIBLE
                ivVideoContentIcon.visibility = View.GONE
                ivVoiceContentIcon.visibility = View.GONE
            }
        }
    }

    /**
     * The constructor parameters shadow the outer fields of the same names, so getItemType
     * compares against the ids captured at construction. A later change of peer needs a new
     * adapter, which bindConversation provides.
     */
    inner class ChatContentListViewAdapter(
        private val localImId: String,
        private val remoteImId: String
    ) : BaseProviderMultiAdapter<EVIMMessageEntity>() {

        init {
            // Each provider's itemViewType must match a value that getItemType can return.
            // Fourteen left, one centre and fourteen right providers are registered, and they
            // cover every value getItemType returns.
            addItemProvider(LeftUnknownProvider())
            addItemProvider(LeftTextProvider())
            addItemProvider(LeftImageProvider())
            addItemProvider(LeftRedEnvelopeProvider())
            addItemProvider(LeftPrivateChatProvider())
            addItemProvider(LeftVideoProvider())
            addItemProvider(LeftGiftProvider())
            addItemProvider(LeftLiveProvider())
            addItemProvider(LeftTransferProvider())
            addItemProvider(LeftHookUpProvider())
            addItemProvider(LeftOpenRedEnvelopeProvider())
            addItemProvider(LeftCallProvider())
            addItemProvider(LeftWebLinkProvider())
            addItemProvider(LeftDiscoverProvider())

            addItemProvider(CenterPrivacyTipsProvider())

            addItemProvider(RightUnknownProvider())
            addItemProvider(RightTextProvider())
            addItemProvider(RightImageProvider())
            addItemProvider(RightRedEnvelopeProvider())
            addItemProvider(RightPrivateChatProvider())
            addItemProvider(RightVideoProvider())
            addItemProvider(RightGiftProvider())
            addItemProvider(RightLiveProvider())
            addItemProvider(RightTransferProvider())
            addItemProvider(RightHookUpProvider())
            addItemProvider(RightOpenRedEnvelopeProvider())
            addItemProvider(RightCallProvider())
            addItemProvider(RightWebLinkProvider())
            addItemProvider(RightDiscoverProvider())
        }

        /**
         * Chooses a side from the sender id, then a row type from messageType. The result must
         * equal the itemViewType of one registered provider.
         */
        override fun getItemType(data: List<EVIMMessageEntity>, position: Int): Int {
            val messageEntity: EVIMMessageEntity = data[position]
            // Runs for every position as rows are laid out, and logs both the entity and its full
            // JSON form each time.
            LogUtil.d(
                "itemtypeoooiiidd",
                "messageEntity = $messageEntity"
            )
            LogUtil.d("itemtypeoooiiidd", "GsonUtils.toJson(messageEntity) = ${JsonUtils.toJson(messageEntity)}")
            // Own messages are shown on the right, the other side's on the left
            return if (messageEntity.from == localImId) {
                when (messageEntity.messageType) {
                    // TEXT and ACCOST share the text row on both sides.
                    MessageType.TEXT -> ChatContentItemType.RIGHT_TEXT.type
                    MessageType.ACCOST -> ChatContentItemType.RIGHT_TEXT.type
                    // Privacy tips go to the centre row whether the sender is local or the peer.
                    MessageType.PRIVACY_TIPS -> ChatContentItemType.CENTER_PRIVACY_TIPS.type
                    MessageType.IMAGE -> ChatContentItemType.RIGHT_IMAGE.type
                    MessageType.RED_ENVELOPE -> ChatContentItemType.RIGHT_RED_ENVELOPE.type
                    MessageType.PRIVATE_CHAT -> ChatContentItemType.RIGHT_PRIVATE_CHAT.type
                    MessageType.VIDEO -> ChatContentItemType.RIGHT_VIDEO.type
                    MessageType.GIFT -> ChatContentItemType.RIGHT_GIFT.type
                    MessageType.LIVE -> ChatContentItemType.RIGHT_LIVE.type
                    MessageType.TRANSFER -> ChatContentItemType.RIGHT_TRANSFER.type
                    MessageType.HOOK_UP -> ChatContentItemType.RIGHT_HOOK_UP.type
                    MessageType.OPEN_RED_ENVELOPE -> ChatContentItemType.RIGHT_OPEN_RED_ENVELOPE.type
                    MessageType.CALL -> ChatContentItemType.RIGHT_CALL.type
                    MessageType.WEB -> ChatContentItemType.RIGHT_WEB.type
                    MessageType.DISCOVER -> ChatContentItemType.RIGHT_DISCOVER.type
                    else -> ChatContentItemType.RIGHT_UNKNOWN.type
                }
            } else if (messageEntity.from == remoteImId) {
                when (messageEntity.messageType) {
                    MessageType.TEXT -> ChatContentItemType.LEFT_TEXT.type
                    MessageType.ACCOST -> ChatContentItemType.LEFT_TEXT.type
                    MessageType.PRIVACY_TIPS -> ChatContentItemType.CENTER_PRIVACY_TIPS.type
                    MessageType.IMAGE -> ChatContentItemType.LEFT_IMAGE.type
                    MessageType.RED_ENVELOPE -> ChatContentItemType.LEFT_RED_ENVELOPE.type
                    MessageType.PRIVATE_CHAT -> ChatContentItemType.LEFT_PRIVATE_CHAT.type
                    MessageType.VIDEO -> ChatContentItemType.LEFT_VIDEO.type
                    MessageType.GIFT -> ChatContentItemType.LEFT_GIFT.type
                    MessageType.LIVE -> ChatContentItemType.LEFT_LIVE.type
                    MessageType.TRANSFER -> ChatContentItemType.LEFT_TRANSFER.type
                    MessageType.HOOK_UP -> ChatContentItemType.LEFT_HOOK_UP.type
                    MessageType.OPEN_RED_ENVELOPE -> ChatContentItemType.LEFT_OPEN_RED_ENVELOPE.type
                    MessageType.CALL -> ChatContentItemType.LEFT_CALL.type
                    MessageType.WEB -> ChatContentItemType.LEFT_WEB.type
                    MessageType.DISCOVER -> ChatContentItemType.LEFT_DISCOVER.type
                    else -> ChatContentItemType.LEFT_UNKNOWN.type
                }
            } else {
                // A sender that matches neither id gets the left unknown row whatever its
                // messageType. For example, with local "me" and peer "p1", a TEXT message from
                // "p2" shows the fixed unknown-type label on the left.
                ChatContentItemType.LEFT_UNKNOWN.type
            }
        }

    }

    /**
     * Reuses the left text layout and writes a fixed unknown-type label in place of the message
     * content.
     */
    inner class LeftUnknownProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_UNKNOWN.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_text

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            // The time string is parsed to a long and formatted as a full date and time. Every
            // provider that shows a time row does the same.
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            // Left rows show the peer avatar held in remoteAvatar at the moment of binding.
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = "【未知消息类型】"
        }
    }

    inner class LeftTextProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_TEXT.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_text

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.getMessageTextContent()
        }
    }

    inner class LeftImageProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_IMAGE.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_image

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            // The image view is passed to onImageMessageClick together with the item.
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_image)?.let { imageView ->
                Glide.with(imageView).load(item.getMessageImageContent()?.getUrl()).into(imageView)
                imageView.setOnClickListener {
                    chatContentClickListener?.onImageMessageClick(imageView, item)
                }
            }
        }
    }

    inner class LeftRedEnvelopeProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_RED_ENVELOPE.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_red_envelope

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            // The whole red-envelope card is the tap target. No content from the message is bound
            // into it here.
            helper.getViewOrNull<ConstraintLayout>(R.id.cl_red_envelop)?.let { view ->
                view.setOnClickListener {
                    chatContentClickListener?.onRedEnvelopeMessageClick(item)
                }
            }
        }
    }

    inner class LeftPrivateChatProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_PRIVATE_CHAT.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_private_chat

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            // Only the jump text is clickable, and it goes to the generic onMessageClick.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.let { view ->
                view.setOnClickListener {
                    chatContentClickListener?.onMessageClick(item)
                }
            }
        }
    }

    inner class LeftVideoProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_VIDEO.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_video

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            // The cover is loaded from the video content URL. A tap goes to
            // onUnsupportedMessageClick, not to a video-specific callback.
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_video_cover)?.let { view ->
                Glide.with(view).load(item.getMessageVideoContent()?.getUrl()).into(view)
                view.setOnClickListener {
                    chatContentClickListener?.onUnsupportedMessageClick(item)
                }
            }
        }
    }

    inner class LeftGiftProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_GIFT.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_gift

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            // Kotlin string templates render null as "null". A message without gift content
            // therefore shows that word in place of both the count and the name in the title
            // below.
            val count = item.getMessageGiftContent()?.getCount()
            val name = item.getMessageGiftContent()?.getName()
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_gift_title)?.let { view ->
                val content = "送你${count}个${name}~"
                view.text = content
            }
            // The gift icon is loaded with Glide from the gift content's icon field.
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_gift_img)?.let { view ->
                Glide.with(view).load(item.getMessageGiftContent()?.getIcon()).into(view)
            }
        }
    }

    inner class LeftLiveProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_LIVE.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_live

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            // Cover, nickname and title all come from the live content, and each is read again
            // from the entity for its own view.
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_cover)?.let { view ->
                Glide.with(view).load(item.getMessageLiveContent()?.getCover()).into(view)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.let { view ->
                view.text = item.getMessageLiveContent()?.getNickname()
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_live_title)?.let { view ->
                view.text = item.getMessageLiveContent()?.getTitle()
            }
            // Only tv_jump opens the live entry, through onLiveMessageClick.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.let { view ->
                view.setOnClickListener {
                    chatContentClickListener?.onLiveMessageClick(item)
                }
            }
        }
    }

    inner class LeftTransferProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_TRANSFER.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_transfer

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_amount)?.let { view ->
                val amount = item.getMessageTransferContent()?.getAmount()
                val content = "${amount}金币"
                view.text = content
            }
        }
    }

    inner class LeftHookUpProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_HOOK_UP.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_hook_up

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            // Left hook-up rows show the text carried in the message, while right ones use a fixed
            // label.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.getMessageHookUpContent()?.getContent()
        }
    }

    inner class LeftOpenRedEnvelopeProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_OPEN_RED_ENVELOPE.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_open_red_envelope

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            // Binds only the text: no time and no avatar. The right-side provider does the same.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.getMessageOpenRedEnvelopContent()?.getContent()
        }
    }

    inner class LeftCallProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_CALL.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_call

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            // When the message has no call content, this whole block is skipped, and the icon and
            // text keep the values of the recycled row.
            item.getMessageCallContent()?.let { content ->
                helper.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.let { view ->
                    view.setImageResource(
                        if ("1" == content.getCallType()) {
                            R.mipmap.ic_im_chat_video
                        } else {
                            R.mipmap.ic_im_chat_voice
                        }
                    )
                }

                helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.let { view ->
                    val content = when (content.getType()) {
                        "1" -> {
                            "通话时长 ${DateFormatter.formatDuration(content.getDuration().parseLong())}"
                        }
                        "2" -> {
                            "已拒绝"
                        }
                        "3" -> {
                            "对方已取消"
                        }
                        "4" -> {
                            "对方已取消"
                        }
                        "5" -> {
                            "连接失败"
                        }
                        else -> {
                            "连接失败"
                        }
                    }
                    view.text = content
                }
            }
        }
    }

    inner class LeftWebLinkProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_WEB.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_web_link

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            // When the link content is null, the cover, title and description are left as the
            // recycled row had them.
            item.getMessageWebLinkContent()?.let { content ->
                helper.getViewOrNull<XImageView>(R.id.xiv_cover)?.let { view ->
                    GlideUtil.loadUrl(view, content.icon)
                }

                helper.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.let { view ->
                    view.text = content.title
                }

                helper.getViewOrNull<AppCompatTextView>(R.id.tv_desc)?.let { view ->
                    view.text = content.desc
                }
            }
            // The click is wired even when getMessageWebLinkContent is null, so onWebLinkMessageClick
            // still receives the item.
            helper.getViewOrNull<ConstraintLayout>(R.id.cl_content)?.let { view ->
                view.setOnClickListener {
                    chatContentClickListener?.onWebLinkMessageClick(item)
                }
            }
        }
    }

    inner class LeftDiscoverProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.LEFT_DISCOVER.type
        override val layoutId: Int = R.layout.item_chat_content_list_left_discover

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(remoteAvatar)
            // Share content is bound only when present, so a message without it keeps the previous
            // row's cover, icons and text.
            item.getMessageShareDiscoverContent()?.let { content ->
                bindShareContent(helper, content)
            }
            // The card tap goes to onDiscoverMessageClick whether or not share content was
            // present.
            helper.getViewOrNull<ConstraintLayout>(R.id.cl_content)?.let { view ->
                view.setOnClickListener {
                    chatContentClickListener?.onDiscoverMessageClick(item)
                }
            }
        }

    }

    /**
     * Centre rows carry no time and no avatar, only the message text.
     */
    inner class CenterPrivacyTipsProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.CENTER_PRIVACY_TIPS.type
        override val layoutId: Int = R.layout.item_chat_content_list_center_privacy_tips

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.getMessageTextContent()
        }

    }

    /**
     * Reuses the right text layout with a fixed unknown-type label. Unlike the other right-side
     * providers, it does not touch iv_error.
     */
    inner class RightUnknownProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_UNKNOWN.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_text

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            // Right rows take the avatar from session.UserSession, which is a different class from
            // the SDK UserSession that supplied localImId.
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = "【未知消息类型】"
        }
    }

    inner class RightTextProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_TEXT.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_text

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.getMessageTextContent()
            // A messageId of "-1" shows the error icon, and any other id hides it. The click
            // handler is set either way and passes the whole item to onResendMessageClick. The other
            // right-side providers follow the same rule.
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }
        }
    }

    inner class RightImageProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_IMAGE.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_image

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // The tap passes the image view and the item to onImageMessageClick, as on the left.
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_image)?.let { imageView ->
                Glide.with(imageView).load(item.getMessageImageContent()?.getUrl()).into(imageView)
                imageView.setOnClickListener {
                    chatContentClickListener?.onImageMessageClick(imageView, item)
                }
            }
            // The failed-send rule from RightTextProvider applies here as well.
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }
        }
    }

    inner class RightRedEnvelopeProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_RED_ENVELOPE.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_red_envelope

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // As on the left, the card is only a tap target for onRedEnvelopeMessageClick.
            helper.getViewOrNull<ConstraintLayout>(R.id.cl_red_envelop)?.let { view ->
                view.setOnClickListener {
                    chatContentClickListener?.onRedEnvelopeMessageClick(item)
                }
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }
        }
    }

    inner class RightPrivateChatProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_PRIVATE_CHAT.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_private_chat

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // Only the jump text is wired, and it goes to onMessageClick.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.let { view ->
                view.setOnClickListener {
                    chatContentClickListener?.onMessageClick(item)
                }
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }
        }
    }

    inner class RightVideoProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_VIDEO.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_video

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // A video cover tap goes to onUnsupportedMessageClick, the same as on the left.
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_video_cover)?.let { view ->
                Glide.with(view).load(item.getMessageVideoContent()?.getUrl()).into(view)
                view.setOnClickListener {
                    chatContentClickListener?.onUnsupportedMessageClick(item)
                }
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }
        }
    }

    inner class RightGiftProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_GIFT.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_gift

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // The same null rule as on the left: a missing gift content shows "null" for both the
            // count and the name.
            val count = item.getMessageGiftContent()?.getCount()
            val name = item.getMessageGiftContent()?.getName()
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_gift_title)?.let { view ->
                val content = "送你${count}个${name}~"
                view.text = content
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_gift_img)?.let { view ->
                Glide.with(view).load(item.getMessageGiftContent()?.getIcon()).into(view)
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }
        }
    }

    inner class RightLiveProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_LIVE.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_live

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // Cover, nickname and title are read from the live content, each view reading it
            // again.
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_cover)?.let { view ->
                Glide.with(view).load(item.getMessageLiveContent()?.getCover()).into(view)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.let { view ->
                view.text = item.getMessageLiveContent()?.getNickname()
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_live_title)?.let { view ->
                view.text = item.getMessageLiveContent()?.getTitle()
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.let { view ->
                view.setOnClickListener {
                    chatContentClickListener?.onLiveMessageClick(item)
                }
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }
        }
    }

    inner class RightTransferProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_TRANSFER.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_transfer

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // The amount plus a fixed unit suffix, with the same null behaviour as the left
            // transfer row.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_amount)?.let { view ->
                val amount = item.getMessageTransferContent()?.getAmount()
                val content = "${amount}金币"
                view.text = content
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }
        }
    }

    inner class RightHookUpProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_HOOK_UP.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_hook_up

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // The text is a fixed label and does not read the hook-up content.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.let { view ->
                view.text = "你撩了一下对方"
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }
        }
    }

    inner class RightOpenRedEnvelopeProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_OPEN_RED_ENVELOPE.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_open_red_envelope

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            // Only the text is bound, with no time, avatar or error icon.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.getMessageOpenRedEnvelopContent()?.getContent()
        }
    }

    inner class RightCallProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_CALL.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_call

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // The call icon and text are skipped entirely when the call content is null.
            item.getMessageCallContent()?.let { content ->
                helper.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.let { view ->
                    view.setImageResource(
                        if ("1" == content.getCallType()) {
                            R.mipmap.ic_im_chat_video
                        } else {
                            R.mipmap.ic_im_chat_voice
                        }
                    )
                }

                helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.let { view ->
                    val content = when (content.getType()) {
                        "1" -> {
                            "聊天时长 ${DateFormatter.formatDuration(content.getDuration().parseLong())}"
                        }
                        "2" -> {
                            "对方已拒绝"
                        }
                        "3" -> {
                            "已取消"
                        }
                        "4" -> {
                            "对方无应答"
                        }
                        "5" -> {
                            "连接失败"
                        }
                        else -> {
                            "连接失败"
                        }
                    }
                    view.text = content
                }
            }
        }
    }

    inner class RightWebLinkProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_WEB.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_web_link

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // Missing link content leaves cover, title and description as the recycled row had
            // them.
            item.getMessageWebLinkContent()?.let { content ->
                helper.getViewOrNull<XImageView>(R.id.xiv_cover)?.let { view ->
                    GlideUtil.loadUrl(view, content.icon)
                }

                helper.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.let { view ->
                    view.text = content.title
                }

                helper.getViewOrNull<AppCompatTextView>(R.id.tv_desc)?.let { view ->
                    view.text = content.desc
                }
            }

            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }
            // This tap target is wired after the error icon and whether or not link content
            // exists.
            helper.getViewOrNull<ConstraintLayout>(R.id.cl_content)?.let { view ->
                view.setOnClickListener {
                    chatContentClickListener?.onWebLinkMessageClick(item)
                }
            }
        }

    }

    inner class RightDiscoverProvider : BaseItemProvider<EVIMMessageEntity>() {
        override val itemViewType: Int = ChatContentItemType.RIGHT_DISCOVER.type
        override val layoutId: Int = R.layout.item_chat_content_list_right_discover

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val timeContent = DateFormatter.format(item.time.parseLong(), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = timeContent
            helper.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(UserSession.getAvatar())
            // Share content is drawn by bindShareContent only when the message carries it.
            item.getMessageShareDiscoverContent()?.let { content ->
                bindShareContent(helper, content)
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.let { view ->
                view.setVisibility(if ("-1" == item.messageId) View.VISIBLE else View.GONE)
                view.setOnClickListener {
                    chatContentClickListener?.onResendMessageClick(item)
                }
            }

            // A card tap goes to onDiscoverMessageClick even when no share content was bound.
            helper.getViewOrNull<ConstraintLayout>(R.id.cl_content)?.let { view ->
                view.setOnClickListener {
                    chatContentClickListener?.onDiscoverMessageClick(item)
                }
            }
        }

    }

    fun setChatContentClickListener(listener: ChatContentClickListener) {
        // Because the providers read this field at tap time, setting it before or after
        // bindConversation works the same for every row.
        this.chatContentClickListener = listener
    }

    /**
     * Rebuilds the adapter for the given peer and then calls s0() on the refresh view. Until this
     * runs, adapter is null, and every adapter call in the callbacks and in addNewMessage does
     * nothing.
     */
    fun bindConversation(remoteImId: String) {
        // The field is set before the adapter is built, so the new adapter captures the new peer
        // id.
        this.remoteImId = remoteImId
        // A fresh adapter means an empty list, and any rows from an earlier conversation are
        // dropped with the old adapter.
        adapter = ChatContentListViewAdapter(localImId, this.remoteImId)
        binding.recyclerView.adapter = adapter
        // autoRefresh fires the refresh listener, so onLoadMore runs with the new, empty adapter
        // and requests from the default anchor "0", "0".
        binding.refreshView.autoRefresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Passes this view, which implements ScrollListener, to ChatListHelper together with the
        // list. Detaching the window undoes this.
        ChatListHelper.attach(binding.recyclerView, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ChatListHelper.detach(binding.recyclerView)
    }

    override fun onScrollStarted(index: Int) {
    }

    override fun onScrollStopped(index: Int) {
        // Every time scrolling stops, the list jumps back to position 0, the newest message.
        scrollToLatest()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Lifecycle events are forwarded unchanged to the list view's own onStateChanged.
        binding.recyclerView.onStateChanged(source, event)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The last adapter item is the oldest one shown, so its id and time anchor the next older
        // page. With no adapter or an empty list, both fall back to "0". For example, with 20
        // items, the anchor is item 19's messageId and time.
        val startMessageId = adapter?.data?.lastOrNull()?.messageId ?: "0"
        val startMessageTime = adapter?.data?.lastOrNull()?.time ?: "0"
        // The refreshLayout argument is not used. Results arrive through one of the four
        // messageListener handlers.
        EVIMClient.getInstanceLazy().getChatManager()
            .loadHistoryMessages(pageSize, remoteImId, startMessageId, startMessageTime, messageListener)
    }

    fun scrollToLatest() {
        // Position 0 holds the newest message, drawn at the bottom because the layout is reversed.
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Adds one message unless it is already listed. Each existing item is checked by messageId
     * first (a failed id "-1" never matches this way), then by rowId, and the scan stops at the
     * first match. A match on rowId alone means
     * the same local row came back with a new id, so the stored item takes that id instead of a
     * second row being added. Example: a listed item with rowId 7 and messageId "-1" meets an
     * entry with rowId 7 and messageId "123". The item becomes "123" and, once rebound, its error
     * icon hides.
     */
    fun addNewMessage(messageEntity: EVIMMessageEntity) {
        LogUtil.d("addNewMessage", "this = $this   mChatContentListViewAdapter?.data?.size = ${adapter?.data?.size}")
        LogUtil.d("addNewMessage", "addNewMessage($messageEntity)")
        // any stops at the first item for which the block returns true. The outer check then adds
        // the message only when nothing matched.
        if ((adapter?.data?.any {
                LogUtil.d("addNewMessage", "addNewMessage  it.rowId = ${it.rowId} it.messageId = ${it.messageId}")
                // Matching ids count only when the incoming id is not "-1". Two failed sends with
                // "-1" therefore fall through to the rowId test, where they match only if they
                // share a rowId.
                if (it.messageId == messageEntity.messageId && "-1" != messageEntity.messageId) {
                    LogUtil.d("addNewMessage", "addNewMessage  0000")
                    return@any true
                }
                if (it.rowId == messageEntity.rowId) {
                    LogUtil.d("addNewMessage", "addNewMessage  1111")
                    // The listed entity is changed in place, so rows holding this object show the
                    // new id, and its error icon state, on their next bind.
                    it.messageId = messageEntity.messageId
                    // notifyDataSetChanged rebinds every visible row, not only the changed one.
                    adapter?.notifyDataSetChanged()
                    return@any true
                }
                false
            } != true)
        ) {
            LogUtil.d("addNewMessage", "addNewMessage  22222")
            // Inserted at index 0, the newest end, which the reversed layout draws at the bottom.
            // With no adapter, the any check yields null, which is not true, so this branch still
            // runs but addData does nothing.
            adapter?.addData(0, messageEntity)
            // Animates to the inserted message rather than jumping, unlike scrollToLatest.
            binding.recyclerView.smoothScrollToPosition(0)
        }
        LogUtil.d("addNewMessage", "addNewMessage  --------------------")
    }

    fun setRemoteAvatar(avatar: String?) {
        // Only stores the value and does not notify the adapter. Left rows already bound keep the
        // old avatar until they are bound again.
        remoteAvatar = avatar
    }
}
