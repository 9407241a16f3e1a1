/*
 * Lets the user pick one filter from the list BeautyManager supplies and tune its strength. The
 * adapter shows the items, and each item's own selected flag marks the choice; selectedItem
 * mirrors that choice for the seek bar. Clicks, seek bar moves and reset each update the flags,
 * the engine and the labels together. The seek bar's 0–100 progress maps to a 0–1 intensity that
 * is stored both in the engine and on the item.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.BeautyOption
import com.lorvedor.module.livestudio.databinding.FragmentBeautyByteDance3Binding
import com.brivatix.live.beauty.BeautyManager

class BeautyByteDanceFragment3 : BaseBeautyByteDanceFragment() {

    private lateinit var mViewBinding: FragmentBeautyByteDance3Binding
    private val adapter = BeautyByteDanceAdapter3()
    /**
     * Null means no filter is active, which disables the seek bar and makes progress changes do
     * nothing.
     */
    private var selectedItem: BeautyOption? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentBeautyByteDance3Binding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@BeautyByteDanceFragment3.adapter
        }

        val filterList: ArrayList<BeautyOption> = BeautyManager.getInstance().getFilterList()
        // If several items report selected, the last one in the list wins.
        for (beauty in filterList) {
            if (beauty.isSelected()) selectedItem = beauty
        }
        updateFilterUi(selectedItem)

        // Flags are updated before selectedItem is read, then the engine gets the key and the UI
        // is synced. Setting progress in updateFilterUi re-enters onProgressChanged when the value
        // changes, which writes the intensity back at whole-percent precision.
        adapter.setOnItemClickListener { _, _, position ->
            updateSelection(position)
            selectedItem = adapter.getItem(position)
            BeautyManager.getInstance().setFilter(selectedItem?.getKey())
            updateFilterUi(selectedItem)
        }
        adapter.setList(filterList)

        mViewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val selected = selectedItem ?: return
                // Progress 37 becomes intensity 0.37f.
                val realValue = progress * 1.0f / 100
                BeautyManager.getInstance().updateFilterIntensity(selected.getKey(), realValue)
                selected.setIntensity(realValue)
                // Redraws every item on each progress tick so the item's stored intensity stays in
                // step.
                adapter.notifyDataSetChanged()

                mViewBinding.tvProgress.text = "${progress}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        mViewBinding.clReset.setOnClickListener {
            clearSelection()
        }
    }

    private fun clearSelection() {
        adapter.data.forEach {
            it.setSelected(false)
        }
        adapter.notifyDataSetChanged()
        BeautyManager.getInstance().setFilter(null)
        // Must be cleared before updateFilterUi(null) sets progress to 0, so the listener returns
        // early instead of writing zero intensity to a filter.
        selectedItem = null
        updateFilterUi(null)
    }

    private fun updateSelection(position: Int) {
        val list = adapter.data
        // A position past the end leaves every flag untouched.
        if (list.size > position) {
            list.forEachIndexed { index, checkableItem ->
                checkableItem.setSelected(index == position)
            }

            adapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateFilterUi(beauty: BeautyOption?) {
        if (beauty == null) {
            mViewBinding.tvProgress.text = "滤镜已关闭"
            mViewBinding.seekBar.isEnabled = false
            mViewBinding.seekBar.progress = 0
        } else {
            // Truncates, so an intensity of 0.805 shows as 80%.
            val value = (beauty.getIntensity() * 100).toInt()
            mViewBinding.tvProgress.text = "$value%"
            mViewBinding.seekBar.isEnabled = true
            mViewBinding.seekBar.progress = value
        }
    }

    companion object {

        fun newInstance(): BeautyByteDanceFragment3 = BeautyByteDanceFragment3()
    }
}
