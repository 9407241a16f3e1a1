/*
 * Shows a centered dialog with one wheel over a list of strings and reports the chosen position.
 * The Builder copies the items and the starting index and also holds the title, the button texts
 * and the callbacks. onViewCreated fills a WheelView through an ArrayWheelAdapter and wires the
 * buttons. Confirm passes the wheel's current index, not its text, to the callback and leaves
 * dismissing to it, while cancel runs its callback and then dismisses.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.contrarywind.adapter.ArrayWheelAdapter
import com.brivatix.ui.databinding.DialogCustomSelectSingleItemBinding

class CustomSelectSingleItemDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {

    /**
     * Used for the fragment manager's restore. The Builder has no items, so the wheel is empty and
     * neither button runs a callback, though cancel still dismisses.
     */
    constructor() : this(Builder(null))

    /**
     * Set in onCreateView and read by the click handlers, so they must not run before the view is
     * inflated.
     */
    private lateinit var viewBinding: DialogCustomSelectSingleItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogCustomSelectSingleItemBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvTitle.text = builder.title

        viewBinding.wheelView.apply {
            setCyclic(false)
            setItemsVisibleCount(3)
            // selectedIndex is used as given, with no check against the number of items.
            currentItem = builder.selectedIndex
            adapter = ArrayWheelAdapter(builder.items)
        }

        viewBinding.btnLeft.text = builder.cancelText
        viewBinding.btnRight.text = builder.confirmText
        viewBinding.btnLeft.setOnClickListener { view ->
            onCancelClick(this, view)
        }
        viewBinding.btnRight.setOnClickListener { view: View ->
            onConfirmClick(this, view)
        }
    }

    private fun onConfirmClick(dialog: CustomSelectSingleItemDialog, view: View) {
        // The position indexes the Builder's copy of the items, so the caller maps it back: 2 in
        // ["a", "b", "c"] means "c".
        builder.confirmListener?.invoke(dialog, viewBinding.wheelView.currentItem)
    }

    private fun onCancelClick(dialog: CustomSelectSingleItemDialog, view: View) {
        builder.cancelListener?.invoke(dialog)
        dialog.dismiss()
    }

    class Builder(val fragmentManager: FragmentManager?) {

        var title : String? = null
            private set

        var items = ArrayList<String>()
            private set

        var selectedIndex = 0
            private set

        var cancelText: String? = null
            private set
        var cancelListener: ((CustomSelectSingleItemDialog) -> Unit)? = null
            private set
        var confirmText: String? = null
            private set
        var confirmListener: ((CustomSelectSingleItemDialog, position : Int) -> Unit)? = null
            private set

        /**
         * Copies the strings into the Builder's own list, so later changes to the caller's list do
         * not reach the dialog.
         */
        fun setItems(items: ArrayList<String>, selectedIndex: Int): Builder {
            this.items.clear()
            this.items.addAll(items)
            this.selectedIndex = selectedIndex
            return this
        }

        fun setCancel(text: String, listener: (CustomSelectSingleItemDialog) -> Unit): Builder {
            cancelText = text
            cancelListener = listener
            return this
        }

        fun setConfirm(text: String, listener: (CustomSelectSingleItemDialog, position: Int) -> Unit): Builder {
            confirmText = text
            confirmListener = listener
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun build(): CustomSelectSingleItemDialog {
            return CustomSelectSingleItemDialog(this)
        }
    }

}
