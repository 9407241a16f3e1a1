/*
 * Shows a pull-to-refresh list of tool item records, fetched through AppgwRepository and drawn by
 * an inner BaseQuickAdapter. A record type string goes in through newInstance's argument bundle
 * and is read back in onCreate. It is sent with every fetch, and the adapter also reads it to
 * choose each row's wording and icon. Once the view exists, onViewCreated wires the refresh layout
 * to this fragment and starts a refresh. onRefresh loads on an IO thread and hands a successful
 * result to the adapter on the main thread, and every subscription sits in one CompositeDisposable
 * that is cleared when the view is destroyed.
 */
package com.lorvedor.module.livestudio.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.FragmentPackageRecordBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.view.EmptyView
import com.talteren.network.bean.PackageRecordEntity
import io.reactivex.rxkotlin.subscribeBy
import repository.AppgwRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
/**
 * The fragment is its own OnRefreshListener, so every refresh goes through onRefresh, whether the
 * user pulls or autoRefresh starts it.
 */
class PackageRecordFragment : Fragment() ,OnRefreshListener{
    private lateinit var viewBinding: FragmentPackageRecordBinding
    /**
     * Built once per fragment instance rather than once per view, so its rows outlive a destroyed
     * view; onViewCreated attaches it to each new RecyclerView.
     */
    private val adapter: PackageRecordListAdapter = PackageRecordListAdapter()
    /**
     * Holds each request in flight so that onDestroyView can cut it off before its callbacks reach
     * a binding whose view is gone.
     */
    private val disposables = CompositeDisposable()

    // "1" lists received items, any other value lists used ones
    private var type: String = "1"
    companion object {
        /**
         * The type goes into the arguments bundle instead of straight into the field because the
         * framework restores arguments when it recreates a fragment, while a plain field would
         * fall back to "1".
         */
        fun newInstance(type: String): PackageRecordFragment {
            val fragment = PackageRecordFragment()
            Bundle().apply {
                putString(ARG_TYPE, type)
                fragment.arguments = this
            }
            return fragment
        }

        private const val ARG_TYPE: String = "ARG_TYPE"
    }

    /**
     * Requests records with a fixed first argument of 0 and the current type. The work runs on the
     * IO scheduler, and results come back on the main thread because both the adapter and the
     * refresh layout are views. On completion the spinner stops as a success; on error it stops
     * flagged as failed, and the current rows stay in place.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        disposables.add(AppgwRepository.getPackageToolRecords(0,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                viewBinding.refreshView.finishRefresh(false)
            }, onComplete = {
                viewBinding.refreshView.finishRefresh()
            }, onNext = {
                if (it.isSuccess) {
                    it.data?.list.let {
                        // setList swaps the adapter's data as a whole, so a refresh replaces rows
                        // and never appends them.
                        adapter.setList(it)
                    }
                }
            }))
    }

    /**
     * Runs before any view exists, so type is settled before onViewCreated starts the first fetch;
     * a missing bundle or key leaves it at "1".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString(ARG_TYPE)?:"1"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to container, since the fragment manager adds the returned
        // root itself.
        viewBinding = FragmentPackageRecordBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pull-down refresh is on and load-more is off, so one request per refresh fills the
        // whole list.
        viewBinding.refreshView.setEnableRefresh(true)
        viewBinding.refreshView.setEnableLoadMore(false)
        // This fragment implements OnRefreshListener, so its P override runs whenever that callback fires.
        viewBinding.refreshView.setOnRefreshListener(this@PackageRecordFragment)
        // The listener is registered first so that the refresh started here reaches onRefresh. The
        // adapter is attached just after, which works because results delivered through
        // AndroidSchedulers.mainThread run in a later main-thread message, after this method
        // returns.
        viewBinding.refreshView.autoRefresh()
        viewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(context.applicationContext)
            this.adapter = this@PackageRecordFragment.adapter
        }
    }

    override fun onDestroyView() {
        // clear() disposes pending requests but keeps the container usable, so a view created
        // again later can add new subscriptions; dispose() would make later additions be disposed
        // at once.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Declared inner so that convert can read the fragment's type. Each row's text depends on both
     * the record's own numeric type and that fragment type.
     */
    inner class PackageRecordListAdapter :
        BaseQuickAdapter<PackageRecordEntity, BaseViewHolder>(
            R.layout.item_package_record,
            null
        ) {

        init {
            // The empty view shows whenever the adapter's list is empty, both before the first
            // response arrives and after a successful response with no rows.
            setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.instanceLazy, R.drawable.ic_package_record_list_empty, ""
                )
            )
        }

        /**
         * Makes each keyword bold inside targetText and sets the result on textView. Keywords are
         * searched in the order given, each search starting where the previous match ended, so
         * callers must pass them in the order they appear in the sentence. This is why the "used"
         * lines pass tool_name before number. Empty keywords are skipped without moving the search
         * position.
         */
        private fun highlight(targetText: String, textView: TextView?, vararg keywords: String) {
            try {
                //创建一个 SpannableString对象
                val sp = SpannableString(targetText)
                var start = 0
                for (keyword in keywords) {
                    "$targetText  $keyword $start"
                    if (!TextUtils.isEmpty(keyword)) {
                        // Example: for "你使用了X,数量3" with keywords "X" then "3", "X" is found at 4
                        // and start becomes 5. "3" is then searched from 5 and found at 8, which
                        // gives bold spans 4–5 and 8–9.
                        val indexOf = targetText.indexOf(keyword, start)
                        //更新索引位置,以便于查找下一个能匹配的字符
                        start = indexOf + keyword.length
                        sp.setSpan(
                            StyleSpan(Typeface.BOLD),
                            indexOf,
                            start,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                // Assigned only after every span succeeds. If a keyword is absent, indexOf returns
                // -1 and setSpan throws. The catch logs it and the view keeps its previous text,
                // which in a recycled row belongs to another record.
                textView?.text = sp
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Maps item.type together with the fragment type to an icon and a descriptive sentence.
         * For most record types, fragment type "1" gives a sentence about acquiring items, with
         * number before tool_name. Any other fragment type gives the shared "used" sentence, with
         * tool_name before number. Types 3, 4 and 5 ignore the fragment type. Type 6 under a
         * fragment type other than "1", and any type outside 1–14, write neither text nor icon.
         */
        override fun convert(helper: BaseViewHolder, item: PackageRecordEntity) {
            val style = item.type
            val tv_time = helper.getView<AppCompatTextView>(R.id.record_tv_time)
            val tv_desc = helper.getView<AppCompatTextView>(R.id.record_tv_title)
            tv_time.text = item.create_time
            // Zero means no icon was chosen, and the check at the end then leaves the image view
            // untouched.
            var iv_header = 0
            when (item.type) {
                1 -> {
                    if (type == "1") {
                        iv_header =
                            R.drawable.ic_record_buy
                        // Example: with number "2" and tool_name "花", the sentence is
                        // "你在商城中购买获得2个花". "2" is bolded at 9–10, and "花" is then found from 10, at
                        // 11.
                        highlight(
                            "你在商城中购买获得" + item.number + "个" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        iv_header =
                            R.drawable.ic_record_use
                        highlight(
                            "你使用了" + item.tool_name + ",数量" + item.number,
                            tv_desc,
                            item.tool_name,
                            item.number
                        )
                    }
                }
                2 -> {
                    if (type == "1") {
                        iv_header =
                            R.drawable.ic_record_huodong
                        highlight(
                            "你通过活动获得" + item.number + "个" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        // Three keywords, in sentence order: number, tool_name, then nickname
                        // after "给".
                        highlight(
                            "你赠送" + item.number + "个" + item.tool_name + "给" + item.nickname,
                            tv_desc,
                            item.number,
                            item.tool_name,
                            item.nickname
                        )
                        iv_header =
                            R.drawable.ic_record_send
                    }
                }
                3 -> {
                    highlight(
                        "你在抽奖中获得" + item.number + "个" + item.tool_name,
                        tv_desc,
                        item.number,
                        item.tool_name
                    )
                    iv_header =
                            R.drawable.ic_record_buy
                }
                4 -> {
                    // Only number and tool_name are bolded here; the nickname that opens the
                    // sentence is not passed as a keyword.
                    highlight(
                        item.nickname + "赠送你" + item.number + "个" + item.tool_name,
                        tv_desc,
                        item.number,
                        item.tool_name
                    )
                    iv_header =
                            R.drawable.ic_record_send
                }
                5 -> {
                    //明细显示为：【签到】获得N个礼物名
                    iv_header =
                            R.drawable.ic_record_qiandao
                    // Uses the same wording whatever the fragment type is, and sets the icon
                    // before the text, unlike most branches; the order does not matter because the
                    // two write different views.
                    highlight(
                        "你通过签到获得" + item.number + "个" + item.tool_name,
                        tv_desc,
                        item.number,
                        item.tool_name
                    )
                }
                6 -> {
                    //明细显示为：【推广】获得N个礼物名
                    if (type == "1") {
                        iv_header =
                                R.drawable.ic_record_campain
                        highlight(
                            "你通过推广获得" + item.number + "个" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    }
                }
                7 -> {
                    // From here through type 12, every branch has the same shape: an acquisition
                    // sentence under fragment type "1", and otherwise the shared "used" sentence
                    // with the use icon.
                    if (type == "1") {
                        iv_header =
                                R.drawable.ic_record_send
                        highlight(
                            "你通过送礼物获得" + item.number + "个" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        iv_header =
                                R.drawable.ic_record_use
                        highlight(
                            "你使用了" + item.tool_name + ",数量" + item.number,
                            tv_desc,
                            item.tool_name,
                            item.number
                        )
                    }
                }
                8 -> {
                    if (type == "1") {
                        iv_header =
                                R.drawable.ic_record_send
                        highlight(
                            "你通过PK竞猜获得" + item.number + "个" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        iv_header =
                                R.drawable.ic_record_use
                        highlight(
                            "你使用了" + item.tool_name + ",数量" + item.number,
                            tv_desc,
                            item.tool_name,
                            item.number
                        )
                    }
                }
                9 -> {
                    if (type == "1") {
                        iv_header =
                                R.drawable.ic_record_buy
                        highlight(
                            "你通过积分商城购买获得" + item.number + "个" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        iv_header =
                                R.drawable.ic_record_use
                        highlight(
                            "你使用了" + item.tool_name + ",数量" + item.number,
                            tv_desc,
                            item.tool_name,
                            item.number
                        )
                    }
                }
                10 -> {
                    if (type == "1") {
                        iv_header =
                                R.drawable.ic_record_send
                        highlight(
                            "你通过等级提升获得" + item.number + "个" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        iv_header =
                                R.drawable.ic_record_use
                        highlight(
                            "你使用了" + item.tool_name + ",数量" + item.number,
                            tv_desc,
                            item.tool_name,
                            item.number
                        )
                    }
                }
                11 -> {
                    if (type == "1") {
                        iv_header =
                                R.drawable.ic_record_send
                        highlight(
                            "你获得粉丝团成员礼物" + item.number + "个" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        iv_header =
                                R.drawable.ic_record_use
                        highlight(
                            "你使用了" + item.tool_name + ",数量" + item.number,
                            tv_desc,
                            item.tool_name,
                            item.number
                        )
                    }
                }
                12 -> {
                    if (type == "1") {
                        iv_header =
                                R.drawable.ic_record_send
                        highlight(
                            "你通过任务系统活动" + item.number + "个" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        iv_header =
                                R.drawable.ic_record_use
                        highlight(
                            "你使用了" + item.tool_name + ",数量" + item.number,
                            tv_desc,
                            item.tool_name,
                            item.number
                        )
                    }
                }
                13 -> {
                    if (type == "1") {
                        highlight(
                            "你获得" + item.number + "张" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        highlight(
                            "你使用了" + item.tool_name + ",数量" + item.number,
                            tv_desc,
                            item.tool_name,
                            item.number
                        )
                    }

                    if (type == "1") {
                        iv_header =
                                R.drawable.ic_record_send
                        highlight(
                            "你通过宝箱获得" + item.number + "张" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        iv_header =
                                R.drawable.ic_record_use
                        highlight(
                            "你使用了" + item.tool_name + ",数量" + item.number,
                            tv_desc,
                            item.tool_name,
                            item.number
                        )
                    }
                }
                14 -> {
                    // Both the acquisition and the "used" sentences here count items with "张"
                    // rather than "个", and keyword order still follows the sentence.
                    if (type == "1") {
                        iv_header =
                                R.drawable.ic_record_send
                        highlight(
                            "你通过宝箱获得" + item.number + "张" + item.tool_name,
                            tv_desc,
                            item.number,
                            item.tool_name
                        )
                    } else {
                        iv_header =
                                R.drawable.ic_record_use
                        highlight(
                            "你使用了" + item.tool_name + ",数量" + item.number,
                            tv_desc,
                            item.tool_name,
                            item.number
                        )
                    }
                }
                else -> {
                }
            }
            // Skipped when no branch chose an icon, so the image view keeps whatever it last
            // showed.
            if (iv_header != 0) {
                helper.getView<AppCompatImageView>(R.id.record_iv_icon)
                    .setImageResource(iv_header)
            }
        }

    }
}
