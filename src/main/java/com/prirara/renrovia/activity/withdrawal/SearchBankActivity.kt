/*
 * Lets the user search bank branches by keyword for a given card number and returns the chosen
 * branch to the caller. A search from the keyboard action or the search button stores the trimmed
 * keyword and triggers the refresh layout. Its onRefresh then loads page 1 and replaces the list,
 * and onLoadMore fetches later pages, which a nested observer appends. The page number, keyword
 * and card number are fields read by both kinds of request. A refresh resets the page to 1, and a
 * failed load-more rolls it back. Callers build the launch intent with createIntent and read the
 * chosen branch from the result with getBranchFromResult.
 */
package com.prirara.renrovia.activity.withdrawal

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.EmptyView
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.ChatListHelper
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.BankBranchInfoEntity
import com.renrovia.network.bean.BankBranchListEntity
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivitySearchBankBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import screen.ScreenAdapter
import bank.BankRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
@StabilityInferred(parameters = 0)
class SearchBankActivity : XBaseActivity(), OnRefreshLoadMoreListener, TextView.OnEditorActionListener,
    OnItemClickListener {

    companion object {

        private const val EXTRA_BANK_CARD_NO = "EXTRA_BANK_CARD_NO"
        private const val EXTRA_SELECT_BANK = "EXTRA_SELECT_BANK"

        /**
         * Only the card number is passed, and it goes unchanged into every search request; null is
         * allowed and is read back as null in onCreate.
         */
        fun createIntent(activity: Activity?, bankCardNo: String?): Intent {
            return Intent(activity, SearchBankActivity::class.java)
                .putExtra(EXTRA_BANK_CARD_NO, bankCardNo)
        }

        /**
         * Returns the branch only when the result is RESULT_OK and the extra is a
         * BankBranchInfoEntity; a cancelled result, missing data or another type gives null.
         */
        fun getBranchFromResult(activityResult: ActivityResult): BankBranchInfoEntity? {
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val data = activityResult.data?.getSerializableExtra(EXTRA_SELECT_BANK)
                if (data is BankBranchInfoEntity) {
                    return data
                }
            }

            return null
        }

    }

    private lateinit var mViewBinding: ActivitySearchBankBinding
    private val adapter = SearchBankAdapter()
    private var bankCardNo: String? = null
    private var keyword: String? = null
    /**
     * Current page, counted from 1: onRefresh sets it to 1, onLoadMore increments it before
     * requesting, and a failed load-more decrements it so the next attempt asks for the same page.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mViewBinding = ActivitySearchBankBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)
        bankCardNo = intent.getStringExtra(EXTRA_BANK_CARD_NO)
        mViewBinding.backImageView.setOnClickListener(::onBackClick)
        mViewBinding.searchEditText.setOnEditorActionListener(this)
        mViewBinding.searchTextView.setOnClickListener(::onSearchClick)
        mViewBinding.refreshView.setEnableRefresh(true)
        // Load-more stays off until a refresh returns a non-empty first page, so scrolling cannot
        // request page 2 before any search has succeeded.
        mViewBinding.refreshView.setEnableLoadMore(false)
        mViewBinding.refreshView.setOnRefreshLoadMoreListener(this)
        mViewBinding.recyclerView.setHasFixedSize(true)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        mViewBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        ChatListHelper.showSoftInput(mViewBinding.searchEditText)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchBank()
            true
        } else {
            false
        }
    }

    private fun onBackClick(view: View) {
        finishAfterTransition()
    }

    private fun onSearchClick(view: View) {
        searchBank()
    }

    private fun searchBank() {
        // Example: "  abc " is stored as "abc"; input of only spaces trims to empty, shows a toast
        // and starts no request.
        keyword = mViewBinding.searchEditText.text.toString().trim()

        if (keyword.isNullOrEmpty()) {
            ToastUtil2.showToast(
                applicationContext,
                "请输入开户行名称"
            )
            return
        }

        // autoRefresh goes through the refresh listener, so the actual request runs in onRefresh
        // using the keyword just stored.
        mViewBinding.refreshView.autoRefresh()
        ChatListHelper.hideSoftInput(mViewBinding.searchEditText)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The parameter named adapter shadows the field, so this.adapter is used; getItemOrNull
        // skips a position that no longer has an item.
        val listItem = this.adapter.getItemOrNull(position)
        if (listItem != null) {
            // The branch is put on the activity's own launch intent and returned as the result
            // under the same key that getBranchFromResult reads.
            intent.putExtra(EXTRA_SELECT_BANK, listItem)
            setResult(Activity.RESULT_OK, intent)
            finishAfterTransition()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request so the call asks for the next page; for example, after
        // the first page has loaded, this request uses page 2.
        page++
        BankRepository.searchBankBranches(bankCardNo, keyword, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchBankListObserver(refreshLayout, this))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        BankRepository.searchBankBranches(bankCardNo, keyword, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BankBranchListEntity, Any>() {

                override fun onFinish() {
                    super.onFinish()
                    // Stops the refresh indicator from the finish callback, after the base class's
                    // own finish handling.
                    refreshLayout.finishRefresh()
                }

                override fun onSuccess(t: BankBranchListEntity) {
                    val listItems = t.list
                    adapter.setList(t.list)
                    // Example: an empty or null list keeps load-more off, while a non-empty one
                    // turns it on so the next scroll calls onLoadMore with page 2.
                    mViewBinding.refreshView.setEnableLoadMore(!listItems.isNullOrEmpty())
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.showToast(applicationContext, response?.message)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    // Appends the next page, or marks that there is no more data when the page is empty.
    private class SearchBankListObserver(
        private val refreshLayout: RefreshLayout,
        private val activity: SearchBankActivity
    ) : ResponseObserver<BankBranchListEntity, Any>() {

        override fun onError(e: Throwable) {
            e.printStackTrace()
            // Rolls back the increment made in onLoadMore so a later load-more requests the same
            // page number again.
            activity.page--
            refreshLayout.finishLoadMore()
        }

        override fun onSuccess(t: BankBranchListEntity) {
            val listItems = t.list
            if (listItems.isNullOrEmpty()) {
                // An empty page ends paging by marking the layout as having no more data; the page
                // number is not rolled back in this case.
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                activity.adapter.addData(listItems)
                refreshLayout.finishLoadMore()
            }
        }

        override fun onFail(response: FailResponse<Any>?) {
            // Same rollback as onError, so a failed response does not skip a page.
            activity.page--
            refreshLayout.finishLoadMore()
        }
    }

    inner class SearchBankAdapter :
        BaseQuickAdapter<BankBranchInfoEntity, BaseViewHolder>(R.layout.item_search_bank_list) {

        init {
            // The adapter shows this view when it holds no items, for example after a search with
            // no matches.
            setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.getInstanceLazy(),
                    R.mipmap.ic_empty_default,
                    "暂无数据",
                )
            )
        }

        override fun convert(holder: BaseViewHolder, item: BankBranchInfoEntity) {
            // Shows the branch name when present and falls back to the bank name otherwise; for
            // example, an empty branchname displays bankname.
            val bankBranchName = if (!item.branchname.isNullOrEmpty()) {
                item.branchname
            } else {
                item.bankname
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_bank_name)?.text = bankBranchName
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_bank_no)?.text =
                String.format("开户行行号：%s", item.number)
        }

    }
}
