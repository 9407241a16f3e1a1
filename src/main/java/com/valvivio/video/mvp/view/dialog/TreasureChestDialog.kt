/*
 * Shows a horizontal list of TreasureChestBean items with a commit button that closes the dialog.
 * adapter is lateinit and only initRecyclerView creates it. Callers must therefore call
 * initRecyclerView before setTreasureChests or show, or an UninitializedPropertyAccessException is
 * thrown.
 */
package com.valvivio.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirara.renrovia.R
import com.valvivio.video.mvp.adapter.TreasureChestAdapter
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean

class TreasureChestDialog(context: Context) : Dialog(context, R.style.Translucent_NoTitle_Dialog),
    View.OnClickListener {

    lateinit var adapter: TreasureChestAdapter

    init {
        setContentView(R.layout.treasure_chest_dialog)
        findViewById<TextView>(com.prirara.renrovia.R.id.commit)!!.setOnClickListener(this)
    }

    fun initRecyclerView() {
        // Each call builds a new adapter and drops any list set on the previous one.
        adapter = TreasureChestAdapter()
        findViewById<RecyclerView>(com.prirara.renrovia.R.id.recycler_view)!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(com.prirara.renrovia.R.id.recycler_view)!!.adapter = adapter
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.commit -> dismiss()
            else -> {}
        }
    }

    override fun show() {
        super.show()
        // This runs after super.show(), once the dialog's content is attached to its window.
        adapter.notifyDataSetChanged()
    }

    fun setTreasureChests(list: MutableList<TreasureChestBean>) {
        adapter.setList(list)
    }
}
