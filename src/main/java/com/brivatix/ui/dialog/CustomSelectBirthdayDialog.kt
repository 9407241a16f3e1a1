/*
 * Shows a centered dialog with year, month and day wheels for picking a birthday, bounded from a
 * fixed start date up to today. A Builder collects the title, an optional "year-month-day" string,
 * the button texts and the callbacks. The dialog keeps that same Builder and reads it only when
 * its view is created. onViewCreated fills the texts, sets up the wheels through TimePicker and
 * wires the buttons. Confirming reads the wheel items back into year, month and day and passes
 * them to the confirm callback without dismissing.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.DialogCustomSelectBirthdayBinding
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import java.util.Calendar
import picker.TimePicker

class CustomSelectBirthdayDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {

    /**
     * For the fragment manager's restore: no title, button texts or listeners, so the wheels open
     * on today's date, confirming does nothing and cancelling only dismisses.
     */
    constructor() : this(Builder(null))

    /**
     * Holds the selection with a one-based month. initPicker seeds it from today or the birthday,
     * and each confirm overwrites it from the wheel texts.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    /**
     * Set in onCreateView, and every later method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var viewBinding: DialogCustomSelectBirthdayBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogCustomSelectBirthdayBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvTitle.text = builder.title
        initPicker()
        viewBinding.btnLeft.text = builder.cancelText
        viewBinding.btnRight.text = builder.confirmText
        viewBinding.btnLeft.setOnClickListener { view ->
            onCancelClick(this, view)
        }
        viewBinding.btnRight.setOnClickListener { view: View ->
            onConfirmClick(this, view)
        }
    }

    private fun initPicker() {
        //时间选择器 ，自定义布局
        //初始化时间
        val startDate = Calendar.getInstance()
        // Calls Calendar.set(1970, 1, 1) and keeps the current time of day. Calendar months count
        // from zero, so 1 here is a month index.
        startDate[1970, 1] = 1

        // Today is the upper bound passed to setRangeDate, so later dates are not offered.
        val endDate  = Calendar.getInstance()

        val timePickerBuilder: TimePicker =
            TimePicker(
                this.viewBinding.yearWheel,
                this.viewBinding.monthWheel,
                this.viewBinding.dayWheel,
                BooleanArray(6) { true },
                17,
                18
            )
        timePickerBuilder.setCyclic(false)
        timePickerBuilder.setRangeDate(startDate, endDate)
        timePickerBuilder.setLabels("年", "月", "日", "时", "分", "秒")
        timePickerBuilder.setTextXOffsets(0, 0, 0, 0, 0, 0)
        timePickerBuilder.setItemsVisibleCount(3)
        timePickerBuilder.setCenterLabel(false)
        timePickerBuilder.setDrawDivider(false)
        timePickerBuilder.setLineSpacingMultiplier(3.5f)
        year = endDate.get(Calendar.YEAR)
        // month is kept one-based, like the month of the birthday string
        month = endDate.get(Calendar.MONTH) + 1
        day = endDate.get(Calendar.DAY_OF_MONTH)
        LogUtil.d("kongqweddsfwef", "year = $year  month = $month  day = $day  builder.birthday = ${builder.birthday}")

        // Only a string with exactly three "-"-separated parts replaces the defaults. "1990-05-20"
        // gives 1990, 5, 20, while "1990-05" keeps today.
        builder.birthday?.let {
            val birthSplit = it.split("-")
            if (birthSplit != null && birthSplit.size == 3) {
                year = NumberUtils.parseInt(birthSplit[0])
                month = NumberUtils.parseInt(birthSplit[1])
                day = NumberUtils.parseInt(birthSplit[2])
            }
        }

        // Turns the one-based month back into Calendar's zero-based index, so 1990, 5, 20 becomes
        // setDate(1990, 4, 20).
        timePickerBuilder.setDate(year, month - 1, day)
    }

    /**
     * Does not dismiss, so the callback gets the dialog and must close it. With no callback, a tap
     * only updates the stored fields.
     */
    private fun onConfirmClick(dialog: CustomSelectBirthdayDialog, view: View) {

        // Reads the adapter's text at each wheel's current position, so the result follows the
        // adapter's labels rather than the wheel indexes.
        val yearItem = viewBinding.yearWheel.adapter.getItem(viewBinding.yearWheel.currentItem).toString()
        val monthItem = viewBinding.monthWheel.adapter.getItem(viewBinding.monthWheel.currentItem).toString()
        val dayItem = viewBinding.dayWheel.adapter.getItem(viewBinding.dayWheel.currentItem).toString()

        year = NumberUtils.parseInt(yearItem, year)
        month = NumberUtils.parseInt(monthItem, month)
        day = NumberUtils.parseInt(dayItem, day)

        builder.confirmListener?.invoke(dialog, year, month, day)
    }

    /**
     * The cancel button dismisses, then runs the builder's cancel callback if one was set.
     */
    private fun onCancelClick(dialog: CustomSelectBirthdayDialog, view: View) {
        dialog.dismiss()
        builder.cancelListener?.invoke(dialog)
    }

    /**
     * The FragmentManager may be null, as in the no-argument constructor. The private setters
     * leave the chaining methods below as the only way to change the fields.
     */
    class Builder(val fragmentManager: FragmentManager?) {

        var title : String? = null
            private set

        var birthday : String? = null
            private set

        var cancelText: String? = null
            private set
        var cancelListener: ((CustomSelectBirthdayDialog) -> Unit)? = null
            private set
        var confirmText: String? = null
            private set
        var confirmListener: ((CustomSelectBirthdayDialog, year: Int, month: Int, day: Int) -> Unit)? = null
            private set

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setBirthday(birthday: String?): Builder {
            this.birthday = birthday
            return this
        }

        fun setCancel(text: String, listener: (CustomSelectBirthdayDialog) -> Unit): Builder {
            cancelText = text
            cancelListener = listener
            return this
        }

        fun setConfirm(text: String, listener: (CustomSelectBirthdayDialog, year: Int, month: Int, day: Int) -> Unit): Builder {
            confirmText = text
            confirmListener = listener
            return this
        }

        /**
         * The dialog holds this Builder itself rather than a copy, so setter calls made before its
         * view is created still take effect.
         */
        fun build(): CustomSelectBirthdayDialog {
            return CustomSelectBirthdayDialog(this)
        }
    }
}
