/*
 * Full-screen dialog at the bottom of the window that lists gift quantities from AppConfigCache
 * and reports the chosen quantity through sendGiftNumListener. Tapping a row stores its number in
 * selectedNum and sends it. Tapping the tip text sends the last selected number again, and tapping
 * the content layout dismisses. Every send goes through accumulate and then submitPending, which
 * passes the total to the listener and resets it.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.adapter.ContinuousDeliveryAdapter
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogContinuousDeliveryBinding
import com.renrovia.network.cache.AppConfigCache

@StabilityInferred(parameters = 0)
class ContinuousDeliveryDialog(
    context: Context,
    private val sendGiftNumListener: (num: Int) -> Unit,
) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    /**
     * Each configured value is converted with toInt() and stored as a string. The row click
     * handler parses it back with toInt().
     */
    private val itemArray = arrayListOf<String>().apply {
        AppConfigCache.getContinuousGiftNums().forEach {
            add(it.toInt().toString())
        }
    }

    private val viewBinding = LiveStudioDialogContinuousDeliveryBinding.inflate(LayoutInflater.from(context))

    /**
     * Starts at 1, so tapping the tip text before choosing any row sends 1.
     */
    var selectedNum = 1

    private var pendingCount = 0

    init {
        setContentView(viewBinding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // reverseLayout is true, so the first item sits at the bottom and the list fills upward.
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        viewBinding.recyclerView.adapter = ContinuousDeliveryAdapter(itemArray) {
            selectedNum = itemArray[it].toInt()
            accumulate(selectedNum)
        }
        viewBinding.tipText.setOnClickListener { accumulate(selectedNum) }
        viewBinding.contentLayout.setOnClickListener { dismiss() }
    }

    /**
     * submitPending runs right after the add, so pendingCount is 0 on entry and the listener
     * receives exactly value. For example, tapping the row for 10 twice sends 10 twice, not 20.
     */
    private fun accumulate(value: Int) {
        pendingCount += value
        submitPending()
    }

    private fun submitPending() {
        sendGiftNumListener.invoke(pendingCount)
        pendingCount = 0
    }
}
