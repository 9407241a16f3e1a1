/*
 * Lets the user enter an amount and an optional title, sends them to SendRedEnvelopeModel, and
 * when the model emits a result, forwards the envelope to the chat peer through EVIMClient and
 * closes. start() passes the peer's name and IM id as extras. onCreate reads them into remoteName
 * and remoteImId, which the observer needs when it forwards the result. The observer is attached
 * in onCreate and detached in onDestroy, because observeForever is not bound to the activity's
 * lifecycle.
 */
package com.lorvedor.module.immodule.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.widget.Toast
import java.math.BigInteger
import com.prirara.renrovia.R
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.immodule.databinding.ActivitySendRedEnvelopBinding
import com.lorvedor.module.immodule.model.SendRedEnvelopeModel
import com.lorvedor.sdk.im.EVIMClient

class SendRedEnvelopeActivity : AppCompatActivity() {
    private lateinit var mViewBinding: ActivitySendRedEnvelopBinding
    var remoteImId: String = ""
        private set
    var remoteName: String = ""
        private set
    /**
     * ViewModelProvider scopes the model to this activity, so the same instance survives
     * configuration changes. It is created on first access in onCreate.
     */
    private val sendRedEnvelopeModel by lazy {
        ViewModelProvider(this).get(SendRedEnvelopeModel::class.java)
    }
    /**
     * One instance is kept so that the object given to observeForever is the same one removed in
     * onDestroy.
     */
    private val sendEnvelopeResponseObserver by lazy {
        SendEnvelopeResponseObserver()
    }

    /**
     * 验证输入的金额是否合法
     */
    private fun validateAmount(inputNumber: Editable?): Boolean {
        // An empty field or one made only of zeros is rejected before any parsing, so
        // toBigInteger() below only sees non-empty text.
        if (TextUtils.isEmpty(inputNumber) || inputNumber.toString().trimStart('0').isEmpty()) {
            Toast.makeText(
                this@SendRedEnvelopeActivity,
                R.string.e_number_null,
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (inputNumber.toString().toBigInteger() > BigInteger.valueOf(99999)) {
            Toast.makeText(
                this@SendRedEnvelopeActivity,
                R.string.red_send_too_much_tip,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    /**
     * 发送红包
     */
    private fun sendRedEnvelope() {
        // The default title string is used unless the title field has text.
        var redPackDefaultTitle = getString(R.string.red_pack_default_title_flag)
        if (!TextUtils.isEmpty(mViewBinding.redPackTitleEdit.text)) {
            redPackDefaultTitle = mViewBinding.redPackTitleEdit.text.toString()
        }
        // Only an amount that passes validation reaches the model, and it is sent as the raw field
        // text.
        if (validateAmount(mViewBinding.coinAmountEdit.text)) {
            sendRedEnvelopeModel.sendRedEnvelope(
                mViewBinding.coinAmountEdit.text.toString(),
                "1", redPackDefaultTitle
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivitySendRedEnvelopBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        mViewBinding.backImage.setOnClickListener {
            finish()
        }
        // observeForever keeps delivering even when the activity is stopped. The observer is an
        // inner class holding this activity, so the removal in onDestroy is required.
        sendRedEnvelopeModel.redEnvelopeState.observeForever(sendEnvelopeResponseObserver)
        // Missing extras become empty strings, so the later chat send never receives null ids.
        remoteName = intent.getStringExtra(EXTRA_REMOTE_NAME).orEmpty()
        remoteImId = intent.getStringExtra(EXTRA_REMOTE_IM_ID).orEmpty()
        mViewBinding.submitButton.setOnClickListener {
            sendRedEnvelope()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sendRedEnvelopeModel.redEnvelopeState.removeObserver(sendEnvelopeResponseObserver)
    }

    inner class SendEnvelopeResponseObserver :
        Observer<SendRedEnvelopeModel.RedEnvelopeState> {
        override fun onChanged(sendRedEnvelopeState: SendRedEnvelopeModel.RedEnvelopeState) {
            // Every emission sends the envelope message to the peer and closes the screen.
            EVIMClient.getInstanceLazy().getChatManager().sendRedEnvelope(
                remoteName, remoteImId, sendRedEnvelopeState?.code.orEmpty(),
                sendRedEnvelopeState?.title.orEmpty(),
                sendRedEnvelopeState?.value.toString()
            )
            finish()
        }
    }

    companion object {

        private const val EXTRA_REMOTE_NAME = "EXTRA_REMOTE_NAME"
        private const val EXTRA_REMOTE_IM_ID = "EXTRA_REMOTE_IM_ID"

        fun start(
            context: Context?,
            remoteName: String?,
            remoteImId: String?
        ) {
            // With a null context, start() does nothing.
            context?.let {
                Intent(it, SendRedEnvelopeActivity::class.java).apply {
                    putExtra(EXTRA_REMOTE_NAME, remoteName)
                    putExtra(EXTRA_REMOTE_IM_ID, remoteImId)
                    it.startActivity(this)
                }
            }

        }
    }
}
