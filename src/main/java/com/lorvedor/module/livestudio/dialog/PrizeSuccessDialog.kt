/*
 * Fills a three-column grid with the prize list and writes the worth under it; submit closes
 * through safeDismiss. The data is read only in onViewCreated, so setPrizeData, which returns the
 * dialog for chaining, must be called before the view is created. clearContent empties the
 * adapter, the theme and dim hooks return null, and the window is placed centered at full width.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.brivatix.ui.dialog.BasicDialog
import com.brivatix.ui.dialog.placeCentered
import com.lorvedor.module.livestudio.adapter.PrizeSuccessAdapter
import com.lorvedor.module.livestudio.databinding.PrizeSuccessDialogViewBinding
import com.renrovia.network.bean.PrizeData

/**
 * Shows what a lottery won: each prize with its count, and the prizes' total worth.
 */
class PrizeSuccessDialog(manager: FragmentManager?) : BasicDialog(manager) {

    private var viewBinding: PrizeSuccessDialogViewBinding? = null

    /**
     * Null until setPrizeData runs; with null the grid stays empty and the worth reads 0.
     */
    private var prizeData: PrizeData? = null

    private val adapter = PrizeSuccessAdapter()

    constructor() : this(null)

    fun setPrizeData(data: PrizeData): PrizeSuccessDialog {
        prizeData = data
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept nullable, so the apply block in onViewCreated does nothing when no
        // view was inflated.
        return PrizeSuccessDialogViewBinding.inflate(inflater).also { viewBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.adapter = adapter
            adapter.setList(prizeData?.prizeList ?: arrayListOf())
            // Example: a worth of 520 shows "价值 520"; with no data it shows "价值 0".
            price.text = "价值 ${prizeData?.prizeWorth ?: 0}"
            submit.setOnClickListener { safeDismiss() }
        }
    }

    override fun clearContent() {
        // Passes null to setList to drop the shown prizes.
        adapter.setList(null)
    }

    override fun onShowing() {
    }

    override fun getThemeResId(): Int? = null

    override fun getDimAmount(): Float? = null

    override fun applyWindowParams(window: Window) = window.placeCentered(ViewGroup.LayoutParams.MATCH_PARENT)
}
