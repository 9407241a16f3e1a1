/*
 * Binds one discover feed post onto a ConstraintLayout row and draws parts of it with Compose.
 * setData first picks a header layout, then shows at most one media block by a fixed priority of
 * images, then video, then voice, hiding the other two. It then fills topic chips, counters and
 * location, and routes like, share and gift taps through DiscoverItemStatusModel. Whether the
 * video or voice block counts as playing comes from comparing the row index with values read from
 * that model during composition. DiscoverVideoView hosts a CustomVideoView and overlays a cover,
 * loading icon or error view from state flags handed to the player's listener. DiscoverContentText
 * collapses long text to three lines behind a toggle.
 */
package com.prirara.renrovia.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.DiscoverEntity
import com.renrovia.network.bean.DiscoverItemEntity
import com.renrovia.network.bean.TalkEntity
import com.renrovia.network.cache.AppResources
import com.talteren.bridge.activity.PhotoPreviewActivity
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.discover.DiscoverItemStatusModel
import com.prirara.renrovia.activity.discover.publish.discoverVoiceView
import com.prirara.renrovia.databinding.ViewDiscoverListItemBinding
import com.prirara.renrovia.fragment.main.discover.discover.discoverItemImages
import entity.GiftItem
import session.UserSession
import theme.topicBackgroundColor
import theme.topicTextColor
import com.valvivio.video.utils.DateTimeUtil
import com.brivatix.video.mvp.activity.TrendsVideoActivity
import com.brivatix.ui.view.SexView
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import com.brivatix.ui.compose.CoilImage
import com.brivatix.ui.view.CustomVideoView
import com.renrovia.common.util.DensityUtil

/**
 * setData can run again on the same instance. Each media branch sets the visibility of all three
 * media views, and the content, topic and media ComposeViews get fresh content, so a previous
 * item's media stays hidden.
 */
class DiscoverListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout's children directly under this
     * ConstraintLayout, so there is no extra wrapper view.
     */
    private val binding =
        ViewDiscoverListItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Fires with no arguments. The owner must know which row it belongs to from the listener
     * instance it set.
     */
    interface OnVoiceClickListener {
        fun onClick()
    }

    /**
     * Receives the TalkEntity of the tapped chip in the topic row.
     */
    interface OnTopicClickListener {
        fun onTopicClick(talkEntity: TalkEntity)
    }

    /**
     * position is the index passed to setData, and discoverItemEntity is the item that
     * likeDiscoverItem hands back.
     */
    interface OnDiscoverLikeStatusChangedListener {
        fun onStatusChanged(position: Int, discoverItemEntity: DiscoverItemEntity)
    }

    /**
     * These listeners are read only at tap time with ?., so they can be set before or after
     * setData, and a tap does nothing while one is null.
     */
    private var voiceClickListener: OnVoiceClickListener? = null
    private var giftClickListener: ((GiftItem, Int) -> Unit)? = null
    private var discoverLikeStatusListener: OnDiscoverLikeStatusChangedListener? = null
    private var topicClickListener: OnTopicClickListener? = null

    fun setIDiscoverTopicClickListener(listener: OnTopicClickListener) {
        this.topicClickListener = listener
    }

    fun setOnDiscoverLikeStatusChangedListener(listener: OnDiscoverLikeStatusChangedListener) {
        this.discoverLikeStatusListener = listener
    }

    fun setOnVoiceClickListener(listener: OnVoiceClickListener) {
        this.voiceClickListener = listener
    }

    fun setOnGiftClickListener(listener: (GiftItem, Int) -> Unit) {
        this.giftClickListener = listener
    }

    /**
     * The more, avatar and message setters attach straight to their views, replacing any earlier
     * click listener on that view, rather than being stored in a field.
     */
    fun setOnMoreClickListener(listener: () -> Unit) {
        binding.ivMore.setOnClickListener { listener.invoke() }
    }

    fun setOnAvatarClickListener(listener: () -> Unit) {
        binding.avatarView.setOnClickListener { listener.invoke() }
    }

    fun setOnMessageClickListener(listener: () -> Unit) {
        binding.llMessage.setOnClickListener { listener.invoke() }
    }

    /**
     * index is compared with the model's currentId and playingPosition to decide playback.
     * isUserCenter swaps the author header for a compact time-and-verify header.
     */
    fun setData(
        index: Int,
        lifecycleOwner: LifecycleOwner,
        discoverItemStatusModel: DiscoverItemStatusModel,
        discoverItemEntity: DiscoverItemEntity,
        isUserCenter: Boolean = false
    ) {
        LogUtil.log("discoverItemEntity", "DiscoverItemEntity 4  discoverItemEntity.shares = " + discoverItemEntity.shares)
        val appContext = EVBaseNetworkClient.getContext()
        // The publish time is parsed with NumberUtils.toLong and formatted as relative text with
        // the application context from the network client.
        val strTime =
            DateTimeUtil.formatTimeAgo(appContext, NumberUtils.toLong(discoverItemEntity.publishTime))
        // The user-center branch never touches the avatar, nickname or sex views. They keep
        // whatever they showed before, but they are hidden along with groupTop.
        if (isUserCenter) {
            binding.clUserCenterTop.visibility = VISIBLE
            binding.groupTop.visibility = GONE
            binding.tvTimeUserCenter.text = strTime
            // The verify hint appears only on the viewer's own post, matched by user name, while
            // that post is not yet verified.
            val isShowVerify = UserSession.getUserName() == discoverItemEntity.userInfo?.name
            binding.tvVerify.visibility =
                if (isShowVerify && !discoverItemEntity.isVerify) VISIBLE else GONE
        } else {
            binding.clUserCenterTop.visibility = GONE
            binding.groupTop.visibility = VISIBLE
            binding.avatarView.setAvatar(discoverItemEntity.userInfo?.avatar)
            // The avatar frame URL is looked up in AppResources by the author's pendant id.
            binding.avatarView.setCustomFrame(
                AppResources.instance.getUiItem(discoverItemEntity.userInfo?.userPendant).frameUrl
            )
            // A null livingInfo or an empty vid counts as not living.
            binding.avatarView.setLiving(!discoverItemEntity.livingInfo?.vid.isNullOrEmpty())
            binding.tvNickname.text = discoverItemEntity.userInfo?.nickname
            // Every sex value other than the exact string "female", null included, maps to BOY.
            binding.sexView.updateSex(
                if ("female" == discoverItemEntity.userInfo?.sex) SexView.Sex.GIRL else SexView.Sex.BOY,
                discoverItemEntity.userInfo?.birthday
            )
            binding.tvTime.text = strTime
        }
        // Visibility follows the content, but setContent still runs. DiscoverContentText emits
        // nothing for null content.
        binding.tvContent.visibility =
            if (discoverItemEntity.content.isNullOrEmpty()) GONE else VISIBLE
        binding.tvContent.setContent {
            DiscoverContentText(
                modifier = Modifier.fillMaxWidth(),
                content = discoverItemEntity.content
            )
        }
        val images = discoverItemEntity.images
        val video = discoverItemEntity.video
        val voice = discoverItemEntity.voice
        // Images win over video and voice. For example, a post that carries both images and a
        // voice clip shows only the image grid.
        if (images != null && images.isNotEmpty()) {
            binding.viewImages.visibility = VISIBLE
            binding.viewImages.setContent {
                // The tapped image position is forwarded to the preview together with both the
                // normal and the high-definition image lists.
                discoverItemImages(
                    modifier = Modifier.fillMaxWidth(),
                    images = discoverItemEntity.images,
                    onPreviewImageListener = { position ->
                        PhotoPreviewActivity.startPreview(
                            context,
                            discoverItemEntity.images,
                            discoverItemEntity.highDefinitionImages,
                            position,
                            null
                        )
                    }
                )
            }
            binding.viewVideo.visibility = GONE
            binding.viewVoice.visibility = GONE
        } else if (!video.isNullOrEmpty()) {
            binding.viewVoice.visibility = GONE
            binding.viewImages.visibility = GONE
            binding.viewVideo.visibility = VISIBLE

            binding.viewVideo.setContent {
                LogUtil.log("FirstCompletelyVisibleItem", "index = " + index + "   discoverItemStatusModel.videoPlayingItemPosition.value = " + discoverItemStatusModel.currentId.value)
                // isVideoPlaying is computed when this content composes. With index 3 and
                // currentId 3 it is true and the player starts. Any other id pauses it.
                DiscoverVideoView(
                    index == discoverItemStatusModel.currentId.value,
                    discoverItemEntity,
                    {
                        ToastUtil.show(EVBaseNetworkClient.getContext(), "预览视频：" + discoverItemEntity.video)
                        // Copies the fields the video screen needs into a new DiscoverEntity,
                        // converting the counters and tid with NumberUtils.toInt.
                        val videoIntent = Intent(context, TrendsVideoActivity::class.java)
                        val trandsInfo = DiscoverEntity()
                        trandsInfo.liked = discoverItemEntity.liked
                        trandsInfo.likes = NumberUtils.toInt(discoverItemEntity.likes)
                        trandsInfo.replies = NumberUtils.toInt(discoverItemEntity.replies)
                        trandsInfo.tid = NumberUtils.toInt(discoverItemEntity.tid)
                        trandsInfo.content = discoverItemEntity.content
                        trandsInfo.video = discoverItemEntity.video
                        trandsInfo.videoThumbnailPath = discoverItemEntity.videoCover
                        // The user bean is built with apply and attached through also. followed
                        // falls back to false when userInfo is null.
                        DiscoverEntity.UserInfoBean().apply {
                            followed = discoverItemEntity.userInfo?.followed ?: false
                            logoUrl = discoverItemEntity.userInfo?.avatar
                            name = discoverItemEntity.userInfo?.name
                            nickname = discoverItemEntity.userInfo?.nickname
                            birthday = discoverItemEntity.userInfo?.birthday
                            gender = discoverItemEntity.userInfo?.sex
                        }.also { trandsInfo.userInfo = it }
                        // putExtra compiles here only because DiscoverEntity is Serializable or
                        // Parcelable. The follow state is also sent as a separate boolean.
                        videoIntent.putExtra("trandData", trandsInfo)
                        videoIntent.putExtra(
                            "isFollow",
                            discoverItemEntity.userInfo?.followed ?: false
                        )
                        context.startActivity(videoIntent)
                    }
                )
            }
        } else if (!voice.isNullOrEmpty()) {
            binding.viewVoice.visibility = VISIBLE
            binding.viewVoice.setContent {
                Box {
                    LogUtil.log("DiscoverVoiceView", "index = " + index + "  discoverItemStatusModel.voicePlayingItemPosition.value = " + discoverItemStatusModel.playingPosition.value)
                    // The row counts as playing when its index equals playingPosition. The
                    // remaining duration is read from the same model value by every row.
                    discoverVoiceView(
                        voicePlaying = index == discoverItemStatusModel.playingPosition.value,
                        voiceTime = NumberUtils.toInt(discoverItemEntity.voiceTime),
                        voiceRemainingDuration = discoverItemStatusModel.remainingDuration.value,
                        onClick = {
                            voiceClickListener?.onClick()
                        }
                    )
                }
            }
            binding.viewImages.visibility = GONE
            binding.viewVideo.visibility = GONE
        } else {
            // A post with no images, video or voice shows none of the media blocks.
            binding.viewVideo.visibility = GONE
            binding.viewImages.visibility = GONE
            binding.viewVoice.visibility = GONE
        }
        // The text is set even when it is hidden, so an empty city only clears the label.
        binding.tvLocation.visibility =
            if (discoverItemEntity.city.isNullOrEmpty()) GONE else VISIBLE
        binding.tvLocation.text = discoverItemEntity.city
        binding.composeViewTalk.setContent {
            // A null topicList renders nothing, and an empty one renders an empty row.
            discoverItemEntity.topicList?.let {
                LazyRow(modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp)) {
                    items(it) { item ->
                        Box(
                            Modifier
                                .clickable(
                                    interactionSource = remember {
                                        // The click has no ripple because indication is null. The
                                        // interaction source is remembered per chip.
                                        MutableInteractionSource()
                                    },
                                    indication = null
                                ) {
                                    topicClickListener?.onTopicClick(item)
                                }
                                .padding(start = 7.dp, end = 7.dp)
                                .height(22.5.dp)
                                .clip(CircleShape)
                                .background(topicBackgroundColor)
                                .padding(start = 12.5.dp, end = 12.5.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = item.name ?: "",
                                fontSize = 12.sp,
                                color = topicTextColor
                            )
                        }
                    }
                }
            }
        }
        // The icon and count show the item as passed in. Nothing here changes them after a tap.
        binding.ivLike.setImageResource(if (discoverItemEntity.liked) R.mipmap.ic_discover_like_checked else R.mipmap.ic_discover_like)
        LogUtil.log("discoverItemEntityLiveDataChanged2", "discoverItemEntity.likes = " + discoverItemEntity.likes)
        binding.tvLikeCount.text = discoverItemEntity.likes
        binding.llLike.setOnClickListener {
            // The result of a like goes only to the listener, tagged with this row's index. The
            // owner must rebind the row for the icon and count to change.
            discoverItemStatusModel.likeDiscoverItem(discoverItemEntity) { item ->
                discoverLikeStatusListener?.onStatusChanged(index, item)
            }
        }

        binding.tvMessageCount.text = discoverItemEntity.replies
        binding.tvShareCount.text = discoverItemEntity.shares
        binding.llShare.setOnClickListener {
            // Sharing is delegated entirely to the status model, using this view's context.
            discoverItemStatusModel.share(context, discoverItemEntity)
        }
        binding.ivGift.setOnClickListener {
            // The chosen gift and selected index from the model's gift flow are passed on
            // unchanged.
            discoverItemStatusModel.sendGift(context, discoverItemEntity) { giftEntity, selectedIndex ->
                giftClickListener?.invoke(giftEntity, selectedIndex)
            }
        }
    }
}

/**
 * Fixed 205×300dp clickable card with no ripple. It plays or pauses according to isVideoPlaying
 * and layers overlays above the player in draw order.
 */
@Composable
fun DiscoverVideoView(
    isVideoPlaying: Boolean = false,
    discoverItemEntity: DiscoverItemEntity?,
    onClick: () -> Unit
) {
    LogUtil.log("DiscoverVideoView", "DiscoverVideoView($isVideoPlaying)")

    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .width(205.dp)
            .height(300.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // All three flags are remembered per video URL, so a new URL resets them to false and the
        // cover shows again.
        val isVideoRenderingStart = remember(discoverItemEntity?.video) { mutableStateOf(false) }
        val isLoading = remember(discoverItemEntity?.video) { mutableStateOf(false) }
        val isError = remember(discoverItemEntity?.video) { mutableStateOf(false) }
        // The factory runs once per video URI, so the URI, size and listener set here are
        // applied again when the video of discoverItemEntity changes.
        key(discoverItemEntity?.video) {
        AndroidView(
            factory = { context ->
                CustomVideoView(context).apply {
                    // 设置VideoPlayer的LayoutParams为match_parent
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The player is muted and cropped. Its pixel size comes from the same
                    // 205×300dp as the Box, so the video fills the card.
                    setMute(true)
                    setCrop(true)
                    setVideoSize(DensityUtil.dp2px(context, 205), DensityUtil.dp2px(context, 300))
                    setVideoURI(Uri.parse(discoverItemEntity?.video))
                    // The listener is handed the three state holders that drive the cover, loading
                    // and error overlays below.
                    setICustomVideoViewListener(
                        VideoPlaybackListener(
                            isError = isError,
                            isVideoRenderingStart = isVideoRenderingStart,
                            isLoading = isLoading
                        )
                    )
                }
            },
            modifier = Modifier
                .matchParentSize()
                .align(Alignment.Center),
            update = { discoverVideoPlayer ->
                if (isVideoPlaying) {
                    // update runs after creation and again when a recomposition supplies a changed
                    // isVideoPlaying, so start or pause follows the parent's current flag.
                    discoverVideoPlayer.start()
                } else {
                    discoverVideoPlayer.pause()
                }
            }
        )
        }
        // 未开播放视频显示封面
        if (!isVideoRenderingStart.value) {
            // Until rendering starts, the cover image and the centered play icon hide the player
            // surface.
            CoilImage(
                modifier = Modifier.matchParentSize(),
                model = discoverItemEntity?.videoCover,
                contentScale = ContentScale.Crop,
                placeholder = 0
            )
            Image(
                painter = painterResource(R.mipmap.ic_discover_play),
                contentDescription = "",
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.Center)
            )
        }

        // 加载中
        if (isLoading.value) {
            // The 25dp loading icon is drawn above the cover while isLoading is true.
            Image(
                painter = painterResource(R.mipmap.ic_loading),
                contentDescription = "",
                modifier = Modifier
                    .size(25.dp)
                    .align(Alignment.Center)
            )
        }

        if (isError.value) {
            // The error view comes last, so it covers the player and any earlier overlay.
            DiscoverVideoErrorView()
        }
    }
}

@Composable
fun DiscoverVideoErrorView() {
    // The view fills its parent in black with a short centered white message.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "视频播放异常", color = Color.White, fontSize = 12.sp)
    }
}

/**
 * 描述
 *
 */
@Composable
fun DiscoverContentText(modifier: Modifier, content: String?) {
    // Null content emits no composable at all, so the caller's visibility setting decides the
    // space it takes.
    content?.let {
        // Both flags are keyed on the text, so new content starts collapsed and overflow is
        // measured afresh.
        var isOpen by remember(it) { mutableStateOf(false) }
        var hasVisualOverflow by remember(it) { mutableStateOf(false) }
        Column(modifier) {
            // animateContentSize animates the height change when maxLines switches between 3 and
            // Int.MAX_VALUE.
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                maxLines = if (isOpen) Int.MAX_VALUE else 3,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { layoutResult ->
                    if (layoutResult.hasVisualOverflow && hasVisualOverflow.not()) {
                        hasVisualOverflow = true
                    }
                }
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Text that fits in three lines never overflows, so it never gets a toggle.
            if (hasVisualOverflow) {
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // Flipping isOpen changes maxLines and the label together.
                            isOpen = !isOpen
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 0.dp, top = 5.dp, end = 15.dp, bottom = 5.dp),
                        text = if (isOpen) "收起" else "展开",
                        color = Color(0xFF9BA5FF),
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}
