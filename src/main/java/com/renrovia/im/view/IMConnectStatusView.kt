/*
 * Status panel that shows the IM socket's connection status as text and follows the host
 * lifecycle. It registers with the client's message monitor on create, reads the socket's current
 * status on resume, and unregisters on destroy.
 */
package com.renrovia.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.module.immodule.databinding.ViewImConnectStatusBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMSocketStatus
import com.lorvedor.sdk.im.enums.IMSocketStatus

class IMConnectStatusView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    LifecycleEventObserver {

    private val binding = ViewImConnectStatusBinding.inflate(LayoutInflater.from(context), this)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                EVIMClient.instanceLazy.messageMonitor.register(this)
            }
            Lifecycle.Event.ON_RESUME -> {
                // Refreshes from the socket's current status each time the owner resumes, whether
                // or not monitor callbacks have arrived.
                onEVIMSocketStatus(EVIMClient.instanceLazy.socketClient.getSocketStatus())
            }
            Lifecycle.Event.ON_DESTROY -> {
                EVIMClient.instanceLazy.messageMonitor.unregister(this)
            }

            else -> {}
        }
    }

    /**
     * The annotation lists five socket statuses for this handler, which the resume step also calls
     * directly.
     */
    @EVIMSocketStatus(
        socketStatus = [
            IMSocketStatus.NONE,
            IMSocketStatus.CONNECTING,
            IMSocketStatus.CONNECTED,
            IMSocketStatus.ERROR,
            IMSocketStatus.RELEASE,
        ]
    )
    fun onEVIMSocketStatus(imSocketStatus: IMSocketStatus) {
        // The text is a fixed label, then a line break, then the enum's string form.
        val status = "连接状态\n%s".format(imSocketStatus)
        binding.tvStatus.text = status
    }
}
