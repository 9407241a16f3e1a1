/*
 * Centered activity dialog configured entirely through ActivityDialogBuilder, which holds the
 * fragment manager, an optional HomePageActiveEntity and two callbacks, and whose build() hands
 * itself to the dialog. The dialog reads those builder fields only at the moment they are used:
 * the show callback runs from onDialogShow, the entity's image is loaded into the cover in
 * onViewCreated, and the confirm callback runs on a cover click. Only the close icon dismisses, so
 * a cover click leaves closing to the callback, which receives the dialog.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.brivatix.ui.dialog.BaseCenterDialog
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.databinding.DialogActivityBinding
import com.renrovia.network.bean.HomePageActiveEntity

/**
 *  活动弹窗
 */
class ActivityDialog(private val builder: ActivityDialogBuilder) : BaseCenterDialog(builder.fragmentManager) {

    private lateinit var mViewBinding: DialogActivityBinding

    override fun onDialogShow() {
        super.onDialogShow()
        // Runs after the base class's own show handling, and a null listener is simply skipped.
        builder.showListener?.invoke(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogActivityBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置数据
        GlideUtil.loadUrl(mViewBinding.ivActivityCover, builder.entity?.image)
        // 设置监听
        mViewBinding.clActivityCover.setOnClickListener(this::handleItemClick)
        mViewBinding.ivClose.setOnClickListener(this::handleCloseClick)
    }

    private fun handleItemClick(view: View) {
        // Does not dismiss, and the entity passed is null if setEntity was never called.
        builder.confirmListener?.invoke(this, builder.entity)
    }

    private fun handleCloseClick(view: View) {
        dismiss()
    }

    class ActivityDialogBuilder(
        val fragmentManager: FragmentManager
    ) {
        /**
         * The private setters mean every change goes through the chained set methods below.
         */
        var entity: HomePageActiveEntity? = null
            private set
        var showListener: ((dialog: ActivityDialog) -> Unit)? = null
            private set
        var confirmListener: ((dialog: ActivityDialog, entity: HomePageActiveEntity?) -> Unit)? = null
            private set

        /**
         * 设置数据
         */
        fun setEntity(entity: HomePageActiveEntity): ActivityDialogBuilder {
            this.entity = entity
            return this
        }

        /**
         * 设置显示监听
         */
        fun setShowListener(listener: (dialog: ActivityDialog) -> Unit): ActivityDialogBuilder {
            this.showListener = listener
            return this
        }

        /**
         * 设置点击监听
         */
        fun setConfirmListener(listener: (dialog: ActivityDialog, entity: HomePageActiveEntity?) -> Unit): ActivityDialogBuilder {
            this.confirmListener = listener
            return this
        }

        /**
         * 构建对象
         */
        fun build(): ActivityDialog {
            // Each call makes a new dialog that shares this builder, so later set calls are seen
            // by dialogs already built.
            return ActivityDialog(this)
        }

    }

}
