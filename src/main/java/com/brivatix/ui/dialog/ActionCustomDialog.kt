/*
 * Shows a list of named actions in a RecyclerView inside a dialog, with a cancel view that
 * dismisses it. The Builder keeps each label and its click callback in two lists at matching
 * indices. Once the view exists, the dialog copies the labels into its adapter. A row click then
 * invokes the callback at that row's position, passing the dialog itself. On dismissal,
 * clearContent empties both builder lists and the adapter, so the same instance shows nothing
 * until items are added again.
 */
package com.brivatix.ui.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirara.renrovia.R
import com.brivatix.ui.databinding.DialogCustomActionBinding

class ActionCustomDialog(private val builder: Builder): BasicDialog(builder.fragmentManager) {

    private lateinit var binding: DialogCustomActionBinding

    private var listAdapter: ActionCustomAdapter? = null

    class Builder(val fragmentManager: FragmentManager) {
        /**
         * Row data, where index i pairs with callbacks[i]; addItem keeps the two in step by
         * appending to both together.
         */
        var items = ArrayList<ActionItem>()
            private set
        val callbacks = ArrayList<(BasicDialog) -> Unit>()
        var gravity: Int? = null
            private set

        /**
         * Each item gets a null color, so the row keeps the layout's default text color; returns
         * the builder for chaining.
         */
        fun addItem(name: String, callback: ((BasicDialog) -> Unit)): Builder {
            items.add(ActionItem(name, null))
            callbacks.add(callback)
            return this
        }

        fun build(): ActionCustomDialog {
            return ActionCustomDialog(this)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearContent() {
        // These are the builder's own lists, so a later onViewCreated on this instance finds
        // nothing to copy.
        builder.callbacks.clear()
        builder.items.clear()
        listAdapter?.items?.clear()
        listAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCustomActionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentView.layoutManager = LinearLayoutManager(requireContext())
        listAdapter = ActionCustomAdapter()
        // The adapter keeps its own list, so items added to the builder afterwards are not shown
        // until the view is created again.
        listAdapter?.items?.addAll(builder.items)
        binding.contentView.adapter = listAdapter

        binding.cancel.setOnClickListener {
            safeDismiss()
        }
    }

    override fun onShowing() {

    }

    override fun getDimAmount(): Float? {
        return null
    }

    override fun getThemeResId(): Int? {
        return null
    }

    override fun applyWindowParams(window: Window) {
        val attributes = window.attributes
        //如果未设置弹出风格，默认居中显示
        attributes.gravity = builder.gravity ?: Gravity.CENTER
        // The window spans the full width and wraps its content height, whatever gravity is chosen
        // above.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributes

        // A transparent window background leaves the inflated layout to draw its own background.
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    inner class ActionCustomAdapter: RecyclerView.Adapter<ActionCustomAdapter.ActionCustomAdapterHolder>(){

        val items = ArrayList<ActionItem>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ActionCustomAdapterHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_custom_action_item, parent, false)
            return ActionCustomAdapterHolder(view)
        }

        override fun onBindViewHolder(holder: ActionCustomAdapterHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = item.name ?: ""

            item.color?.let {
                (holder.itemView as? TextView)?.setTextColor(it)
            }
            holder.itemView.setOnClickListener {
                // The callback is looked up by the bound position, which relies on items and
                // callbacks having been added in pairs.
                builder.callbacks[position].invoke(this@ActionCustomDialog)
            }
        }

        inner class ActionCustomAdapterHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        }

    }
}
