/*
 * A centred dialog that offers a claim and shows it in one of two states, kept in the received
 * field. onViewCreated draws the stored state. A confirm tap while unclaimed swaps the button for
 * a loading view and hands the dialog to callback. The owner ends that by calling updateContent,
 * which stores the new state, sets the texts and brings the button back. A confirm tap after a
 * claim only dismisses.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.brivatix.ui.view.LoadingView
import com.prirara.renrovia.R
//领取贵族特权弹窗
class ReceiveNobleDialog constructor(): BaseCenterDialog() {

    companion object

    /**
     * Chooses what confirm does; only updateContent changes it.
     */
    private var received = false

    /**
     * Runs when confirm starts the claim; it should end by calling updateContent.
     */
    var callback: ((ReceiveNobleDialog) -> Unit)? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_receive_noble, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Outside taps do nothing, so the claim cannot be dropped by touching past the dialog; the
        // dialog object exists by onStart.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Draws the stored state, so a view created after a claim opens with the claimed texts.
        updateContent(received)

        requireView().findViewById<AppCompatButton>(R.id.btn_confirm)?.apply {
            setOnClickListener {

                if (received) {
                    dismiss()
                } else {
                    // With the button hidden, a second tap cannot invoke callback again before
                    // updateContent shows it.
                    requireView().findViewById<AppCompatButton>(R.id.btn_confirm)?.visibility = View.GONE

                    requireView().findViewById<LoadingView>(R.id.loading_view)?.visibility = View.VISIBLE

                    // If callback is null, the loading view keeps showing until updateContent is
                    // called, and only the close icon leaves.
                    callback?.invoke(this@ReceiveNobleDialog)
                }
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.ib_close)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * With no view, only the field changes and onViewCreated applies it later; passing false after
     * a failed claim shows the offer again with the button restored.
     */
    fun updateContent(received: Boolean) {

        this.received = received
        if (received) {
            view?.findViewById<TextView>(R.id.tv_title)?.apply {
                text = "恭喜你 领取成功"
            }

            view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.apply {
                text = "确定"
            }

        } else {
            view?.findViewById<TextView>(R.id.tv_title)?.apply {
                text = "赠送你7天贵族特权"
            }

            view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.apply {
                text = "免费领取"
            }
        }

        view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.visibility = View.VISIBLE
        view?.findViewById<LoadingView>(R.id.loading_view)?.visibility = View.GONE

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
