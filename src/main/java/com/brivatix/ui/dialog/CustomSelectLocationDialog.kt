/*
 * Shows a centered dialog with linked province and city wheels and reports the chosen names. The
 * Builder holds the title, the button texts, the callbacks and two parallel lists: provinceList,
 * and cityList, whose row i lists the cities of province i. onViewCreated sets the texts and
 * buttons, then initWheelView gives both lists to an OptionsPicker and starts on the first entry
 * of each. On confirm, the wheels' current indexes are looked up in those lists, and the names go
 * to the confirm callback, which must dismiss the dialog itself.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.bean.LocationEntity
import com.brivatix.ui.databinding.DialogCustomSelectLocationBinding
import com.renrovia.common.util.LogUtil
import picker.OptionsPicker

class CustomSelectLocationDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {

    companion object {
        private val TAG = CustomSelectLocationDialog::class.java.simpleName
    }

    /**
     * Created in initWheelView and null until the view exists.
     */
    private var picker: OptionsPicker? = null

    private lateinit var viewBinding: DialogCustomSelectLocationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogCustomSelectLocationBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvTitle.text = builder.title
        viewBinding.btnLeft.text = builder.cancelText
        viewBinding.btnRight.text = builder.confirmText
        viewBinding.btnLeft.setOnClickListener { view ->
            onCancelClick(this, view)
        }
        viewBinding.btnRight.setOnClickListener { view: View ->
            onConfirmClick(this, view)
        }

        LogUtil.d(TAG, "initWheelView  options  initWheelView()------------------")

        initWheelView()
    }

    private fun initWheelView() {
        LogUtil.d(TAG, "initWheelView  options  initWheelView()------------------  mViewBinding.wheelViewProvince = ${viewBinding.wheelViewProvince}")

        picker = OptionsPicker(viewBinding.wheelViewProvince, viewBinding.wheelViewCity, false)

        picker?.setItemsVisibleCount(3)

        picker?.setCyclic(false)

        picker?.setLinkage(true, false, false)

        picker?.setLineSpacingMultiplier(3.5f)

        // Both lists come from setLocations and must stay parallel, with one city row per province
        // entry.
        picker?.setPicker(builder.provinceList, builder.cityList)
        // Opens on index 0 of each wheel, which is the first province and its first city.
        picker?.setSelectOptions(0,0,0)

    }

    private fun onConfirmClick(dialog: CustomSelectLocationDialog, view: View) {

        // Reads indexes, not texts, and maps them back to names through the Builder's lists below.
        val provinceIndex = viewBinding.wheelViewProvince.currentItem
        val cityIndex = viewBinding.wheelViewCity.currentItem

        val selectedProvinceName = getProvinceName(provinceIndex)
        val selectedCityName = getCityName(provinceIndex, cityIndex)

        LogUtil.d(TAG, "setOnClickListener: $selectedProvinceName - $selectedCityName - []")

        // With no confirm callback a tap does nothing, and the dialog stays open either way.
        builder.confirmListener?.invoke(dialog, selectedProvinceName, selectedCityName)
    }

    /**
     * getOrNull returns null for an index outside the list, so an empty provinceList yields a null
     * province instead of an exception.
     */
    private fun getProvinceName(index: Int) = builder.provinceList.getOrNull(index)?.name

    /**
     * Indexes the row of the chosen province, so province 2 and city 0 read cityList[2][0]. Either
     * index out of range gives null.
     */
    private fun getCityName(provinceIndex: Int, cityIndex: Int) = builder.cityList.getOrNull(provinceIndex)?.getOrNull(cityIndex)

    /**
     * Runs the cancel callback before dismissing, which is the reverse of the birthday dialog's
     * order.
     */
    private fun onCancelClick(dialog: CustomSelectLocationDialog, view: View) {
        builder.cancelListener?.invoke(dialog)
        dialog.dismiss()
    }

    /**
     * The FragmentManager cannot be null here, and the dialog has no no-argument constructor to
     * restore with.
     */
    class Builder(val fragmentManager: FragmentManager) {

        var title : String? = null
            private set

        var cancelText: String? = null
            private set
        var cancelListener: ((CustomSelectLocationDialog) -> Unit)? = null
            private set
        var confirmText: String? = null
            private set
        var confirmListener: ((CustomSelectLocationDialog, province : String?, city : String?) -> Unit)? = null
            private set

        var provinceList = ArrayList<LocationEntity>()
            private set
        var cityList = ArrayList<ArrayList<String>>()
            private set

        /**
         * Clears and refills the Builder's own lists, so later changes to the caller's outer lists
         * do not reach the dialog. The inner city lists are still the caller's objects.
         */
        fun setLocations(provinceList: ArrayList<LocationEntity>, cityList : ArrayList<ArrayList<String>>): Builder {
            this.provinceList.clear()
            this.provinceList.addAll(provinceList)

            this.cityList.clear()
            this.cityList.addAll(cityList)
            return this
        }

        fun setCancel(text: String, listener: (CustomSelectLocationDialog) -> Unit): Builder {
            cancelText = text
            cancelListener = listener
            return this
        }

        fun setConfirm(text: String, listener: (CustomSelectLocationDialog, province : String?, city : String?) -> Unit): Builder {
            confirmText = text
            confirmListener = listener
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun build(): CustomSelectLocationDialog {
            return CustomSelectLocationDialog(this)
        }
    }

}
