/*
 * Hosts four record lists in a ViewPager2 under a tab strip and opens on the page the caller
 * chose. start puts the page index into the intent, and onCreate clamps it to 0..3 and selects
 * that page before TabLayoutMediator attaches, so the selected tab matches the page. The inner
 * adapter builds each page from a lazily created fragment held through a WeakReference.
 * configureTab titles each tab in that same index order.
 */
package com.talteren.bridge.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talteren.bridge.databinding.ActivityTransactionFlowRecordsBinding
import com.talteren.bridge.fragment.txflow.TransactionFlowConsumeRecordsFragment
import com.talteren.bridge.fragment.txflow.TransactionFlowNectarRecordsFragment
import com.talteren.bridge.fragment.txflow.TransactionFlowRechargeRecordsFragment
import com.talteren.bridge.fragment.txflow.TransactionFlowWithdrawalRecordsFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import screen.ScreenAdapter
import java.lang.ref.WeakReference
import pager.ViewPagerHelper

/**
 *@description：流水记录
 */
class TransactionFlowRecordsActivity : XBaseActivity() {

    companion object {

        /**
         * Titles follow the same index order as createFragment. Any index outside 0..3 gets an
         * empty title, but that cannot happen while getItemCount returns 4.
         */
        private fun configureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = when (position) {
                0 -> {
                    "充值记录"
                }
                1 -> {
                    "金币记录"
                }
                2 -> {
                    "花蜜记录"
                }
                3 -> {
                    "提现记录"
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * Does nothing when activity is null. position is not checked here, so onCreate falls back
         * to page 0 for any value outside 0..3.
         */
        fun start(activity: Activity?, position: Int) {
            activity?.run {
                startActivity(
                    Intent(
                        this,
                        TransactionFlowRecordsActivity::class.java
                    )
                        .putExtra("EXTRA_POSITION", position)
                )
            }
        }
    }

    private lateinit var mViewBinding: ActivityTransactionFlowRecordsBinding
    private lateinit var mTransactionFlowRecordsAdapter: TransactionFlowRecordsAdapter
    /**
     * Start page index, always within 0..3 once onCreate has run.
     */
    private var currentPosition = 0

    //充值记录
    private val mTransactionFlowRechargeRecordsFragment: WeakReference<TransactionFlowRechargeRecordsFragment> by lazy {
        // lazy caches this WeakReference, not the fragment itself. Once the fragment is collected,
        // get() keeps returning null and createFragment uses its fallback.
        WeakReference(
            TransactionFlowRechargeRecordsFragment.newInstance()
        )
    }

    //消费记录
    private val mTransactionFlowConsumeRecordsFragment: WeakReference<TransactionFlowConsumeRecordsFragment> by lazy {
        WeakReference(
            TransactionFlowConsumeRecordsFragment.create()
        )
    }

    //花蜜记录
    private val mTransactionFlowNectarRecordsFragment: WeakReference<TransactionFlowNectarRecordsFragment> by lazy {
        WeakReference(
            TransactionFlowNectarRecordsFragment.create()
        )
    }

    //提现记录
    private val mTransactionFlowWithdrawalRecordsFragment: WeakReference<TransactionFlowWithdrawalRecordsFragment> by lazy {
        WeakReference(
            TransactionFlowWithdrawalRecordsFragment.newInstance()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // XBaseActivity.onCreate also sets this flag, but before super.onCreate; here it is set
        // again after it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        mViewBinding = ActivityTransactionFlowRecordsBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)

        // Defaults to page 0 when the intent carries no position.
        val position = intent.getIntExtra("EXTRA_POSITION", 0)
        // Clamps the index, so a caller passing 5 or -1 opens page 0 while 2 opens page 2.
        currentPosition = if (position in 0..3) {
            position
        } else {
            0
        }

        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        lifecycle.addObserver(mViewBinding.furongTabLayout) // add observer

        mTransactionFlowRecordsAdapter = TransactionFlowRecordsAdapter(this)
        mViewBinding.viewPager2.apply {
            adapter = this@TransactionFlowRecordsActivity.mTransactionFlowRecordsAdapter
            // ViewPager2 keeps pages within 3 of the current one. With 4 pages, every page is at
            // most 3 away, so all four stay alive once created.
            offscreenPageLimit = 3
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Swiping is off, so the page changes only through the tabs or setCurrentItem.
            isUserInputEnabled = false
            // Set without animation and before the mediator attaches, because attach selects the
            // tab at the pager's current item.
            setCurrentItem(currentPosition, false)
        }
        ViewPagerHelper.configure(mViewBinding.viewPager2)
        // The true argument is autoRefresh, so the tabs are rebuilt whenever the adapter's data
        // changes.
        TabLayoutMediator(mViewBinding.furongTabLayout, mViewBinding.viewPager2, true) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    //充值记录
    private fun getRechargeRecords(): WeakReference<TransactionFlowRechargeRecordsFragment> = mTransactionFlowRechargeRecordsFragment

    //消费记录,即金币记录
    private fun getConsumeRecords(): WeakReference<TransactionFlowConsumeRecordsFragment> = mTransactionFlowConsumeRecordsFragment

    //花蜜记录
    private fun getNectarRecords(): WeakReference<TransactionFlowNectarRecordsFragment> = mTransactionFlowNectarRecordsFragment

    //提现记录
    private fun getWithdrawalRecords(): WeakReference<TransactionFlowWithdrawalRecordsFragment> = mTransactionFlowWithdrawalRecordsFragment


    inner class TransactionFlowRecordsAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
        /**
         * Must match the cases in createFragment and configureTab and the 0..3 range that onCreate
         * clamps to.
         */
        override fun getItemCount(): Int = 4

        /**
         * Each position returns its lazily created fragment, and an unknown position gets the
         * recharge fragment. If the weak referent is gone, get() yields null and the elvis returns
         * a new consume-records fragment whatever the position; for example, position 3 would then
         * get a consume-records fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    getRechargeRecords().get()
                }
                1 -> {
                    getConsumeRecords().get()
                }
                2 -> {
                    getNectarRecords().get()
                }
                3 -> {
                    getWithdrawalRecords().get()
                }
                else -> {
                    getRechargeRecords().get()
                }
            } ?: TransactionFlowConsumeRecordsFragment.create()
        }
    }
}
