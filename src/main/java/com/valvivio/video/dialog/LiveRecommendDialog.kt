/*
 * Shows the users recommended for a room as a bottom dialog with a two-column grid, and lets the
 * host react to a tap on a user or to an exit request. A Builder collects the two optional
 * callbacks and creates the dialog. setRoomIdAndLoad then stores the room id, shows the dialog and
 * asks RecommendRepository for the users. A successful result replaces the adapter's list and a
 * failure is reported as a toast; the loading indicator is shown when the request starts and
 * hidden when the observer finishes. The back key and outside taps cannot cancel the dialog, so
 * only its two buttons close or leave it.
 */
package com.valvivio.video.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.common.StringUtils
import com.valvivio.video.utils.ToastUtils
import app.network.BaseDataObserver
import app.repository.RecommendRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.network.bean.RecommendUserEntity
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.ImageLoader
import com.prirara.renrovia.R
import com.valvivio.video.app.YZBApplication
import androidx.fragment.app.Fragment

/**
 * Each lookup searches the fragment's current view on every access. It yields null before the view
 * is created or after it is destroyed, which is why every use goes through a safe call.
 */
private val Fragment.btn_back_living_room: android.view.View? get() = view?.findViewById(R.id.btn_back_living_room)
private val Fragment.btn_exit_living_room: android.view.View? get() = view?.findViewById(R.id.btn_exit_living_room)
private val Fragment.loading_view: android.view.View? get() = view?.findViewById(R.id.loading_view)
private val Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView? get() = view?.findViewById(R.id.recycler_view)

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class LiveRecommendDialog private constructor(
    manager: FragmentManager,
    private val itemClickListener: ((RecommendUserEntity?) -> Unit)?,
    private val exitListener: ((LiveRecommendDialog?) -> Unit)?
) : BaseBottomDialog(manager), OnItemClickListener {

    // There is one adapter per dialog instance, and each successful load replaces its whole list.
    private val adapter = LiveRecommendDialogAdapter()
    // Set by setRoomIdAndLoad and passed to the repository unchanged, including when it is null.
    private var roomId: String? = null

    class Builder(private val fragmentManager: FragmentManager) {

        private var itemClickListener: ((RecommendUserEntity?) -> Unit)? = null

        private var exitListener: ((LiveRecommendDialog?) -> Unit)? = null

        fun setItemClickListener(itemClickListener: ((RecommendUserEntity?) -> Unit)?): Builder {
            this.itemClickListener = itemClickListener
            return this
        }

        fun setExitListener(exitListener: ((LiveRecommendDialog?) -> Unit)?): Builder {
            this.exitListener = exitListener
            return this
        }

        /**
         * A listener that was never set stays null, and the matching button or item tap then does
         * nothing because both are invoked through safe calls.
         */
        fun build(): LiveRecommendDialog {
            return LiveRecommendDialog(fragmentManager, itemClickListener, exitListener)
        }
    }

    // The id must be stored before loading because loadRecommendUsers reads the field. If the view
    // does not exist yet when the request starts, the indicator lookup yields null and the
    // indicator is not shown.
    fun setRoomIdAndLoad(roomId: String?) {
        this.roomId = roomId
        super.show()
        loadRecommendUsers()
    }

    override fun onStart() {
        super.onStart()
        // Outside taps and the back key are turned off on every start, which leaves the back and
        // exit buttons as the only ways out.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_live_recommend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view?.setHasFixedSize(true)
        // Lays the grid out with two cells per row; context must be non-null here, meaning the
        // fragment is attached.
        recycler_view?.layoutManager = GridLayoutManager(context!!.applicationContext, 2)
        recycler_view?.adapter = adapter
        // Taps on grid cells arrive in onItemClick below.
        adapter.setOnItemClickListener(this)
        btn_back_living_room?.setOnClickListener { this@LiveRecommendDialog.dismiss() }
        // The exit button does not dismiss the dialog; it hands this dialog to exitListener, which
        // decides what happens.
        btn_exit_living_room?.setOnClickListener { exitListener?.invoke(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Reads from this dialog's own adapter rather than the parameter; a null item at the position
    // is ignored.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.getItem(position)?.let { entity -> itemClickListener?.invoke(entity) }
    }

    // Requests recommendations for roomId using the application context; the indicator is shown
    // first and hidden in onFinish.
    private fun loadRecommendUsers() {
        loading_view?.visibility = View.VISIBLE
        RecommendRepository.recommendUsers(YZBApplication.getApp(), roomId)
            .subscribe(object : BaseDataObserver<ArrayList<RecommendUserEntity>, Any?>(YZBApplication.getApp()) {
                override fun handleData(list: ArrayList<RecommendUserEntity>) {
                    adapter.setList(list)
                }

                // failResponse and its message may both be null; the message is passed on
                // unchanged.
                override fun handleFail(failResponse: FailResponse<Any?>?) {
                    ToastUtils.show(YZBApplication.getApp(), failResponse?.message)
                }

                override fun handleException(e: Throwable) {
                    e?.printStackTrace()
                    ToastUtils.show(YZBApplication.getApp(), "")
                }

                // Hides the indicator once the observer reports completion; if the view is gone by
                // then, the lookup yields null and nothing happens.
                override fun onFinish() {
                    super.onFinish()
                    loading_view?.visibility = View.GONE
                }
            })
    }

    // Binds one recommended user per cell; a user with a non-null live entry counts as living.
    open class LiveRecommendDialogAdapter :
        BaseQuickAdapter<RecommendUserEntity, BaseViewHolder>(R.layout.item_live_recommend_dialog_list, null) {
        override fun convert(helper: BaseViewHolder, item: RecommendUserEntity) {
            val ivCover: AppCompatImageView? = helper.getView(R.id.iv_cover)
            ivCover?.apply {
                // Living users show their live cover and all others show their avatar, so a user
                // with live = null gets the avatar.
                item.live?.let { live ->
                    ImageLoader.loadImage(this, live.cover)
                } ?: let {
                    ImageLoader.loadImage(this, item.avatar)
                }
            }
            // One flag drives the badge, the background panel and the watch count, so all three
            // agree within each cell.
            val isLiving: Boolean = item.live != null
            val ivLiving: AppCompatImageView? = helper.getView(R.id.iv_living)
            ivLiving?.apply {
                if (isLiving) {
                    visibility = View.VISIBLE
                    ImageLoader.loadResource(this, R.drawable.gif_living)
                } else {
                    visibility = View.GONE
                }
            }
            helper.getView<ConstraintLayout>(R.id.live_recommend_bg)?.visibility =
                if (isLiving) View.VISIBLE else View.GONE
            // Non-living cells get empty text so that a recycled holder does not keep another
            // user's count; living cells show watchingCount converted by
            // StringUtils.parseIntOrDefault.
            helper.getView<AppCompatTextView>(R.id.tv_watch_count)?.text =
                if (isLiving) "${StringUtils.parseIntOrDefault(item.live?.watchingCount)}" else ""
            helper.getView<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
        }
    }

    companion object
}
