/*
 * Decides whether leaving a live room needs a confirmation dialog and, if it does, offers two
 * buttons plus a "don't remind again" checkbox. The checkbox writes a boolean to an MMKV store of
 * its own, and dismissIfAllowed reads it back. When the dialog is skipped, the exit listener runs
 * instead; otherwise the button listeners, which receive the dialog, decide what happens.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogExitStudioBinding
import com.renrovia.common.util.LogUtil
import com.tencent.mmkv.MMKV

/**
 * 退出直播间弹窗，可以勾选不再提醒
 */
class ExitStudioDialog(private val builder: Builder) : BaseCenterDialog(builder.getFragmentManager()) {

	private lateinit var viewBinding: DialogExitStudioBinding

	// 用于单独保存弹窗相关的参数
	private val ignoreStore: MMKV = MMKV.mmkvWithID("ExitStudioDialog")

	class Builder(private val fragmentManager: FragmentManager) {

		private var onExitListener: (() -> Unit)? = null
		private var onConfirmListener: ((dialog: ExitStudioDialog) -> Unit)? = null
		private var onCancelListener: ((dialog: ExitStudioDialog) -> Unit)? = null

		// Defaults to true, and setShowReminder(null) restores that default; while it is true,
		// dismissIfAllowed never reaches the base implementation.
		private var showReminder: Boolean = true

		fun build() = ExitStudioDialog(this)
		fun getOnConfirmListener() = onConfirmListener
		fun getOnCancelListener() = onCancelListener
		fun getFragmentManager() = fragmentManager
		fun getOnExitListener() = onExitListener

		fun setShowReminder(showReminder: Boolean?): Builder {
			this.showReminder = showReminder ?: true
			return this
		}

		fun isShowReminder() = showReminder

		fun setOnConfirmListener(onConfirmListener: (dialog: ExitStudioDialog) -> Unit): Builder {
			this.onConfirmListener = onConfirmListener
			return this
		}

		fun setOnCancelListener(onCancelListener: (dialog: ExitStudioDialog) -> Unit): Builder {
			this.onCancelListener = onCancelListener
			return this
		}

		fun setOnExitListener(onExitListener: () -> Unit): Builder {
			this.onExitListener = onExitListener
			return this
		}
	}

	/**
	 * The builder flag is checked first, then the stored ignore flag, and the base handling runs
	 * only when both are false. Either skip path calls the exit listener, which does nothing if
	 * none was set.
	 */
	override fun dismissIfAllowed() {
		if (builder.isShowReminder()) {
			LogUtil.info("ExitStudioDialog", "已关注，不再弹窗")
			builder.getOnExitListener()?.invoke()
		} else if (isIgnored()) {
			LogUtil.info("ExitStudioDialog", "设置了不再提醒，不再弹窗")
			builder.getOnExitListener()?.invoke()
		} else {
			super.dismissIfAllowed()
		}
	}

	/**
	 * Reads and writes of the ignore key are synchronized on this instance and share one key; a
	 * missing key reads as false.
	 */
	@Synchronized
	private fun saveIgnoreFlag(ignore: Boolean) {
		ignoreStore.encode("ExitStudioDialog_ignore", ignore)
	}

	@Synchronized
	private fun isIgnored(): Boolean {
		return ignoreStore.decodeBool("ExitStudioDialog_ignore", false)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		viewBinding = DialogExitStudioBinding.inflate(inflater)
		return viewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Every toggle is saved at once, so unchecking the box clears the stored flag.
		viewBinding.ckIgnore.setOnCheckedChangeListener { _, isChecked ->
			saveIgnoreFlag(isChecked)
		}
		viewBinding.btnLeft.setOnClickListener {
			builder.getOnConfirmListener()?.invoke(this@ExitStudioDialog)
		}
		viewBinding.btnRight.setOnClickListener {
			builder.getOnCancelListener()?.invoke(this@ExitStudioDialog)
		}
	}
}
