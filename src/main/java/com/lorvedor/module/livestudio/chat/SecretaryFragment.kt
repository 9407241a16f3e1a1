/*
 * Shows one message group's messages in a reversed list that loads pages from AppgwRepository
 * through pull-to-refresh. newInstance stores the group id, name and icon in the arguments, and
 * onCreate reads them back. onViewCreated sets up the toolbar, the refresh layout and the list,
 * then starts an automatic refresh that runs onRefresh. onRefresh pages with nextCursor: the first
 * page replaces the list and later pages are appended. The adapter draws every row with the shared
 * groupIcon, and the fetch subscription is disposed in onDestroyView.
 */
package com.lorvedor.module.livestudio.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.FragmentSecretaryBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.view.EmptyView
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.TimeFormat
import com.renrovia.network.bean.NewMessageItemEntityArray
import com.google.android.material.imageview.ShapeableImageView
import io.reactivex.rxkotlin.subscribeBy
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import repository.AppgwRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
class SecretaryFragment : androidx.fragment.app.Fragment(), OnRefreshListener {

    companion object {

        /**
         * Null values are allowed here, because onCreate turns each missing value into an empty
         * string.
         */
        fun newInstance(messageGroupId: String?, messageGroupName: String?, messageGroupIcon: String?): SecretaryFragment {
            val fragment = SecretaryFragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_KEY_MESSAGE_GROUP_ID", messageGroupId)
            bundle.putString("EXTRA_KEY_MESSAGE_GROUP_NAME", messageGroupName)
            bundle.putString("EXTRA_KEY_MESSAGE_GROUP_ICON", messageGroupIcon)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val adapter = SecretaryAdapter()

    private lateinit var mViewBinding: FragmentSecretaryBinding

    private val pageSize = 20
    /**
     * This is the cursor sent with each fetch. A value of 0 marks the first page, which replaces
     * the list, and after each page it takes the response's next value.
     */
    private var nextCursor = 0
    private var groupId: String = ""
    private var groupName: String = ""
    private var groupIcon: String = ""
    /**
     * This runs when the toolbar's left button is clicked. Until setReadyListener is called, the
     * click does nothing.
     */
    private var readyListener: (() -> Unit)? = null
    /**
     * Each refresh overwrites this, so onDestroyView disposes only the most recent fetch.
     */
    private var fetchDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, all three fields stay as empty strings.
        arguments.let {
            groupId = it?.getString("EXTRA_KEY_MESSAGE_GROUP_ID") ?: ""
            groupName = it?.getString("EXTRA_KEY_MESSAGE_GROUP_NAME") ?: ""
            groupIcon = it?.getString("EXTRA_KEY_MESSAGE_GROUP_ICON") ?: ""
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is lateinit, so any use of mViewBinding before this line throws.
        mViewBinding = FragmentSecretaryBinding.inflate(inflater)

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.toolBar.setTitle(groupName)
        mViewBinding.toolBar.setOnLeftButtonClickListener {readyListener?.invoke()}

        mViewBinding.refreshView.run {
            setEnableRefresh(true)
            // Paging happens through the pull-down gesture instead. In the reversed layout,
            // appended pages appear at the top, next to that header.
            setEnableLoadMore(false)
            setOnRefreshListener(this@SecretaryFragment)
        }

        with(mViewBinding.recyclerView) {
            setHasFixedSize(true)
            // reversed layout: item 0 is drawn at the bottom
            val layoutManager = LinearLayoutManager(context)
            layoutManager.setStackFromEnd(true)
            layoutManager.setReverseLayout(true)
            setLayoutManager(layoutManager)
            setAdapter(this@SecretaryFragment.adapter)
        }

        // This calls onRefresh through the listener and loads the first page, since nextCursor
        // starts at 0.
        mViewBinding.refreshView.autoRefresh();
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fetchDisposable = AppgwRepository.fetchMessages(groupId, nextCursor, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy( // named arguments for lambda Subscribers
                onError = {
                    it.printStackTrace()
                    mViewBinding.refreshView.finishRefresh()

                },
                onComplete = {
                    mViewBinding.refreshView.finishRefresh()

                },
                onNext = {
                    run {
                        val items = it.items
                        // a full page means more may follow
                        if (pageSize == (items?.size ?: 0)) {
                            mViewBinding.refreshView.setEnableRefresh(true)
                        } else {
                            mViewBinding.refreshView.setEnableRefresh(false)
                        }
                        // On the first page, setList also installs the empty view. Scrolling shows
                        // position 0, which sits at the bottom.
                        if (nextCursor == 0) {
                            adapter.setList(items)
                            scrollToTop()
                        } else {
                            // If a later page has null items, nothing is appended, but the cursor
                            // still advances.
                            items?.let { pageItems -> adapter.addData(pageItems) }
                        }
                        // The cursor is updated only after the page is applied, so the nextCursor
                        // == 0 check above sees the cursor that this request used.
                        nextCursor = it.next


                    }
                }
            )

    }


    /**
     * Position 0 is the first list item, which the reversed layout draws at the bottom.
     */
    private fun scrollToTop() {
        mViewBinding.recyclerView.scrollToPosition(0)
    }



    inner class SecretaryAdapter : BaseQuickAdapter<NewMessageItemEntityArray.ItemsEntity, BaseViewHolder>(R.layout.item_message, null) {
        override fun setList(list: Collection<NewMessageItemEntityArray.ItemsEntity>?) {

            // The empty view is set before the data on every setList, so it appears whenever the
            // list is empty.
            setEmptyView(EmptyView(EVBaseNetworkClient.getInstanceLazy(), R.drawable.ic_secretary_message_list_empty, "空空如也，啥也木有"))
            super.setList(list)
        }

        override fun convert(holder: BaseViewHolder, item: NewMessageItemEntityArray.ItemsEntity) {
            // The item's time string is parsed with one pattern and then formatted with a shorter
            // one for display.
            val oldTime = DateFormatter.parseTime(TimeFormat.yyyy_MM_dd_HH_mm_ss2, item.time)
            val formatNewTime = DateFormatter.formatTime(oldTime,TimeFormat.MM_DD_HH_ss )
            holder.getViewOrNull<TextView>(R.id.msg_date_time_tv)?.run {
                text = formatNewTime
            }

            holder.getViewOrNull<ShapeableImageView>(R.id.user_logo_iv)?.run {
                // The icon comes from the fragment, not the item, which is why this adapter is an
                // inner class.
                Glide.with(this).load(groupIcon).into(this)
            }
            holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.run {
                // If content or data is null, the text is set to null.
                text = item.content?.data?.text
            }

        }
    }


    fun setReadyListener(listener: () -> Unit) {
        readyListener = listener
    }

    override fun onDestroyView() {
        // Disposing the fetch stops callbacks that would touch mViewBinding after the view is
        // gone.
        fetchDisposable?.dispose()
        super.onDestroyView()
    }

}
