/*
 * Shows a bottom dialog with a three-column keypad for typing a whole number up to 9999 and hands
 * the value to a callback. Builder carries an optional FragmentManager and the callback into the
 * private constructor, so build() is the only way to attach a listener. ListAdapter fills the
 * keypad grid from the items list. Each tap goes to onItemClick, which keeps inputText and the
 * edit text in step, clamps the value and toggles the confirm button. Confirm parses the edit
 * text, passes the result to the listener if one was set, and dismisses; cancel dismisses without
 * calling it.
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.DialogInputCustomNumberBinding
import com.brivatix.ui.dialog.BaseBottomDialog
import com.renrovia.common.util.NumberUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import s3.ViewShaker

/**
 * The builder is kept for the dialog's whole life so that the confirm handler can read its
 * listener at tap time.
 */
class InputCustomNumberDialog private constructor(private val builder: Builder) : BaseBottomDialog(builder.getFragmentManager()), OnItemClickListener {

    //region Const Values

    companion object {}

    /**
     * Item的类型
     */
    enum class ItemEnum {
        /**
         * The declaration order here has nothing to do with the on-screen order, which comes from
         * the items list.
         */
        NUM_0, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5,
        NUM_6, NUM_7, NUM_8, NUM_9, CANCEL, DELETE
    }

    //endregion

    //region private val objects

    /**
     * view binding object
     */
    private lateinit var mViewBinding: DialogInputCustomNumberBinding

    /**
     * ListAdapter object
     */
    private val listAdapter = ListAdapter()

    /**
     * Assigned in onCreate; onItemClick reads it on every tap, so it must be set before the keypad
     * is shown.
     */
    private lateinit var mShakeUtils: ViewShaker

    /**
     * 字符串
     */
    private var inputText: String = ""

    /**
     * 列表的Items
     */
    private val items = arrayListOf(
        ItemEnum.NUM_1, ItemEnum.NUM_2, ItemEnum.NUM_3,
        ItemEnum.NUM_4, ItemEnum.NUM_5, ItemEnum.NUM_6,
        ItemEnum.NUM_7, ItemEnum.NUM_8, ItemEnum.NUM_9,
        ItemEnum.CANCEL, ItemEnum.NUM_0, ItemEnum.DELETE
    )
    //endregion

    //region Constructor Methods
    constructor() : this(Builder(null))

    //endregion

    inner class ListAdapter : BaseQuickAdapter<ItemEnum, BaseViewHolder>(R.layout.item_input_custom_number) {
        // Every branch sets the visibility of all three views, because holders are reused and a
        // digit cell could otherwise keep a cancel or delete view left visible by an earlier
        // binding. getViewOrNull means a layout that lacks one of the ids is simply skipped.
        override fun convert(holder: BaseViewHolder, item: ItemEnum) {
            val textTV: AppCompatTextView? = holder.getViewOrNull(R.id.tv_number)
            val cancelTV: AppCompatTextView? = holder.getViewOrNull(R.id.tv_cancel)
            val deleteImg: AppCompatImageView? = holder.getViewOrNull(R.id.iv_delete)
            when (item) {
                ItemEnum.NUM_0 -> {
                    textTV?.run {
                        this.visibility = View.VISIBLE
                        text = "0"
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.GONE
                }
                ItemEnum.NUM_1 -> {
                    textTV?.run {
                        this.visibility = View.VISIBLE
                        text = "1"
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.GONE
                }
                ItemEnum.NUM_2 -> {
                    textTV?.run {
                        this.visibility = View.VISIBLE
                        text = "2"
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.GONE
                }
                ItemEnum.NUM_3 -> {
                    textTV?.run {
                        this.visibility = View.VISIBLE
                        text = "3"
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.GONE
                }
                ItemEnum.NUM_4 -> {
                    textTV?.run {
                        this.visibility = View.VISIBLE
                        text = "4"
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.GONE
                }
                ItemEnum.NUM_5 -> {
                    textTV?.run {
                        this.visibility = View.VISIBLE
                        text = "5"
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.GONE
                }
                ItemEnum.NUM_6 -> {
                    textTV?.run {
                        this.visibility = View.VISIBLE
                        text = "6"
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.GONE
                }
                ItemEnum.NUM_7 -> {
                    textTV?.run {
                        this.visibility = View.VISIBLE
                        text = "7"
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.GONE
                }
                ItemEnum.NUM_8 -> {
                    textTV?.run {
                        this.visibility = View.VISIBLE
                        text = "8"
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.GONE
                }
                ItemEnum.NUM_9 -> {
                    textTV?.run {
                        this.visibility = View.VISIBLE
                        text = "9"
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.GONE
                }
                // Cancel and delete cells only hide the digit text; no text or image is set here
                // for them.
                ItemEnum.CANCEL -> {
                    textTV?.run {
                        this.visibility = View.GONE
                    }
                    cancelTV?.visibility = View.VISIBLE
                    deleteImg?.visibility = View.GONE
                }
                ItemEnum.DELETE -> {
                    textTV?.run {
                        this.visibility = View.GONE
                    }
                    cancelTV?.visibility = View.GONE
                    deleteImg?.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Collects the optional FragmentManager and the callback; a dialog made with the no-arg
     * constructor gets a Builder with neither.
     */
    class Builder(fragmentManager: FragmentManager?) {

        //region private val objects
        private val manager: FragmentManager? = fragmentManager

        /**
         * Receives the confirmed count; if it is left null, confirming only dismisses.
         */
        private var listenerCallback: ((totalCount: Int) -> Unit)? = null
        //endregion

        //region public methods

        /**
         * 为布局中添加监听的方法
         */
        fun setListener(listener: (totalCount: Int) -> Unit): Builder {
            listenerCallback = listener
            return this
        }

        /**
         * 构建
         */
        fun build(): InputCustomNumberDialog {
            return InputCustomNumberDialog(this)
        }
        //endregion

        //region getter and setter

        fun getListener(): ((totalCount: Int) -> Unit)? = listenerCallback

        fun getFragmentManager() = manager

        //endregion
    }

    //region override methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than at field initialisation because context is only available once
        // the fragment is attached.
        mShakeUtils = ViewShaker(context?.applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogInputCustomNumberBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            // Three columns lay the twelve items out as four rows: 1–3, 4–6, 7–9, then cancel, 0,
            // delete.
            layoutManager = GridLayoutManager(getDialogContext(), 3)
            adapter = listAdapter
        }
        listAdapter.setOnItemClickListener(this)
        listAdapter.setList(items)

        mViewBinding.confirmButton.setOnClickListener {
            // The count is read from the edit text, not from inputText; after each digit or delete
            // tap both hold the same digits.
            val totalCount = NumberUtils.parseInt(mViewBinding.editText.text.toString().trim())
            // With no listener the value is dropped, and the dialog still closes.
            builder.getListener()?.invoke(totalCount)
            dismiss()
        }
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The feedback runs before the position check, so it also fires for a tap whose item
        // lookup fails.
        mShakeUtils.shake(10L)
        val itemEnum = listAdapter.getItemOrNull(position) ?: return
        //根据String字符串填充数据
        val showEditText = StringBuilder(inputText)
        // Digit keys append to a copy of inputText and fall through to the clamp below; cancel and
        // delete return early.
        when (itemEnum) {
            ItemEnum.NUM_0 -> {
                showEditText.append(0)
            }
            ItemEnum.NUM_1 -> {
                showEditText.append(1)
            }
            ItemEnum.NUM_2 -> {
                showEditText.append(2)
            }
            ItemEnum.NUM_3 -> {
                showEditText.append(3)
            }
            ItemEnum.NUM_4 -> {
                showEditText.append(4)
            }
            ItemEnum.NUM_5 -> {
                showEditText.append(5)
            }
            ItemEnum.NUM_6 -> {
                showEditText.append(6)
            }
            ItemEnum.NUM_7 -> {
                showEditText.append(7)
            }
            ItemEnum.NUM_8 -> {
                showEditText.append(8)
            }
            ItemEnum.NUM_9 -> {
                showEditText.append(9)
            }
            ItemEnum.CANCEL -> {
                inputText = ""
                // Cancel closes without calling the listener.
                dismiss()
                return
            }
            ItemEnum.DELETE -> {
                // refreshDisplay must run first: it shortens the edit text, and inputText is then
                // re-read from it so that the next digit appends to the shortened value.
                refreshDisplay()
                inputText = mViewBinding.editText.text.toString().trim()
                return
            }
        }
        //最大值限制为9999
        var currentInt = NumberUtils.parseLong(showEditText.toString())
        // Example: with inputText "9999", tapping 5 gives "99995", which is parsed as 99995 and
        // clamped to 9999, so further digits leave the value unchanged. Confirm stays disabled
        // while the value is 0.
        if (9999L < currentInt) {
            currentInt = 9999L
        }
        //设置输入的操作
        mViewBinding.confirmButton.isEnabled = currentInt > 0L
        //赋值
        inputText = currentInt.toString()
        // The parsed number is written back rather than the raw string, so the display follows
        // NumberUtils.parseLong's result, and a clamped value keeps showing 9999.
        mViewBinding.editText.setText(inputText)
    }

    //endregion

    //region private methods

    /**
     * 删除的方法
     */
    private fun refreshDisplay() {
        // Removes the last character of the shown text; an empty field is left as it is. Confirm
        // is enabled whenever any text remains: "12" becomes "1" with confirm on, and "1" becomes
        // "" with confirm off.
        var currentText = mViewBinding.editText.text.toString().trim()
        val currentInt = currentText.length
        if (currentInt > 0) {
            //需要进行删除操作
            currentText = currentText.subSequence(0, currentText.length - 1).toString()
        }
        mViewBinding.confirmButton.isEnabled = currentText.isNotEmpty()
        mViewBinding.editText.setText(currentText)
    }

    //endregion
}
