/*
 * Shows a user's personal images in a two-column grid, loaded once for the profile name passed
 * through newInstance. onCreate reads that name, onViewCreated wires the grid and click listeners
 * and then calls loadImages, whose result replaces the adapter's list. Tapping an image opens
 * DisplayPersonalImageActivity. On the viewer's own profile, the "more" button opens a dialog to
 * set the default image or delete one. Each network call subscribes on the io scheduler and
 * delivers on the main thread, where imageAdapter.data and each entity's show flag are changed. A
 * profile counts as the viewer's own when argName equals UserSession.getUserName().
 */
package com.prirara.renrovia.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.ActionCustomDialog
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.ui.view.EmptyView
import com.brivatix.video.activity.DisplayPersonalImageActivity
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.PersonalImageArrayEntity
import com.renrovia.network.bean.PersonalImageEntity
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.FragmentUserCenterImageBinding
import session.UserSession
import api.ImageApi
import java.util.ArrayList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class UserCenterImageFragment : BaseFragment(), OnItemChildClickListener, OnItemClickListener {

    companion object {
        /**
         * Bundle key under which newInstance stores the profile name and onCreate reads it back.
         */
        private const val ARG_NAME = "ARG_NAME"
        /**
         * A null name is stored as null; onCreate's getString with a default turns that into an
         * empty string.
         */
        fun newInstance(name: String?): UserCenterImageFragment {
            val fragment = UserCenterImageFragment()
            val args = Bundle()
            args.putString(ARG_NAME, name)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mViewBinding: FragmentUserCenterImageBinding
    /**
     * Profile owner's name, compared with the session user name both in onItemClick and on every
     * row bind.
     */
    private var argName: String? = null
    /**
     * Built with the fragment rather than the view, so its list outlives view recreation;
     * setDefault and requestDelete change its data in place.
     */
    private val imageAdapter = ImageAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "" default applies when the key is missing or its value is null, so argName is
            // non-null once arguments exist.
            argName = it.getString(ARG_NAME, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragmentUserCenterImageBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = mViewBinding
        // With refresh and load-more both off, the single loadImages call below is the only fetch
        // this screen makes.
        viewBinding.refreshView.setRefreshEnabled(false)
        viewBinding.refreshView.setLoadMoreEnabled(false)
        val recyclerView = viewBinding.recyclerView
        recyclerView.setHasFixedSize(true)
        // Two columns, built with the application context rather than the activity.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context.applicationContext, 2)
        recyclerView.adapter = imageAdapter
        // Child clicks fire only for ids registered in ImageAdapter's init, which here is just
        // image_watch_more.
        imageAdapter.setOnItemChildClickListener(this)
        imageAdapter.setOnItemClickListener(this)
        loadImages()
    }

    /**
     * The arguments 0 and 20 are fixed, and setNewData replaces the whole list. On failure or
     * error the current rows stay and only a toast appears, and onFail may pass a null message.
     */
    fun loadImages() {
        ImageApi.list(argName, 0, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PersonalImageArrayEntity, Any>() {
                override fun onSuccess(t: PersonalImageArrayEntity) {
                    imageAdapter.setNewData(t.images)
                }

                override fun onFail(errorResponse: FailResponse<Any>?) {
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), errorResponse?.message)
                }

                override fun onError(e: Throwable) {
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "加载异常，请稍后重试。")
                }
            })
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The entity and position are read now and captured by the dialog actions, which may run
        // after the list has changed.
        val imageEntity = imageAdapter.getItem(position)
        if (view.id == R.id.image_watch_more) {
            ActionCustomDialog.Builder(childFragmentManager)
                .addItem("设为默认") {
                    it.safeDismiss()
                    // Only auditStatus 1 reaches setDefault. A status of 0 or 2 shows a toast, and
                    // any other value closes the dialog silently.
                    when (imageEntity.auditStatus) {
                        0 -> ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "视频还在审核中...")
                        1 -> setDefault(imageEntity)
                        2 -> ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "视频未通过审核...")
                    }
                }
                .addItem("删除") {
                    it.safeDismiss()
                    // The position is forwarded, but requestDelete finds the entity again by
                    // object before removing it.
                    requestDelete(position, imageEntity)
                }
                .build()
                .showSafely()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val imageEntity = imageAdapter.getItem(position)
        // Items without a play URL do nothing when tapped.
        if (imageEntity.getPlayUrl() != null) {
            // The ownership flag is written onto the entity itself before it goes into the intent,
            // so the activity receives it with the entity.
            imageEntity.setMine(argName == UserSession.getUserName())
            val intent = Intent(
                activity,
                DisplayPersonalImageActivity::class.java
            )
            intent.putExtra(
                DisplayPersonalImageActivity.personalImageEntityKey,
                imageEntity
            )
            // Passes the profile owner's name, argName, under userInfoEntityKey.
            intent.putExtra(
                DisplayPersonalImageActivity.userInfoEntityKey,
                argName
            )
            startActivity(intent)
        }
    }

    /**
     * Runs on the main thread after observeOn, so positions is complete before
     * SetDefaultObserver reads it on the main thread. A row is recorded when it loses the mark and
     * when it gains it: old default at row 3 and chosen row 0 gives [0, 3]; re-choosing the
     * current default at row 2 gives [2, 2].
     */
    private fun setDefault(imageEntity: PersonalImageEntity) {
        // Filled inside doOnNext and then read by SetDefaultObserver. Because both happen on the
        // main thread, the list is complete before the observer uses it.
        val positions = ArrayList<Int>()
        ImageApi.setDefault(imageEntity.imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { _: Any? ->
                // Move the default mark to the chosen image and remember every row that changed
                var index = 0
                for (entity in imageAdapter.data) {
                    if (entity.show) {
                        positions.add(index)
                        entity.show = false
                    }
                    // Matching relies on PersonalImageEntity's equals. A row that was already the
                    // default and is chosen again is cleared and set back, which records its index
                    // twice.
                    if (entity == imageEntity) {
                        positions.add(index)
                        entity.show = true
                    }
                    index++
                }
            }
            .subscribe(SetDefaultObserver(positions, this))
    }

    /**
     * Removes by object, then notifies the position it held at the time of removal.
     */
    private fun requestDelete(position: Int, imageEntity: PersonalImageEntity) {
        ImageApi.delete(imageEntity.imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    // The index is looked up when the request succeeds, not taken from the click,
                    // because rows may have moved meanwhile. For example, if the item was at row 4
                    // and row 1 was removed first, it is now found at row 3. If the item is
                    // already gone, the index is -1 and only the success toast appears.
                    val index = imageAdapter.data.indexOf(imageEntity)
                    if (index >= 0) {
                        imageAdapter.data.removeAt(index)
                        imageAdapter.notifyItemRemoved(index)
                    }
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "删除成功")
                }

                override fun onFail(errorResponse: FailResponse<Any>?) {
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), errorResponse?.message)
                }

                override fun onError(e: Throwable) {
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "删除异常，请稍后重试。")
                }
            })
    }

    inner class ImageAdapter : BaseQuickAdapter<PersonalImageEntity, BaseViewHolder>(
        R.layout.item_user_image_new_version, null
    ) {
        override fun convert(helper: BaseViewHolder, imageEntity: PersonalImageEntity) {
            // Worked out again on every bind, so it follows the session's current user name.
            val isMine : Boolean = (argName == UserSession.getUserName())
            val imageView: AppCompatImageView? =
                helper.getViewOrNull(R.id.iv_image_thumb)
            imageView?.let {
                GlideUtil.loadUrl(imageView, imageEntity.getCoverThumb())
            }
            val watchCount: AppCompatTextView? =
                helper.getViewOrNull(R.id.image_watch_count)
            watchCount?.let {
                watchCount.text = imageEntity.getWatchCount().toString()
            }
            val imageChecked: AppCompatCheckedTextView? =
                helper.getViewOrNull(R.id.image_checking)
            imageChecked?.let {
                imageChecked.visibility = if (isMine) View.VISIBLE else View.GONE
                imageChecked.isChecked = imageEntity.show
                // The default label takes priority over the audit state. An entity with show true
                // and auditStatus 0 shows the default text, and an unknown status with show false
                // shows empty text.
                imageChecked.text =
                    if (imageEntity.show) "默认" else if (imageEntity.auditStatus == 0) "审核中" else if (1 == imageEntity.auditStatus) "已通过" else if (2 == imageEntity.auditStatus) "未通过" else ""
            }
            val imageWatchMore: AppCompatImageView? =
                helper.getViewOrNull(R.id.image_watch_more)
            imageWatchMore?.let {
                // Hiding this button on other users' profiles also keeps onItemChildClick from
                // being reachable there.
                imageWatchMore.visibility = if (isMine) View.VISIBLE else View.GONE
            }
        }

        init {
            // Shown whenever the adapter's list is empty, including after the last row is deleted.
            setEmptyView(
                EmptyView(EVBaseNetworkClient.getInstanceLazy(), R.mipmap.ic_empty_rank, "空空如也，啥也木有")
            )
            // Needed for onItemChildClick to receive taps on the "more" button.
            addChildClickViewIds(R.id.image_watch_more)
        }
    }

    /**
     * Refreshes the rows that setDefault recorded after the server accepts the change.
     */
    class SetDefaultObserver(
        private val positions: ArrayList<Int>,
        private val fragment: UserCenterImageFragment
    ) : ResponseObserver<Any, Any>() {
        override fun onSuccess(t: Any) {
            ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "设置成功")
            // Each recorded index is notified, so a repeated index such as [2, 2] refreshes row 2
            // twice.
            for (p in positions) {
                fragment.imageAdapter.notifyItemChanged(p)
            }
        }

        override fun onFail(errorResponse: FailResponse<Any>?) {
            ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), errorResponse?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "设置异常，请稍后重试。")
        }
    }
}
