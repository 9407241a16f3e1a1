/*
 * Chat composer view that inflates its layout into itself, sends the trimmed text from its input
 * field, and forwards each action button's click to one ChatInputPanelListener. The send button
 * starts disabled. The view enables or disables it as its own TextWatcher, which is registered
 * only while the view is attached to a window. A styleable boolean, read once at construction and
 * replaceable later through setShowExtraActionButton, decides whether the bottom row of extra
 * buttons is shown. Clicks that happen before setChatInputPanelClickListener is called are
 * dropped.
 */
package com.brivatix.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.prirara.renrovia.R
import com.brivatix.ui.databinding.ViewChatInputPanelBinding
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2

class ChatInputPanelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), TextWatcher {

  /**
   * Inflated with attachToParent true, so the layout's views become direct children of this
   * ConstraintLayout.
   */
  private val binding = ViewChatInputPanelBinding
      .inflate(LayoutInflater.from(context), this, true)

  private var listener: ChatInputPanelListener? = null

  /**
   * Holds the XML attribute's value until setShowExtraActionButton replaces it, and is false when
   * the attribute is absent.
   */
  private var showExtraActionButton = false

  init {
    initAttributes(context, attrs)
    // Must run after initAttributes, otherwise the default false would always hide the bottom row
    // at construction.
    binding.bottomLayout.visibility = if (showExtraActionButton) View.VISIBLE else View.GONE
    // Text set before the view is attached fires no watcher, so the button stays disabled until
    // the text next changes while attached.
    binding.sendButton.isEnabled = false
    binding.sendButton.setOnClickListener(this::onSendClick)
    // The action each button triggers is decided by the listener callback its handler calls, for
    // example giftButton reaches onChatInputPanelSendGiftMessage through onMentionClick.
    binding.giftButton.setOnClickListener(this::onMentionClick)
    binding.hiButton.setOnClickListener(this::onEmojiClick)
    binding.callButton.setOnClickListener(this::onMoreClick)
    binding.imageButton.setOnClickListener(this::onAlbumClick)
    binding.videoButton.setOnClickListener(this::onCameraClick)
    binding.redEnvelopesButton.setOnClickListener(this::onGiftClick)
    binding.transferButton.setOnClickListener(this::onLinkClick)
  }

  private fun initAttributes(context: Context?, attr: AttributeSet?) {
    if (context != null) {
      val typedArray = context.obtainStyledAttributes(attr, R.styleable.ChatInputPanelView)
      typedArray?.let { it ->
        showExtraActionButton = it.getBoolean(R.styleable.ChatInputPanelView_isShowExtraActionButton, false )
        // The TypedArray is recycled once the single boolean has been read.
        it.recycle()
      }
    }
  }

  private fun sendMessage() {
    val content = getInputContent()
    // Whitespace-only input enables the send button, because afterTextChanged checks untrimmed
    // text, but it trims to empty here and only shows the toast.
    if (content.isNullOrEmpty()) {
      ToastUtil2.showToast(context.applicationContext, "请输入消息...")
      return
    }
    // Clearing the field fires afterTextChanged, which disables send again while attached, and the
    // listener still gets the trimmed copy taken above.
    binding.inputText.setText(null)
    listener?.onChatInputPanelSendTextMessage(content)
  }

  fun setShowExtraActionButton(isShow: Boolean){
    LogUtil.d("isShowExtraActionButton","isShowExtraActionButton($isShow)")
    showExtraActionButton = isShow
    binding.bottomLayout.visibility = if (showExtraActionButton) View.VISIBLE else View.GONE
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Paired with the removal on detach, so a view that is detached and attached again does not
    // register the watcher twice.
    binding.inputText.addTextChangedListener(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    binding.inputText.removeTextChangedListener(this)
  }

  fun setInputContent(content: String?) {
    binding.inputText.setText(content)
    // Places the cursor after the new text, and null clears the field and sets the cursor to
    // position 0.
    binding.inputText.setSelection(content?.length ?: 0)
  }

  private fun onMentionClick(v: View) {
    listener?.onChatInputPanelSendGiftMessage()
  }

  private fun getInputContent(): String? {
    return binding.inputText.text?.toString()?.trim()
  }

  private fun onSendClick(v: View) {
    sendMessage()
  }

  private fun onEmojiClick(v: View) {
    listener?.onChatInputPanelSendAccostMessage()
  }

  private fun onMoreClick(v: View) {
    listener?.onChatInputPanelSendCall()
  }

  private fun onAlbumClick(v: View) {
    listener?.onChatInputPanelSendImageMessage()
  }

  private fun onCameraClick(v: View) {
    listener?.onChatInputPanelSendVoiceMessage()
  }

  private fun onGiftClick(v: View) {
    listener?.onChatInputPanelSendRedEnvelopeMessage()
  }

  private fun onLinkClick(v: View) {
    listener?.onChatInputPanelSendTransferMessage()
  }

  fun setGiftButtonVisible(isVisible: Boolean) {
    binding.redEnvelopesButton.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  fun setLinkButtonVisible(isVisible: Boolean) {
    binding.transferButton.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  /**
   *
   * TextWatcher
   *
   */
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(s: Editable?) {
    // Runs for user typing, setInputContent and the clear in sendMessage alike, but only while the
    // view is attached.
    binding.sendButton.isEnabled = !s.isNullOrEmpty()
  }

  fun setChatInputPanelClickListener(listener: ChatInputPanelListener) {
    this.listener = listener
  }
}
