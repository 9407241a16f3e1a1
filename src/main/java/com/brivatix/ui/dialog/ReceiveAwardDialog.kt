/*
 * Shows a centered dialog with a horizontal list of award items, a help panel and one confirm
 * button. Pressing confirm while unclaimed swaps the button for a loading view and passes the
 * dialog to confirmCallback. The caller then calls applyClaimed, which restores the button and,
 * when claimed, dismisses. A back-press cancel and the close icon both report to cancelCallback,
 * and instances come only from Builder.
 */
package com.brivatix.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.brivatix.ui.view.GlideRecyclerView
import com.brivatix.ui.view.ImageLoader
import com.brivatix.ui.view.LoadingView

/**
 * The constructor is private, so every instance is made by Builder; the FragmentManager goes to
 * BaseCenterDialog, which uses it to add and show the fragment.
 */
class ReceiveAwardDialog private constructor(
    fragmentManager: FragmentManager,
    private var text: String,
    private val confirmCallback: ((ReceiveAwardDialog) -> Unit)?,
    private val cancelCallback: ((ReceiveAwardDialog) -> Unit)?,
    private val awards: ArrayList<AwardItem>?
) : BaseCenterDialog(fragmentManager) {

    companion object

    /**
     * Defaults are empty text and null callbacks and awards; each setter returns this so calls
     * chain, and build passes the current values to a new dialog.
     */
    class Builder(private val fragmentManager: FragmentManager) {

        private var text: String = ""
        private var confirmCallback: ((ReceiveAwardDialog) -> Unit)? = null
        private var cancelCallback: ((ReceiveAwardDialog) -> Unit)? = null
        private var awards: ArrayList<AwardItem>? = null

        fun setCancelCallback(callback: ((ReceiveAwardDialog) -> Unit)?): Builder {
            this.cancelCallback = callback
            return this
        }

        fun setConfirmCallback(callback: ((ReceiveAwardDialog) -> Unit)?): Builder {
            this.confirmCallback = callback
            return this
        }

        fun setText(text: String): Builder {
            this.text = text
            return this
        }

        fun setAwards(data: ArrayList<AwardItem>): Builder {
            this.awards = data
            return this
        }

        fun build(): ReceiveAwardDialog {
            return ReceiveAwardDialog(fragmentManager, text, confirmCallback, cancelCallback, awards)
        }

    }

    /**
     * Created with the dialog but filled only in onStart, from awards.
     */
    private val adapter = ReceiveAwardDialogAdapter()

    /**
     * Decides what confirm does: false starts a claim, true just dismisses.
     */
    private var claimed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_receive_award, container, false)
    }

    /**
     * Runs when the dialog is cancelled, such as by back press; outside touches are turned off in
     * onStart, and the close icon uses dismiss, which does not come here, so it calls
     * cancelCallback itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        this.cancelCallback?.invoke(this)
    }

    override fun onStart() {
        super.onStart()
        // Re-sets the list on every onStart from the stored awards.
        adapter.setList(awards)
        dialog?.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<GlideRecyclerView>(R.id.recycler_view)?.apply {
            setHasFixedSize(true)
        }
        requireView().findViewById<GlideRecyclerView>(R.id.recycler_view)?.apply {
            // Horizontal layout built with the application context; the adapter has no items until
            // onStart.
            layoutManager = LinearLayoutManager(this@ReceiveAwardDialog.context!!.applicationContext, LinearLayoutManager.HORIZONTAL, false)
        }
        requireView().findViewById<GlideRecyclerView>(R.id.recycler_view)?.apply {
            adapter = this@ReceiveAwardDialog.adapter
        }
        // Brings the button label and loading view in line with claimed before any click handler
        // is set.
        applyClaimed(claimed)
        // Toggles between the help panel and the award list, so only one shows after a click; the
        // help text is filled and made scrollable each time the panel opens.
        requireView().findViewById<AppCompatImageView>(R.id.iv_qa)?.apply {
            setOnClickListener {
                val info = requireView().findViewById<LinearLayout>(R.id.ll_qa)
                if (info?.visibility == View.VISIBLE) {
                    requireView().findViewById<LinearLayout>(R.id.ll_qa)?.apply {
                        visibility = View.GONE
                    }
                    requireView().findViewById<GlideRecyclerView>(R.id.recycler_view)?.apply {
                        visibility = View.VISIBLE
                    }
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_qa_desc)?.apply {
                        movementMethod = ScrollingMovementMethod.getInstance()
                    }
                    requireView().findViewById<AppCompatTextView>(R.id.tv_qa_desc)?.apply {
                        text = this@ReceiveAwardDialog.text
                    }
                    requireView().findViewById<LinearLayout>(R.id.ll_qa)?.apply {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<GlideRecyclerView>(R.id.recycler_view)?.apply {
                        visibility = View.GONE
                    }
                }
            }
        }
        // While unclaimed, the button stays hidden and the loading view stays visible until
        // applyClaimed is called.
        requireView().findViewById<AppCompatButton>(R.id.btn_confirm)?.apply {
            setOnClickListener {
                if (claimed) {
                    dismiss()
                } else {
                    requireView().findViewById<AppCompatButton>(R.id.btn_confirm)?.apply {
                        visibility = View.GONE
                    }
                    requireView().findViewById<LoadingView>(R.id.loading_view)?.apply {
                        visibility = View.VISIBLE
                    }
                    confirmCallback?.invoke(this@ReceiveAwardDialog)
                }
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.ib_close)?.apply {
            setOnClickListener {
                cancelCallback?.invoke(this@ReceiveAwardDialog)
                dismiss()
            }
        }
    }

    /**
     * Stores the state and reaches views through view?, so before the view exists the view updates
     * are skipped and onViewCreated applies the flag later. True sets the claimed label and
     * dismisses; false sets the claim label so the user can press again. Both cases show the
     * button and hide the loading view.
     */
    fun applyClaimed(claimed: Boolean) {
        this.claimed = claimed
        if (claimed) {
            view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.apply {
                text = "确定"
            }
            dismiss()
        } else {
            view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.apply {
                text = "立即领取"
            }
        }
        view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<LoadingView>(R.id.loading_view)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Only title and imageUrl are kept, and the adapter reads both.
     */
    class AwardItem(val title: String?, val imageUrl: String?, extra: String?)

    class ReceiveAwardDialogAdapter :
        BaseQuickAdapter<AwardItem, BaseViewHolder>(R.layout.item_receive_award_dialog_list, null) {

        /**
         * Loads each item's imageUrl into iv_award through ImageLoader and puts its title in
         * tv_award.
         */
        override fun convert(helper: BaseViewHolder, item: AwardItem) {
            helper.getView<AppCompatImageView>(R.id.iv_award)?.apply {
                ImageLoader.loadUrl(this, item.imageUrl)
            }
            helper.getView<AppCompatTextView>(R.id.tv_award)?.apply {
                text = item.title
            }
        }
    }


}
