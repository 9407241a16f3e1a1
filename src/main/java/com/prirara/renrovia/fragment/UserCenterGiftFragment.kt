/*
 * Lists gift records for the user named in the fragment arguments, in a RecyclerView backed by the
 * inner GiftAdapter. onViewCreated turns off pull-to-refresh and load-more on the refresh layout,
 * wires the adapter and its child-click listener, then calls loadGifts. loadGifts fetches pages of
 * 20 from UserCenterRepository and either replaces or appends the adapter's list. Tapping a
 * sender's name opens that sender's user center, or shows a toast when the sender is the logged-in
 * user.
 */
package com.prirara.renrovia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.BaseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.ui.view.EmptyView
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserGiftRecordEntity
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.FragmentUserCenterGiftBinding
import repository.UserCenterRepository
import session.UserSession

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class UserCenterGiftFragment : BaseFragment(), OnItemChildClickListener {

    private lateinit var binding: FragmentUserCenterGiftBinding
    private var name: String? = null
    /**
     * Created once per fragment instance; its current item count is the offset loadGifts uses for
     * the next page.
     */
    private val adapter = GiftAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            name = it.getString("ARG_NAME", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserCenterGiftBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshView.setEnableRefresh(false)
        binding.refreshView.setEnableLoadMore(false)
        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context.applicationContext)
            adapter = this@UserCenterGiftFragment.adapter
            this@UserCenterGiftFragment.adapter.setOnItemChildClickListener(this@UserCenterGiftFragment)
        }

        loadGifts()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's current data. The check compares the record's name
        // with the session user name, while the row itself displays the nickname.
        val giftRecordEntity = this.adapter.getItem(position)
        when (view.id) {
            R.id.tv_send_name -> {
                if (giftRecordEntity.name == UserSession.getUserName()) {
                    val mContext = EVBaseNetworkClient.getInstanceLazy()
                    ToastUtil2.show(mContext, getString(R.string.msg_is_yourself))
                } else {
                    UserCenterActivity.start(activity, giftRecordEntity.name)
                }
            }
        }
    }

    // A refresh loads from the first record, otherwise loading continues after the loaded items
    fun loadGifts(isRefresh: Boolean = true) {
        // For example, with 40 records already listed, loadGifts(false) asks for 20 records
        // starting at offset 40, while a refresh asks for 20 from offset 0 whatever is listed.
        val observable = UserCenterRepository
            .getGiftRecords(
                name,
                if (isRefresh) 0 else adapter.data.size,
                20
            )
        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // adapter and the refresh layout may be touched.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ArrayList<UserGiftRecordEntity>>() {
                override fun onFinish() {
                    // Passes false as the success flag to finishRefresh whatever the response was.
                    binding.refreshView.finishRefresh(false)
                }

                override fun onSuccess(response: ArrayList<UserGiftRecordEntity>?) {
                    // A refresh hands the response to setList, replacing every item; an append
                    // adds only a non-null response after the existing items.
                    if (isRefresh) adapter.setList(response) else response?.let { adapter.addData(it) }
                }
            })
    }

    companion object {
        fun newInstance(name: String?): UserCenterGiftFragment {
            val fragment = UserCenterGiftFragment()
            val args = Bundle()
            args.putString("ARG_NAME", name)
            fragment.arguments = args
            return fragment
        }
    }

    inner class GiftAdapter :
        BaseQuickAdapter<UserGiftRecordEntity, BaseViewHolder>(R.layout.item_user_center_gift_layout) {
        init {
            // 添加空数据视图
            setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.getInstanceLazy(),
                    R.mipmap.ic_empty_rank,
                    "空空如也，啥也木有"
                )
            )
            // Registering tv_send_name as a child click view is what routes taps on a row's sender
            // name to onItemChildClick.
            addChildClickViewIds(R.id.tv_send_name)
        }

        /**
         * Each view is looked up with getViewOrNull, so a row layout lacking one of these ids just
         * leaves that field unset instead of failing.
         */
        override fun convert(holder: BaseViewHolder, item: UserGiftRecordEntity) {
            with(holder) {
                getViewOrNull<AppCompatTextView>(R.id.tv_send_name)?.text = item.nickname
                getViewOrNull<AppCompatImageView>(R.id.iv_gift_image)?.run {
                    GlideUtil.loadUrl(this, item.goodsIcon)
                }
                getViewOrNull<AppCompatTextView>(R.id.tv_gift_count)?.text = item.goodsCount
            }
        }

    }
}
