/*
 * Lets the user pick one effect from BeautyManager's list, with no strength control. The selection
 * lives only in the items' selected flags. A click flags that item and sends its key to the
 * engine, and reset clears every flag and turns the effect off by passing a null key.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.databinding.FragmentBeautyByteDance4Binding
import com.brivatix.live.beauty.BeautyManager

class BeautyByteDanceFragment4 : BaseBeautyByteDanceFragment() {

    private lateinit var mViewBinding: FragmentBeautyByteDance4Binding

    private val adapter = BeautyByteDanceAdapter4()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentBeautyByteDance4Binding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@BeautyByteDanceFragment4.adapter
        }

        val beautyList = BeautyManager.getInstance().getEffectList()
        adapter.setList(beautyList)

        adapter.setOnItemClickListener { _, _, position ->
            updateSelection(position)
            // The selection is redrawn before the engine switches effect.
            BeautyManager.getInstance().setEffect(adapter.getItem(position).getKey())
        }

        mViewBinding.clReset.setOnClickListener {
            // Since the list size is never below zero, -1 always passes the size check in
            // updateSelection and matches no index, so every item ends up unselected.
            updateSelection(-1)
            BeautyManager.getInstance().setEffect(null)
        }
    }

    private fun updateSelection(position: Int) {
        val list = adapter.data
        // This only guards the upper end; a position past the end changes nothing.
        if (list.size > position) {
            list.forEachIndexed { index, checkableItem ->
                checkableItem.setSelected(index == position)
            }
            adapter.notifyDataSetChanged()
        }
    }

    companion object {

        fun newInstance(): BeautyByteDanceFragment4 = BeautyByteDanceFragment4()
    }
}
