/*
 * Shows a host's contributor ranking in a pull-to-refresh list. It also shows a bar with the
 * viewer's own rank, and a check box that switches between ranking type 0 and 1. onCreate wires
 * the views, reads the intent extras and asks the presenter for the list; the presenter answers
 * through setContributors, showRank and setRefreshing. Tapping a contributor asks for surpass
 * info, which arrives in showSurpassInfo and opens a dialog. When that flow finishes, rankType
 * goes back to 0, the box is checked and the list reloads.
 */
package com.valvivio.video.mvp.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirara.renrovia.R
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.valvivio.video.activity_new.dialog.RankSuccessDialog
import com.valvivio.video.activity_new.dialog.SpikeDialog
import com.valvivio.video.activity_new.dialog.SpikeRankDialog
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.mvp.MVPBaseActivity
import com.valvivio.video.bean.SurpassInfoEntity
import com.valvivio.video.mvp.adapter.HonorListAdapter
import com.valvivio.video.mvp.bean.ContributorBean
import com.valvivio.video.mvp.bean.ContributorListBean
import com.valvivio.video.utils.ShareUtils
import app.feed.view.SurpassRankView
import app.feed.presenter.SurpassRankPresenter
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.app.Activity

/**
 * Each accessor looks its view up by id on every read and throws if the layout lacks it, so they
 * can only be used after setContentView.
 */
private val Activity.recycler_view: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view)!!
private val Activity.rl_rank_layout: android.view.View get() = findViewById(R.id.rl_rank_layout)!!
private val Activity.smart_refresh_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.smart_refresh_layout)!!
private val Activity.tv_contributor_rank: android.widget.TextView get() = findViewById(R.id.tv_contributor_rank)!!
private val Activity.tv_contributor_value: android.widget.TextView get() = findViewById(R.id.tv_contributor_value)!!
private val Activity.spikeCheck: androidx.appcompat.widget.AppCompatCheckBox get() = findViewById(R.id.spikeCheck)!!

class HonorListActivity : MVPBaseActivity<SurpassRankView, SurpassRankPresenter>(), SurpassRankView {
    /**
     * 荣誉榜列表
     */
    lateinit var adapter: HonorListAdapter
    /**
     * 是否为连麦
     */
    var isSolo: Boolean = false
    /**
     * 是否在直播播放页
     */
    var isLiving: Boolean = false
    /**
     * 榜单类型
     */
    var rankType: Int = 0
    /**
     * 超越富豪榜单
     */
    private var surpassDialog: SpikeRankDialog? = null
    /**
     * 确认超越弹窗
     */
    var confirmDialog: RankSuccessDialog? = null
    /**
     * 超越大神弹窗
     */
    private var spikeDialog: SpikeDialog? = null


    /**
     * This same list object is given to the adapter in initData, and setContributors refills it in
     * place, so the adapter always reads the current rows.
     */
    private var entities: ArrayList<ContributorListBean> = ArrayList()
    /**
     * 主播ID
     */
    var userName: String = ""
    /**
     * 当前排名
     */
    private var rankNumber: String = ""
    /**
     * 直播ID
     */
    private var vid: String = ""

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_honor_list)
        // initView runs before initData, and initData fills userName from the intent, so the load
        // below uses the real name with the starting rankType of 0.
        initView()
        initData()
        presenter.loadContributors(userName, "0", rankType)
    }

    override fun showRank(bean: ContributorBean?) {
        // A null bean is ignored and leaves the rank bar as it was.
        bean?.let { bindRank(bean) }
    }


    private fun initData() {
        userName = intent.getStringExtra("userName") ?: ""
        isSolo = intent.getBooleanExtra("mIsSolo", false)
        isLiving = intent.getBooleanExtra("mIsLiving", false)
        vid = intent.getStringExtra("vid") ?: ""
        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = HonorListAdapter()
        adapter.items = entities
        adapter.contributorClickListener = object : HonorListAdapter.ContributorClickListener {
            override fun onContributorClick(bean: ContributorListBean) {
                //查看贡献富豪信息
                presenter.loadSurpassInfo(userName, bean.user.name, 0)
            }
        }
        adapter.itemClickListener = object : HonorListAdapter.ItemClickListener {
            override fun onItemClick(i: Int) {
                // The adapter's position is used directly as an index into entities, so its rows
                // must stay in the same order as this list.
                val entity = entities[i]
                if (!TextUtils.isEmpty(entity.user.name)) {

                    // Solo rooms, and the host viewing their own live room, stop here; otherwise a
                    // profile opens only for a visible user who is not the current user.
                    if (isSolo) { //连麦
                        return
                    } else if (userName == YZBApplication.getCurrentUser().getName() && this@HonorListActivity.isLiving) { //直播间连送记录不响应主播
                        return
                    }
                    if (!TextUtils.isEmpty(entity.user.name) && !entity.user.stealth && entity.user.name != YZBApplication.getCurrentUser().getName()) {
                        val intent = Intent(context, UserCenterActivity::class.java)
                        intent.putExtra("EXTRA_NAME", entity.user.name)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }

                }

            }
        }
        recycler_view.adapter = adapter
    }

    private fun bindRank(entity: ContributorBean) {
        // Keeps the ShareUtils.isNumeric result for rankDesc; onClick compares it with "1" to
        // choose between the spike dialog and a reload.
        rankNumber = ShareUtils.isNumeric(entity.rankDesc)
        // The bar is shown only when the viewer is not the host (or userName is empty) and the
        // room is not solo.
        if (TextUtils.isEmpty(userName) || userName != YZBApplication.getCurrentUser().getName()) {
            if (!isSolo) {//如果是连麦直播间 不显示排名条
                rl_rank_layout.visibility = View.VISIBLE
            } else {
                rl_rank_layout.visibility = View.GONE
            }
        } else { //在主播的个人详情不显示排名条
            rl_rank_layout.visibility = View.GONE
        }
        // A rank above 0 means the viewer is listed; otherwise rankNumber is cleared, so onClick
        // will not take the "1" branch.
        if (entity.rank > 0) { //上榜
            tv_contributor_value.text = String.format(getString(R.string.rice_rank_count), entity.rankScore)
            val text = entity.rankDesc
            // With a non-empty rankNumber, the numbers in rankDesc are drawn in a second color;
            // otherwise the whole text is drawn in one color.
            if (!TextUtils.isEmpty(rankNumber)) {
                ShareUtils.highlightNumbers(this, tv_contributor_rank, text, R.color.color_3, R.color.pk_color,
                        -1)
            } else {
                tv_contributor_rank.text = text
                tv_contributor_rank.setTextColor(resources.getColor(R.color.color_3))
            }
        } else { //未上榜
            rankNumber = ""
            tv_contributor_rank.setText(R.string.not_on_the_list)
            tv_contributor_value.setText(R.string.hurry_to_brush_gift)
        }

    }


    private fun initView() {
        spikeCheck.setOnClickListener(this)
        // Load-more is off, so only a pull reloads the list, always from page "0" with the current
        // rankType.
        smart_refresh_layout.setEnableLoadMore(false)
        smart_refresh_layout.setOnRefreshListener(OnRefreshListener { refreshLayout -> presenter.loadContributors(userName, "0", rankType) })
    }

    override fun setRefreshing(refreshing: Boolean) {
        super.setRefreshing(refreshing)
        // finishRefresh is called whatever value the flag has, so the spinner stops both on start
        // and on end.
        smart_refresh_layout.finishRefresh()
    }

    override fun setContributors(list: MutableList<ContributorListBean>?) {
        list?.let {
            // A null list keeps the old rows, but an empty list clears them.
            entities.clear()
            entities.addAll(it)
            adapter.notifyDataSetChanged()
        }

    }

    override fun showSurpassInfo(b: SurpassInfoEntity?, rankName: String) {
        if (surpassDialog == null) {
            // The dialog is created once, on first use, and reused after that.
            surpassDialog = SpikeRankDialog(this)
        }
        // Extra fields for the dialog: the host name, the rank name and type "0", passed on
        // together with vid.
        val ext = HashMap<String, String>()
        ext.put("anchorName", userName)
        ext.put("rankName", rankName)
        ext.put("type", 0.toString())
        surpassDialog?.showSpikeRank(b?.anchorName, b?.needEcoin!!, b.currentEcoin, 0, ext, vid)
        surpassDialog?.setSpikeListener {
            // In a live room with needEcoin of at least 2000 (e.g. 2500), the list reloads at
            // once. Below that (e.g. 1500), or outside a live room, a confirmation dialog shows
            // first and the reload waits for its dismissal. Both paths end with rankType 0, the
            // box checked and spike mode off in the adapter.
            if (this@HonorListActivity.isLiving && b?.needEcoin!! >= 2000) {
                rankType = 0
                adapter.spikeEnabled = false
                spikeCheck.isChecked = true
                this@HonorListActivity.spikeCheck.text = getString(com.prirara.renrovia.R.string.spike_rank)
                presenter.loadContributors(this@HonorListActivity.userName, "0", rankType)
            } else {
                if (confirmDialog == null) {
                    confirmDialog = RankSuccessDialog(this)
                }
                // The dismiss listener is set again on each call and replaces the previous one.
                confirmDialog?.setDismissListener {
                    rankType = 0
                    spikeCheck.isChecked = true
                    this@HonorListActivity.spikeCheck.text = getString(com.prirara.renrovia.R.string.spike_rank)
                    adapter.spikeEnabled = false
                    presenter.loadContributors(this@HonorListActivity.userName, "0", rankType)
                }
                confirmDialog?.show()
            }
        }

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            com.prirara.renrovia.R.id.spikeCheck -> {
                // At rank "1", a dialog opens and the box is forced back to checked, with no
                // reload.
                if ("1" == rankNumber) {
                    rankType = 0
                    if (spikeDialog == null) {
                        spikeDialog = SpikeDialog(this)
                    }
                    spikeDialog?.show()
                    spikeCheck.isChecked = true
                } else {
                    // isChecked already holds the new state after the click: checked gives type 0,
                    // and unchecked gives type 1 with the other label.
                    if (spikeCheck.isChecked) { //超越大神
                        rankType = 0
                        spikeCheck.text = getString(com.prirara.renrovia.R.string.spike_rank)
                    } else {
                        rankType = 1
                        spikeCheck.text = getString(com.prirara.renrovia.R.string.think_again)
                    }
                    presenter.loadContributors(userName, "0", rankType)
                    // Spike mode in the adapter is the inverse of the box, and rows redraw at once
                    // while the reload is still in flight.
                    adapter.spikeEnabled = !spikeCheck.isChecked
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }


}
