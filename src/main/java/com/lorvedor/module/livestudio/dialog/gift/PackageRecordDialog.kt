package com.lorvedor.module.livestudio.dialog.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.databinding.DialogPackageRecordBinding
import com.lorvedor.module.livestudio.fragment.PackageRecordFragment
import com.brivatix.ui.dialog.BaseBottomDialog
import com.renrovia.common.util.LogUtil
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The builder may be null through the no-arg constructor; onViewCreated then falls back to the
 * child FragmentManager.
 */
class PackageRecordDialog private constructor(private val builder: Builder?) : BaseBottomDialog(builder?.getFragmentManager()) {

    //region Const Values

    companion object {
        /**
         * TAG 标签
         */
        private val TAG = PackageRecordDialog::class.java.simpleName
    }

    //endregion

    //region private val objects

    /**
     * view binding object
     */
    private lateinit var mViewBinding: DialogPackageRecordBinding

    private var adapter: PackageRecordAdapter? = null
    //endregion

    //region Constructor Methods

    constructor() : this(null)

    class Builder(fragmentManager: FragmentManager?) {

        //region private val objects
        private val manager: FragmentManager? = fragmentManager
        //endregion

        //region public methods

        /**
         * 构建
         */
        fun build(): PackageRecordDialog {
            return PackageRecordDialog(this)
        }
        //endregion

        //region getter and setter
        fun getFragmentManager() = manager

        //endregion
    }

    //endregion

    //region override methods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogPackageRecordBinding.inflate(inflater)
        // Must run after the binding is assigned, since it reads rootLayout's layout params.
        updateHeight()
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragments = ArrayList<Fragment>()
        // The order must match the tab titles: "1" is position 0 and "2" is position 1.
        fragments.add(PackageRecordFragment.newInstance("1"))
        fragments.add(PackageRecordFragment.newInstance("2"))
        mViewBinding.backButton.setOnClickListener {
            onCloseClick(it)
        }
        // Without a builder FragmentManager, the child FragmentManager is used.
        adapter = PackageRecordAdapter(builder?.getFragmentManager() ?: childFragmentManager, lifecycle, fragments)
        mViewBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mViewBinding.viewPager.adapter = adapter
        TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = "获取记录"
                1 -> tab.text = "使用记录"
            }
        }.attach()


    }

    //endregion

    //region click methods

    private fun onCloseClick(view: View) {
        dismiss()
    }

    //endregion

    //region private methods

    /**
     * 更新高度
     */
    private fun updateHeight() {
        // Sets the root to the full screen height. Without a context the height is left unchanged.
        context?.resources?.displayMetrics?.let {
            val screenHeight = it.heightPixels
            LogUtil.log(TAG, "heightPixels = $screenHeight")
            val layoutParams = mViewBinding.rootLayout.layoutParams
            layoutParams.height = screenHeight
            mViewBinding.rootLayout.layoutParams = layoutParams
        }
    }


    //endregion
}
