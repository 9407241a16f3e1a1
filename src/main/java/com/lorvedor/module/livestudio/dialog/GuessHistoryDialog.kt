/*
 * Shows the user's guess history as a bottom sheet that fills two thirds of the screen and loads
 * its rows over the network the first time it opens. The constructor sets up the window, the list
 * adapter and a RefreshLayoutStatusManager whose request callback fetches the history through
 * PKRepository and passes the returned page back to that manager. show() starts the refresh layout
 * only once per dialog instance, so a reopened dialog keeps the list it already loaded. Each
 * entity is drawn by the inner adapter, which picks an icon from the entity's numeric type.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.LayoutGuessHistoryBinding
import com.lorvedor.module.livestudio.extension.Orientation
import com.lorvedor.module.livestudio.manager.refresh.RefreshConfig
import com.lorvedor.module.livestudio.manager.refresh.RefreshLayoutStatusManager
import com.talteren.network.bean.PageBean
import com.renrovia.common.util.toPx
import com.renrovia.network.bean.GuessHistoryEntity
import com.google.android.material.imageview.ShapeableImageView
import com.lorvedor.module.livestudio.extension.setRoundCorners
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import repository.PKRepository

class GuessHistoryDialog(outerContext: Context) :
    Dialog(outerContext, R.style.Translucent_NoTitle_Dialog) {

    private val binding = run {
        LayoutGuessHistoryBinding.inflate(LayoutInflater.from(context))
    }

    private val adapter = run {
        GuessHisAdapter(arrayListOf())
    }

    /**
     * Set on the first show() and never cleared, so the automatic refresh runs once for the life
     * of this dialog object.
     */
    private var isShowed = false

    init {
        setContentView(binding.root)
        // Only the top corners are rounded, by 8 dp converted to pixels, because the sheet is
        // anchored to the bottom edge.
        binding.root.setRoundCorners(
            outerContext.toPx(8),
            Orientation.TOP_LEFT_RIGHT
        )
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The window is full width and pinned to the bottom, with a slide animation, so it opens
        // as a sheet from below.
        window?.let {
            it.setWindowAnimations(R.style.Dialog_Anim_Slide)
            val windowParams = it.attributes
            val metrics = outerContext.resources.displayMetrics
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Multiplying before dividing keeps integer truncation to the last step, for example a
            // 1920 px high screen gives 2 * 1920 / 3 = 1280 px.
            windowParams.height = 2 * metrics.heightPixels / 3
            windowParams.gravity = Gravity.BOTTOM
            it.attributes = windowParams
        }
        binding.titleView.setText(R.string.guess_record)
        binding.refreshContainer.let {
            it.recyclerView.adapter = adapter
            it.recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val refreshConfig = RefreshConfig(
                it.refreshLayout,
                it.recyclerView,
                adapter,
                it.emptyView
            )
            // The manager receives the refresh layout, list, adapter and empty view through
            // RefreshConfig, and calls request whenever it needs a page.
            RefreshLayoutStatusManager(
                refreshConfig,
                object : RefreshLayoutStatusManager.OnExecuteHttpRequestListener<GuessHistoryEntity> {
                    override fun request(
                        requestParams: Map<String, String>,
                        onHttpRespSuccess: (pageBean: PageBean<GuessHistoryEntity>) -> Unit
                    ) {
                        // The fetch runs on the IO scheduler and its result is delivered on the
                        // main thread, so onHttpRespSuccess can update the adapter directly.
                        PKRepository.getPKGuessHistory()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = {

                                },
                                onComplete = {

                                },
                                onNext = {
                                    if (it.isSuccess()) {
                                        // Only a successful response with non-null data reaches
                                        // onHttpRespSuccess; any other response leaves the
                                        // callback uninvoked.
                                        it.data?.let {
                                            onHttpRespSuccess.invoke(it)
                                        }
                                    }
                                },
                            )
                    }
                })
        }
    }

    override fun show() {
        super.show()
        // Load the history only the first time the dialog is shown
        if (!isShowed) {
            isShowed = true
            // Calling this after super.show() means the refresh starts on a dialog that is already
            // visible.
            binding.refreshContainer.refreshLayout.autoRefresh(800, 500, 1f, false)
        }
    }

    inner class GuessHisAdapter(data: MutableList<GuessHistoryEntity>) :
        BaseQuickAdapter<GuessHistoryEntity, BaseViewHolder>(
            R.layout.item_guess_history, data
        ) {

        /**
         * Each child view is looked up with getViewOrNull, so a row layout lacking one of these
         * ids skips that field instead of failing.
         */
        override fun convert(holder: BaseViewHolder, item: GuessHistoryEntity) {
            val iconView = holder.getViewOrNull<ShapeableImageView>(R.id.iv_icon)
            iconView?.setImageResource(
                when (item.type) {
                    0 -> {
                        R.mipmap.ic_guess_type_bets
                    }

                    1 -> {
                        R.mipmap.ic_guess_type_win
                    }

                    2 -> {
                        R.mipmap.ic_guess_type_lost
                    }

                    3 -> {
                        R.mipmap.ic_guess_type_draw
                    }

                    4 -> {
                        R.mipmap.ic_guess_type_invalid
                    }

                    else -> {
                        // Any other type value yields resource id 0, which names no drawable, so
                        // no mapped icon is set.
                        0
                    }
                }
            )
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_guess_state)?.text =
                item.typeDesc
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_guess_result)?.text =
                String.format("", item.amountDesc)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = item.createAt
        }
    }
}
