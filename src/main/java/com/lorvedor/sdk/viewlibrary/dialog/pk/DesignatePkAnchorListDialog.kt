/*
 * Shows a bottom dialog that lists the anchors returned by a caller-supplied AnchorProvider,
 * searched by the trimmed text of the name field. A search runs in onDialogShow and each time the
 * keyboard's search action fires. The provider is queried on an io thread and the result is handed
 * to the adapter on the main thread, while a loading view stays visible until the stream ends.
 * Instances come only from the Builder, which supplies the confirm and per-row invite callbacks
 * that receive this dialog.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.databinding.DialogDesignatePkAnchorListBinding
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.AvatarView
import io.reactivex.rxkotlin.subscribeBy
import com.prirara.renrovia.R

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class DesignatePkAnchorListDialog private constructor(
	manager: FragmentManager,
	anchorName: String?,
	private val provider: AnchorProvider?,
	private val onConfirm: ((DesignatePkAnchorListDialog) -> Unit)?,
	private val onInvite: ((DesignatePkAnchorListDialog, AnchorInfo2) -> Unit)?
) : BaseBottomDialog(manager), TextView.OnEditorActionListener {
	private lateinit var mViewBinding: DialogDesignatePkAnchorListBinding
	/**
	 * The Builder's anchorName is passed in as the adapter's currentUserId, so the row whose id
	 * equals it shows no invite button.
	 */
	private val adapter = DesignatePkAnchorListAdapter(anchorName)
	/**
	 * Created in onCreate and attached to the adapter in onViewCreated, so onCreate must run
	 * first.
	 */
	private lateinit var mDesignatePkAnchorListEmptyView: DesignatePkAnchorListEmptyView
	
	/**
	 * Every setting is optional; without a provider the dialog shows but never loads a list.
	 */
	class Builder(private val fragmentManager: FragmentManager) {
		private var anchorName: String? = null
		private var provider: AnchorProvider? = null
		private var onConfirm: ((DesignatePkAnchorListDialog) -> Unit)? = null
		private var onInvite: ((DesignatePkAnchorListDialog, AnchorInfo2) -> Unit)? = null
		
		fun provider(provider: AnchorProvider): Builder {
			this.provider = provider
			return this
		}
		
		fun onConfirm(onConfirm: ((DesignatePkAnchorListDialog) -> Unit)?): Builder {
			this.onConfirm = onConfirm
			return this
		}
		
		fun onInvite(onInvite: ((DesignatePkAnchorListDialog, AnchorInfo2) -> Unit)?): Builder {
			this.onInvite = onInvite
			return this
		}
		
		fun anchorName(anchorName: String?): Builder {
			this.anchorName = anchorName
			return this
		}
		
		fun build(): DesignatePkAnchorListDialog {
			return DesignatePkAnchorListDialog(
				fragmentManager,
				anchorName,
				provider,
				onConfirm,
				onInvite
			)
		}
	}
	
	/**
	 * Inner so that each row's invite click can pass the enclosing dialog to onInvite.
	 */
	inner class DesignatePkAnchorListAdapter(private val currentUserId: String?) :
		BaseQuickAdapter<AnchorInfo2, BaseViewHolder>(R.layout.item_designate_pk_anchor_list) {
		override fun convert(holder: BaseViewHolder, item: AnchorInfo2) {
			holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(item.avatar)
			holder.getViewOrNull<AppCompatTextView>(R.id.nickname)?.text = item.nickname
			holder.getViewOrNull<AppCompatTextView>(R.id.tv_name)?.text =
				String.format("ID:%s", item.id)
			holder.getViewOrNull<AppCompatTextView>(R.id.tv_fans_count)?.text =
				String.format("粉丝:%s", item.fansCount)
			holder.getViewOrNull<AppCompatTextView>(R.id.btn_pk_invite)?.run {
				// Equal ids hide the button, including when both are null: a row with id "7" and
				// currentUserId "7" has no invite, but id "8" does.
				visibility = if (item.id == currentUserId) {
					View.GONE
				} else {
					View.VISIBLE
				}
				setOnClickListener {
					onInvite?.invoke(this@DesignatePkAnchorListDialog, item)
				}
			}
		}
	}
	
	/**
	 * With no provider, this returns before the loading view is shown. The search text is read on
	 * the calling thread before the work moves to io.
	 */
	private fun getDesignatePkAnchorList() {
		provider ?: return
		mViewBinding.loading.visibility = View.VISIBLE
		val anchorName = getSearchText()
		Observable.just(anchorName)
			.subscribeOn(Schedulers.io())
			.map {
				// A null result becomes an empty list, so the adapter is cleared and the empty
				// view appears.
				provider.searchAnchors(it) ?: ArrayList<AnchorInfo2>()
			}
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					mViewBinding.loading.visibility = View.GONE
				
				},
				onComplete = {
					mViewBinding.loading.visibility = View.GONE
				},
				onNext = {
					if (anchorName.isEmpty()) {
						// The empty view is filled on every result but is only visible when the
						// list is empty; a blank query and a failed name search get different
						// icons and messages.
						mDesignatePkAnchorListEmptyView.showEmpty(
							R.drawable.ic_pk_search_empty_1,
							"没有人呢，快去召唤主播来玩PK"
						)
					} else {
						mDesignatePkAnchorListEmptyView.showEmpty(
							R.drawable.ic_pk_search_empty_2,
							"哎呀，没有这个人呢"
						)
					}
					adapter.setList(it)
				}
			)
	}
	
	/**
	 * Reloads with the current field text each time the dialog is shown.
	 */
	override fun onDialogShow() {
		super.onDialogShow()
		getDesignatePkAnchorList()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val context = requireContext()
		mDesignatePkAnchorListEmptyView = DesignatePkAnchorListEmptyView(context)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		mViewBinding = DialogDesignatePkAnchorListBinding.inflate(inflater)
		return mViewBinding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		mViewBinding.recyclerView.run {
			setHasFixedSize(true)
			layoutManager = LinearLayoutManager(context.applicationContext)
			adapter = this@DesignatePkAnchorListDialog.adapter
		}
		adapter.setEmptyView(mDesignatePkAnchorListEmptyView)
		mViewBinding.exitPkWaitingText.setOnClickListener(this::onConfirmClick)
		mViewBinding.anchorNameEdit.setOnEditorActionListener(this)
		mViewBinding.cancelText.setOnClickListener(this::onCancelClick)
	}
	
	private fun getSearchText(): String {
		return mViewBinding.anchorNameEdit.text.toString().trim()
	}
	
	private fun onConfirmClick(view: View) {
		onConfirm?.invoke(this)
	}
	
	private fun onCancelClick(view: View) {
		dismiss()
	}
	
	/**
	 * Returns false so the key event is not consumed; actions other than search are ignored.
	 */
	override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			getDesignatePkAnchorList()
		}
		return false
	}
	
	/**
	 * searchAnchors runs on an io thread and receives an empty string when the field is blank.
	 */
	abstract class AnchorProvider() {
		abstract fun searchAnchors(anchorName: String): ArrayList<AnchorInfo2>?
	}
	
	open class AnchorInfo2(
		val id: String?,
		val nickname: String?,
		val avatar: String?,
		val fansCount: String?
	)
}
