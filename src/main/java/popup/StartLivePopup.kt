/*
 * A focusable, wrap-content popup with a transparent background that closes on an outside touch.
 * Its two views forward clicks to the listener set by setListener; clicks before a listener is set
 * do nothing.
 */
package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.prirara.renrovia.databinding.PublishPopupWindowBinding

/**
 * 首页直播 Tab 的发布入口：开直播或发布动态，点到哪一项由 [Listener] 收到
 */
class StartLivePopup(context: Context) : PopupWindow(context) {

    interface Listener {
        fun onPublish()

        fun onLive()
    }

    private val binding = PublishPopupWindowBinding.inflate(LayoutInflater.from(context))
    private var listener: Listener? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.publishLiveView.setOnClickListener { listener?.onLive() }
        binding.publishTrendView.setOnClickListener { listener?.onPublish() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Shows the popup below the anchor, as showAsDropDown does with no offset.
     */
    fun showAt(anchor: View) {
        showAsDropDown(anchor)
    }
}
