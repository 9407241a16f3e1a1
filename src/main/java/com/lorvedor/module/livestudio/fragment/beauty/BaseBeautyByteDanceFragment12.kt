/*
 * Shows a horizontal strip of beauty items above a seek bar that edits the intensity of whichever
 * item is selected. Subclasses supply the items through buildItems. onViewCreated wires up the
 * list, shows the first item's value, then hooks item clicks, seek bar changes and the reset
 * button. selectedItem is the shared state: clicks replace it, the seek bar writes into it and
 * pushes its value to BeautyManager, and reset restores every item to its type's default.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.module.livestudio.databinding.FragmentBeautyByteDance12Binding
import com.brivatix.live.beauty.BeautyManager
import entity.BeautyItem

abstract class BaseBeautyByteDanceFragment12 : BaseBeautyByteDanceFragment() {
    private lateinit var binding: FragmentBeautyByteDance12Binding

    private val adapter = BeautyByteDanceAdapter12()
    /**
     * Null when buildItems returned nothing, and the seek bar handler then does nothing.
     */
    private var selectedItem: BeautyItem? = null

    abstract fun buildItems(): ArrayList<BeautyItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBeautyByteDance12Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@BaseBeautyByteDanceFragment12.adapter
        }
        val beautyItems = buildItems()
        val selected = beautyItems.firstOrNull()
        selectedItem = selected
        // Runs before the seek bar listener is attached, so setting the first progress does not
        // push an intensity to BeautyManager.
        showValue(selected)
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _, position: Int ->
            selectItem(position)
            selectedItem = adapter.getItem(position)
            showValue(selectedItem)
        }
        adapter.setNewInstance(beautyItems)

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                selectedItem?.let {
                    // Progress is divided by 100, so 45 becomes 0.45. fromUser is not checked, so
                    // progress set by showValue also runs this path.
                    val value = progress / 100f
                    BeautyManager.getInstance().setIntensity(it.getType(), value)
                    selectedItem?.setValue(value)
                    adapter.notifyDataSetChanged()
                    binding.progressText.text = "$progress%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        binding.resetLayout.setOnClickListener {
            resetBeauty()
        }
    }

    private fun resetBeauty() {
        adapter.data.forEach {
            // Each item's type carries its own default intensity, and it is applied to both the
            // engine and the item so the list and the effect agree.
            BeautyManager.getInstance().setIntensity(it.getType(), it.getType().defaultValue)
            it.setValue(it.getType().defaultValue)
            // If no item is flagged selected, selectedItem keeps its previous value.
            if (it.isSelected()) {
                selectedItem = it
            }
        }
        adapter.notifyDataSetChanged()
        showValue(selectedItem)
    }

    private fun selectItem(position: Int) {
        val list = adapter.data
        // A position at or past the end of the list leaves every flag unchanged.
        if (list.size > position) {
            list.forEachIndexed { index, beautyItem ->
                beautyItem.setSelected(index == position)
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun showValue(beautyItem: BeautyItem?) {
        // With no item, the seek bar is disabled and set to zero, and a fixed placeholder label is
        // shown.
        if (beautyItem == null) {
            binding.progressText.text = "不可用"
            binding.seekBar.isEnabled = false
            binding.seekBar.progress = 0
        } else {
            // A value of 0.7 becomes progress 70. toInt truncates, so 0.456 shows as 45%.
            val progress = (beautyItem.getValue() * 100).toInt()
            binding.progressText.text = String.format("%s%s", progress, "%")
            binding.seekBar.isEnabled = true
            binding.seekBar.progress = progress
        }
    }
}
