/*
 * Implements a chat input panel for a live studio that switches between soft keyboard, emoji grid
 * and recommended-comment views, and sends text to a listener. A caller opens it with show or a
 * mention overload; the panel focuses the editor, shows the keyboard, applies the chosen channel,
 * and enters KEYBOARD mode. panelStatus, keyboardShowing and mention are shared state:
 * setPanelStatus changes the first, the keyboard callback registered on ON_CREATE updates the
 * second and can force a mode or close the panel, and mention lives until hidePanel clears it.
 * Sending, by editor action, preset tap or tag tap, goes through sendComment, which reports the
 * channel read from the radio group and then hides everything.
 */
package com.lorvedor.module.livestudio.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.databinding.ViewInputPanelBinding
import com.lorvedor.module.livestudio.model.StudioDanmakuModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.databinding.ItemPresetCommentListBinding
import com.lorvedor.sdk.viewlibrary.emoji.EmojiManager
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiEntity
import com.talteren.network.bean.RecommendComment
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.bean.CouponEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.hibi.RecordRepository
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.prirara.renrovia.R

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.chad.library.adapter.base.listener.OnItemClickListener
/**
 * Must be added as a lifecycle observer, because the keyboard and panel utilities and the preset
 * comment load are only set up on ON_CREATE; a LifecycleRegistry replays past events to late
 * observers, so adding it after creation still delivers ON_CREATE.
 */
class InputPanelView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), OnItemClickListener,
    TextView.OnEditorActionListener,
    LifecycleEventObserver, RadioGroup.OnCheckedChangeListener {

    /**
     * Receives send, show and hide callbacks; while null, sends and hides still clear and close
     * the panel but report nothing.
     */
    private var listener: LiveStudioUserInfoClickListener? = null

    private val binding: ViewInputPanelBinding =
        ViewInputPanelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )

    // UI
    private val mainHandler = Handler(Looper.getMainLooper())
    private val presetCommentAdapter = PresetCommentListAdapter()
    /**
     * Held as a Lazy so the emoji adapter is only built the first time the emoji panel is shown.
     */
    private val emojiAdapterLazy = lazy { EmojiListAdapter() }
    /**
     * Null when the view's context is not an Activity; the keyboard attach and the ON_PAUSE
     * keyboard record both take this value.
     */
    private val activity = context as? Activity

    // data model
    private val LOG_TAG = "InputPanelView"

    private val danmakuModel = StudioDanmakuModel()

    // data
    private var panelStatus: PanelStatus = PanelStatus.KEYBOARD
    /**
     * Updated only by the KeyboardUtil callback registered on ON_CREATE; showKeyboard skips its
     * request while this is true.
     */
    private var keyboardShowing = false

    /**
     * Set by the mention overloads just before show and cleared by every hidePanel, so a reply
     * target lasts for one opening of the panel.
     */
    private var mention: CommentReplyInfo? = null

    /**
     * Derived from the checked radio button rather than stored; with no button checked the id is
     * -1 and the result falls back to PUBLIC.
     */
    private val channel: CommentMessageChannel
        get() {
            return when (binding.channelGroup.checkedRadioButtonId) {
                binding.publicRadio.id -> CommentMessageChannel.PUBLIC
                binding.barrageRadio.id -> CommentMessageChannel.BARRAGE
                binding.worldRadio.id -> CommentMessageChannel.WORLD
                else -> CommentMessageChannel.PUBLIC
            }
        }

    private val emojiAdapter by emojiAdapterLazy

    /**
     * Trimmed, so input made only of spaces becomes empty and is not sent.
     */
    private val inputContent: String?
        get() {
            return binding.editor.text?.toString()?.trim()
        }

    /**
     * Cached hint for the world channel; it starts as a fixed text and is replaced with a
     * count-bearing text once the tool count loads.
     */
    private var worldHint = "发送世界喇叭"

    /**
     * Wires panel background taps to close the panel, the switch icon to toggle modes, the
     * horizontal preset list, the editor's send action and channel changes.
     */
    init {
        binding.panelLayout.setOnClickListener { hidePanel() }
        binding.switchIcon.setOnClickListener { onEmojiButtonClick() }
        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = presetCommentAdapter
            presetCommentAdapter.setOnItemClickListener(this@InputPanelView)
        }
        binding.editor.setOnEditorActionListener(this)
        binding.channelGroup.setOnCheckedChangeListener(this)
    }

    /**
     * Inserts at the cursor by rebuilding the whole string; for text "abcd" with the cursor at 2,
     * inserting "X" gives "abXcd" and moves the cursor to 3. The clamp to the editor's length
     * keeps setSelection in range when the channel's length filter cuts the new text short.
     */
    private fun insertText(text: String) {
        val inputText = binding.editor.text.toString()
        val firstStr = inputText.substring(0, binding.editor.selectionEnd)
        val lastStr = inputText.substring(binding.editor.selectionEnd, inputText.length)
        val newInput = String.format("%s%s%s", firstStr, text, lastStr)
        binding.editor.setText(newInput)
        val realLength = text.length
        binding.editor.setSelection((firstStr.length + realLength).coerceAtMost(binding.editor.length()))
    }

    /**
     * Feeds the editor a down and up DEL key pair, so it deletes as the hardware delete key would.
     */
    private fun sendBackspace() {
        val kenEventDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val kenEventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        binding.editor.onKeyDown(KeyEvent.KEYCODE_DEL, kenEventDown)
        binding.editor.onKeyUp(KeyEvent.KEYCODE_DEL, kenEventUp)
    }

    /**
     * Clears the mention first so the next opening starts without a reply target; onEditorHide is
     * posted to run 100 ms later on the main thread, and these posts are not cancelled.
     */
    private fun hidePanel() {
        mention = null
        LogUtil.info(LOG_TAG, "hide()")
        LogUtil.info(LOG_TAG, "isKeyboardShowing = $keyboardShowing")
        KPSwitchConflictUtil.hidePanelAndKeyboard(binding.switchPanel)
        binding.panelLayout.visibility = View.GONE
        mainHandler.postDelayed({ notifyPanelHidden() }, 100)
    }

    private fun hideEmojiPanel() {
        LogUtil.info(LOG_TAG, "hideEmoji() ")
        binding.emojiLayout.visibility = View.GONE
    }

    /**
     * Limits typing to the channel's maxLength and trims existing text to fit; if maxLength were
     * 30 and the editor held 45 characters, only the first 30 remain and the cursor moves to the
     * end. Then it checks the matching radio and sets that channel's hint: the mention's nickname
     * or a default for PUBLIC, a coupon-based hint for BARRAGE, the loudspeaker count for WORLD.
     */
    private fun applyChannel(channel: CommentMessageChannel) {
        binding.editor.filters = arrayOf(InputFilter.LengthFilter(channel.maxLength))
        val content = binding.editor.text.toString()
        if (channel.maxLength < content.length) {
            binding.editor.setText(content.substring(0, channel.maxLength))
        }
        binding.editor.setSelection(binding.editor.text?.length ?: 0)
        when (channel) {
            CommentMessageChannel.PUBLIC -> {
                binding.publicRadio.isChecked = true
                binding.editor.hint = if (mention == null) "和大家一起聊天吧~" else String.format(
                    "@%s",
                    mention?.nickname
                )
            }
            CommentMessageChannel.BARRAGE -> {
                binding.barrageRadio.isChecked = true
                showDanmakuCouponHint()
            }
            CommentMessageChannel.WORLD -> {
                binding.worldRadio.isChecked = true
                refreshWorldLoudspeakerCount()
            }
            else -> {}
        }
    }

    private val isWorldChecked: Boolean
        get() {
            return binding.worldRadio.isChecked
        }

    /**
     * Shows the cached hint at once, then loads the tool count; when it returns, the count is
     * stored in worldHint but written to the editor only if the world channel is still checked, so
     * another channel's hint is not overwritten.
     */
    private fun refreshWorldLoudspeakerCount() {
        if (isWorldChecked) {
            binding.editor.hint = worldHint
        }
        danmakuModel.loadPackageTool { tool ->
            val newHint = String.format(
                "发送世界喇叭(剩余喇叭%s个)",
                tool.number
            )
            worldHint = newHint
            if (isWorldChecked) {
                binding.editor.hint = worldHint
            }
        }
    }

    /**
     * The listener is called before hidePanel, so it still receives the current mention, which
     * hidePanel then clears.
     */
    private fun sendComment(commentText: String) {
        listener?.onCommentSend(channel, commentText, mention)
        binding.editor.setText(null)
        hidePanel()
    }

    private fun submitInput() {
        val inputContent = inputContent
        if (inputContent.isNullOrEmpty()) {
            return
        }
        sendComment(inputContent)
    }

    /**
     * Each call reassigns the grid's layout manager, adapter and click listeners and reloads the
     * emoji list into the adapter.
     */
    private fun showEmojiPanel() {
        LogUtil.info(LOG_TAG, "showEmoji() ")
        binding.emojiLayout.visibility = View.VISIBLE
        with(binding.emojiRecyclerView) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 7)
            adapter = emojiAdapter
        }
        // The delete icon removes one character through sendBackspace rather than sending
        // anything.
        binding.deleteIcon.setOnClickListener { onEmojiSendClick() }
        emojiAdapter.setOnItemClickListener { _, _, position ->
            onEmojiItemClick(emojiAdapter.getItem(position))
        }
        EmojiManager.loadEmoji(context) { list -> emojiAdapter.setList(list) }
    }

    private fun showKeyboard() {
        if (!keyboardShowing) {
            KPSwitchConflictUtil.showKeyboard(binding.switchPanel, binding.editor)
        }
    }

    private fun notifyPanelHidden() {
        listener?.onEditorHide()
    }

    /**
     * Fetches coupons on the IO scheduler and sets the hint on the main thread in onFinish;
     * failures and errors do nothing, so couponCount stays 0 in those cases.
     */
    private fun showDanmakuCouponHint() {
        RecordRepository.getCoupons().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<ArrayList<CouponEntity>, Any>() {
                private var couponCount = 0
                override fun onFinish() {
                    super.onFinish()
                    // With no counted cards the hint comes from the app config cache, with a fixed
                    // text used when that returns null.
                    if (couponCount > 0) {
                        binding.editor.hint = "${couponCount}张弹幕卡"
                    } else {
                        binding.editor.hint =
                            AppConfigCache.getDanmakuHint()
                                ?: "发弹幕评论，100金币/条"
                    }

                }

                override fun onSuccess(data: ArrayList<CouponEntity>) {
                    data.forEach {
                        // coupon type "5" is counted as danmaku cards
                        if ("5" == it.type) {
                            // Assigns rather than adds, so if several entries match, the last
                            // one's num is kept.
                            this.couponCount = NumberUtils.parseInt(it.num)
                        }
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    /**
     * Keeps the three modes exclusive: KEYBOARD shows only the keyboard and gives the switch icon
     * the emoji image, while EMOJI and RECOMMEND each show their own view, hide the other one and
     * the keyboard, and give the icon the keyboard image.
     */
    private fun setPanelStatus(status: PanelStatus) {
        LogUtil.info(LOG_TAG, "setPanelStatus($status)")
        panelStatus = status

        when (status) {
            PanelStatus.KEYBOARD -> {
                binding.switchIcon.setImageResource(R.drawable.ic_input_panel_emoji)
                hideEmojiPanel()
                hideRecommendPanel()
                showKeyboard()
            }
            PanelStatus.EMOJI -> {
                binding.switchIcon.setImageResource(R.drawable.ic_input_panel_keyboard)
                showEmojiPanel()
                hideRecommendPanel()
                hideKeyboard()
            }

            PanelStatus.RECOMMEND -> {
                binding.switchIcon.setImageResource(R.drawable.ic_input_panel_keyboard)
                showRecommendPanel()
                hideEmojiPanel()
                hideKeyboard()
            }
        }
    }

    /**
     * Splits the list so the first three comments go to the horizontal preset list and the rest to
     * the tag flow; with five comments, items 0 to 2 are presets and items 3 and 4 are tags. With
     * three or fewer the tag flow gets an empty list, and a null or empty input returns early,
     * leaving the previous lists in place.
     */
    private fun setPresetCommentList(presetCommentList: ArrayList<RecommendComment>?) {
        LogUtil.info(LOG_TAG, "setPresetCommentList()")

        if (presetCommentList.isNullOrEmpty()) {
            return
        }

        val recommendList = arrayListOf<RecommendComment>()
        if (presetCommentList.size > 3) {
            presetCommentAdapter.setList(presetCommentList.subList(0, 3))
            recommendList.addAll(presetCommentList.subList(3, presetCommentList.size))
        } else {
            presetCommentAdapter.setList(presetCommentList)
        }
        val tagAdapter = RecommendTagAdapter(recommendList)
        binding.tagFlowLayout.adapter = tagAdapter
        // A tag tap sends its comment at once; a null comment is sent as an empty string.
        binding.tagFlowLayout.setOnTagClickListener { _, position, _ ->
            val comment = tagAdapter.getItem(position).comment.orEmpty()
            sendComment(comment)
            true
        }
    }

    /**
     * Each call applies the given channel, PUBLIC by default, so the radio group is reset to it on
     * every opening. The order matters: the panel is made visible before the keyboard callback can
     * see it, and KEYBOARD mode is set last so the emoji and recommend views start hidden.
     */
    fun show(channel: CommentMessageChannel = CommentMessageChannel.PUBLIC) {
        LogUtil.info(LOG_TAG, "show()")
        binding.panelLayout.visibility = View.VISIBLE
        KPSwitchConflictUtil.showPanel(binding.switchPanel)
        with(binding.editor) {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            findFocus()
            requestFocusFromTouch()
        }
        KPSwitchConflictUtil.showKeyboard(binding.switchPanel, binding.editor)
        listener?.onEditorShow()
        refreshWorldLoudspeakerCount()
        applyChannel(channel)
        setPanelStatus(PanelStatus.KEYBOARD)
    }

    /**
     * Stores the reply target before show so applyChannel can put the nickname into the PUBLIC
     * hint.
     */
    fun showWithMention(name: String?, nickname: String?, reply: String?) {
        mention = CommentReplyInfo(name, nickname, reply)
        show()
    }

    fun show(name: String?, nickname: String?) {
        mention = CommentReplyInfo(name, nickname)
        show()
    }

    /**
     * Returning true for the back key keeps it from reaching the rest of the view hierarchy while
     * this view receives it.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Both the down and the up event of the back key land here; hidePanel runs on the up event.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_UP) {
                hidePanel()
            }
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    /**
     * Reads the group's checked id instead of checkedId, mapping it the same way as the channel
     * property.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val channel = when (binding.channelGroup.checkedRadioButtonId) {
            binding.publicRadio.id -> CommentMessageChannel.PUBLIC
            binding.barrageRadio.id -> CommentMessageChannel.BARRAGE
            binding.worldRadio.id -> CommentMessageChannel.WORLD
            else -> CommentMessageChannel.PUBLIC
        }

        applyChannel(channel)
    }

    /**
     * ON_CREATE loads the preset comments and attaches the keyboard helpers; ON_PAUSE records the
     * keyboard state on the switch panel using the activity's window, which is null without an
     * Activity.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                danmakuModel.loadRecommendComments { list ->
                    setPresetCommentList(list)
                }

                // Acts only while the panel is visible: a keyboard closing in KEYBOARD mode closes
                // the whole panel, but in EMOJI or RECOMMEND mode the keyboard was hidden on
                // purpose and the panel stays; a keyboard opening always returns to KEYBOARD mode.
                KeyboardUtil.attach(activity, binding.switchPanel) { isVisible ->
                    keyboardShowing = isVisible
                    if (binding.panelLayout.visibility == View.VISIBLE) {
                        LogUtil.debug(
                            LOG_TAG,
                            "this = $this mPanelStatus = $panelStatus  isKeyboardShowing = $keyboardShowing"
                        )
                        if (!isVisible) {
                            if (PanelStatus.KEYBOARD == panelStatus) {
                                hidePanel()
                            }
                        } else {
                            setPanelStatus(PanelStatus.KEYBOARD)
                        }
                    }
                }

                KPSwitchConflictUtil.attach(binding.switchPanel, binding.editor)
            }

            Lifecycle.Event.ON_PAUSE -> {
                binding.switchPanel.recordKeyboardStatus(activity?.window)
            }

            else -> {
            }
        }
    }

    /**
     * Uses the position to look up the preset comment and sends it straight away, with null text
     * sent as an empty string.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = presetCommentAdapter.getItem(position)
        val comment = item.comment.orEmpty()
        sendComment(comment)
    }

    private fun onEmojiItemClick(emoji: EmojiEntity) {
        insertText(emoji.emojiChar)
    }

    fun setOnCommentEditorListener(listener: LiveStudioUserInfoClickListener) {
        LogUtil.info(LOG_TAG, "setOnCommentEditorListener()")
        this.listener = listener
    }

    private fun onEmojiSendClick() {
        sendBackspace()
    }

    /**
     * Toggles between keyboard and emoji; from the recommend view the switch icon shows the
     * keyboard image, so it goes back to keyboard mode.
     */
    private fun onEmojiButtonClick() {
        when (panelStatus) {
            PanelStatus.KEYBOARD -> setPanelStatus(PanelStatus.EMOJI)
            PanelStatus.EMOJI -> setPanelStatus(PanelStatus.KEYBOARD)
            PanelStatus.RECOMMEND -> setPanelStatus(PanelStatus.KEYBOARD)
            else -> {}
        }
    }

    private fun showRecommendPanel() {
        binding.scrollView.visibility = View.VISIBLE
    }

    private fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(binding.editor)
    }

    private fun hideRecommendPanel() {
        binding.scrollView.visibility = View.GONE
    }

    /**
     * Only the IME send action submits; returning false for other actions leaves them to the
     * editor's default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitInput()
            return true
        }
        return false
    }

    /**
     * Adds a header item built from the same item layout; tapping it opens the recommend view,
     * which holds the comments past the first three.
     */
    inner class PresetCommentListAdapter :
        BaseQuickAdapter<RecommendComment, BaseViewHolder>(
            R.layout.item_preset_comment_list,
            null
        ) {

        init {
            val headerBinding =
                ItemPresetCommentListBinding.inflate(LayoutInflater.from(EVBaseNetworkClient.applicationContext))
            headerBinding.presetComment.text = "更多"
            headerBinding.root.setOnClickListener {
                setPanelStatus(PanelStatus.RECOMMEND)
            }
            headerBinding.startSpace.visibility = View.VISIBLE
            headerBinding.endSpace.visibility = View.VISIBLE
            setHeaderView(headerBinding.root, 0, 0)
        }


        override fun convert(helper: BaseViewHolder, item: RecommendComment) {
            helper.getViewOrNull<View>(R.id.space_start)?.visibility = View.VISIBLE
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_preset_comment)
                ?.text = item.comment
        }

    }

    /**
     * Each tag view is inflated from the application context with no parent and shows the comment
     * text, empty if the item is null.
     */
    inner class RecommendTagAdapter(data: ArrayList<RecommendComment>) :
        TagAdapter<RecommendComment>(data) {
        override fun getView(parent: FlowLayout?, position: Int, item: RecommendComment?): View {
            val binding =
                ItemPresetCommentListBinding.inflate(LayoutInflater.from(EVBaseNetworkClient.applicationContext))
            binding.presetComment.text = item?.comment
            return binding.root
        }

    }
}
