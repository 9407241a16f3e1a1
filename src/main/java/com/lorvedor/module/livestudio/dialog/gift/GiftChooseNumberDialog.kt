/*
 * Shows a bottom-sheet grid of preset gift quantities and hands the user's pick back to the caller
 * through callbacks stored on a Builder. The Builder holds the fragment manager and two optional
 * listeners; build() passes it to the private constructor, and onItemClick reads them. Tapping a
 * preset calls itemListener with that enum. The custom entry instead opens InputCustomNumberDialog
 * and forwards its number to numberListener. After any tap this dialog dismisses itself.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.DialogGiftChooseNumberBinding
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.ChooseItemEnum

class GiftChooseNumberDialog private constructor(private val builder: Builder) :
	BaseBottomDialog(builder.fragmentManager), OnItemClickListener {

	/**
	 * The no-argument constructor gives a Builder with a null fragment manager and no listeners,
	 * so taps reach no callback.
	 */
	constructor() : this(Builder(null))

	private lateinit var mViewBinding: DialogGiftChooseNumberBinding
	private val adapter = ListAdapter()
	/**
	 * This order is the display order; with four columns the eight entries fill two rows.
	 */
	private val items = arrayListOf<ChooseItemEnum>(
		ChooseItemEnum.MORE_66,
		ChooseItemEnum.MORE_188,
		ChooseItemEnum.MORE_520,
		ChooseItemEnum.MORE_1314,
		ChooseItemEnum.MORE_3344,
		ChooseItemEnum.MORE_9999,
		ChooseItemEnum.MORE_ALL_IN,
		ChooseItemEnum.MORE_CUSTOM
	)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		mViewBinding = DialogGiftChooseNumberBinding.inflate(inflater)
		return mViewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val recyclerView = mViewBinding.recyclerView
		recyclerView.setHasFixedSize(true)
		recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
		recyclerView.adapter = adapter
		adapter.setOnItemClickListener(this)
		adapter.setNewData(items)
		mViewBinding.tvCancel.setOnClickListener { dismiss() }
	}

	override fun onItemClick(
		adapter: BaseQuickAdapter<*, *>,
		view: View,
		position: Int
	) {
		// Reads through the adapter field rather than the parameter, which shadows it; a position
		// outside the data yields null and only dismisses.
		val cie = this.adapter.getItemOrNull(position)
		if (cie != null) {
			when (cie) {
				ChooseItemEnum.MORE_CUSTOM -> {
					// The listener captures builder, so the custom number is still forwarded after
					// this dialog has been dismissed below.
					InputCustomNumberDialog.Builder(builder.fragmentManager)
						.setListener {
							builder.numberListener?.invoke(it) // number
						}.build().show()
				}
				else -> {
					builder.itemListener?.invoke(cie)
				}
			}
		}
		dismiss()
	}

	inner class ListAdapter : BaseQuickAdapter<ChooseItemEnum, BaseViewHolder>(
		R.layout.item_gift_choose_number, null
	) {
		override fun convert(holder: BaseViewHolder, item: ChooseItemEnum) {
			// getViewOrNull skips binding when the row layout lacks the view instead of failing.
			holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)
				?.setImageResource(item.icon)
			holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)
				?.text = item.title
		}
	}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

	class Builder(
		val fragmentManager: FragmentManager?
	) {

		/**
		 * The setter is private, so callers assign through the chainable set methods.
		 */
		var itemListener: ((ChooseItemEnum) -> Unit)? = null
			private set

		var numberListener: ((Int) -> Unit)? = null
			private set

		fun setItemListener(listener: (ChooseItemEnum) -> Unit): Builder {
			itemListener = listener
			return this
		}

		fun setNumberListener(listener: (Int) -> Unit): Builder {
			numberListener = listener
			return this
		}

		fun build(): GiftChooseNumberDialog {
			return GiftChooseNumberDialog(this)
		}
	}

}
