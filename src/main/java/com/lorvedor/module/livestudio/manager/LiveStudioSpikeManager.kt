/*
 * Shows queued "surpass" events one at a time in a single reused SpikeDialog, only for events
 * whose vid matches this room. JSON from handleJson goes to a SpikeParser subclass, whose
 * onSurpass appends to spikeRunwayList and tries to show. The head of the list is the entry on
 * screen, and the dialog's dismiss callback removes it and shows the next one. The manager joins
 * the owner's lifecycle through an adapter; onDestroy empties the queue and drops the dialog and
 * the context.
 */
package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.lorvedor.module.livestudio.dialog.SpikeDialog
import com.lorvedor.module.livestudio.parser.SpikeParser
import com.brivatix.ui.bean.SurpassEntity
import com.talteren.bridge.LiveStudioParams
import com.renrovia.common.lifecycle.ImpLifeCycleObserver
import com.renrovia.common.lifecycle.LifecycleObserverAdapter

/**
 * 直播间截胡
 */
class LiveStudioSpikeManager(
    context: Context,
    owner: LifecycleOwner?,
    private val liveStudioParams: LiveStudioParams?
) : ImpLifeCycleObserver {

    private var spikeDialog: SpikeDialog? = null
    /**
     * A FIFO queue in which index 0 is the entry currently shown or about to be checked.
     */
    private val spikeRunwayList = ArrayList<SurpassEntity>()
    /**
     * Held as nullable so onDestroy can release it; once it is null, no new dialog can be created.
     */
    private var context: Context? = context
    private val messageHandler = SpikeEntityHandler()

    init {
        owner?.let {
            it.lifecycle?.addObserver(LifecycleObserverAdapter(it, this))
        }
    }

    private fun enqueueSpike(entity: SurpassEntity?) {
        // Null entities are dropped before queuing.
        if (entity == null)
            return
        spikeRunwayList.add(entity)
        showSpikeDialog()
    }

    private fun showSpikeDialog() {
        // For example, with a queue of [A for this room, B for another room], A is shown. When A
        // is dismissed, A is removed and B is checked; B does not match, so it is removed and the
        // queue is empty.
        if (spikeRunwayList.size > 0) {//有弹框队列
            // The dialog is built once and reused for every later entry; its dismiss callback
            // drives the queue forward.
            if (spikeDialog == null) {
                context?.let {
                    spikeDialog = SpikeDialog(
                        context = it,
                        onDismissCallback = {
                            if (spikeRunwayList.size > 0) {//出列
                                spikeRunwayList.removeAt(0)
                                showSpikeDialog()
                            }
                        }
                    )
                }
            }
            // While the dialog is showing, new entries just wait in the queue.
            if (spikeDialog!!.isShowing) {
                return
            } else {
                val spikeEntity = spikeRunwayList[0]

                // Both vids must be non-empty and equal, so an entry with a blank vid, or a room
                // with no vid, is discarded.
                if (!TextUtils.isEmpty(spikeEntity.vid)
                    && !TextUtils.isEmpty(liveStudioParams?.vid)
                    && spikeEntity.vid == liveStudioParams?.vid
                ) {
                    spikeDialog?.showSpike(spikeEntity)
                } else {
                    // Non-matching entries are dropped and the check repeats on the next head
                    // until a match is shown or the queue empties.
                    spikeRunwayList.removeAt(0)
                    showSpikeDialog()
                }
            }
        }
    }


    /**
     * Clearing the queue first means a later dismiss callback finds it empty and stops.
     */
    override fun onDestroy(owner: LifecycleOwner?) {
        spikeRunwayList.clear()
        spikeDialog = null
        context = null
    }

    fun handleJson(json: String) {
        messageHandler.parse(json)
    }


    override fun onCreate(owner: LifecycleOwner?) {

    }

    override fun onPause(owner: LifecycleOwner?) {
    }

    override fun onResume(owner: LifecycleOwner?) {
    }

    override fun onStart(owner: LifecycleOwner?) {

    }

    override fun onStop(owner: LifecycleOwner?) {

    }

    private inner class SpikeEntityHandler : SpikeParser() {
        override fun onSurpass(data: SurpassEntity) {
            enqueueSpike(data)
        }
    }
}
