/*
 * Shows a pull-to-refresh list of greeting patterns, lets the user pick one, and returns it to the
 * caller as an activity result. selectedPosition and selectedPatter hold the current pick. A click
 * updates them and redraws the old and new rows, and the adapter ticks the row whose id matches
 * selectedPatter. Each successful reload clears the pick and disables confirm until a row is
 * clicked. Callers start the screen with createIntent and read the pick back with parseResult,
 * which share one private extra key.
 */
package com.prirara.renrovia.activity

import screen.ScreenAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.network.bean.AccostPatterEntity
import com.renrovia.network.repository.hibi.DisturbRepository
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityAccostPatterSelectBinding

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
class AccostPatterSelectActivity : XBaseActivity(), OnRefreshListener, OnItemClickListener {

    private lateinit var binding: ActivityAccostPatterSelectBinding

    private val adapter = AccostPatterAdapter()

    /**
     * Kept so that the row ticked before can be redrawn as unticked on the next click.
     */
    private var selectedPosition: Int? = null
    private var selectedPatter: AccostPatterEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivityAccostPatterSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)

        binding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }

        binding.refreshView.setEnableRefresh(true)
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setOnRefreshListener(this)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener(this)

        // Triggers onRefresh, which makes the first load of patterns.
        binding.refreshView.autoRefresh()
        binding.btnConfirm.setOnClickListener {
            // Returns the activity's own launch intent, with the pick added, as the result data.
            // Leaving through the toolbar button sets no result, so the caller gets a cancel and
            // parseResult returns null.
            setResult(Activity.RESULT_OK, intent.putExtra(SELECT_ACCOST_PATTER_ENTITY, selectedPatter))
            finishAfterTransition()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        DisturbRepository.getPatterList(7)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<AccostPatterEntity>, Any>() {
                override fun onError(e: Throwable) {
                    binding.refreshView.finishRefresh()

                }

                override fun onSuccess(body: ArrayList<AccostPatterEntity>) {
                    // The new rows may not contain the old pick, so the selection is reset before
                    // they are bound.
                    selectedPosition = null
                    selectedPatter = null
                    binding.btnConfirm.isEnabled = false
                    adapter.setList(body)
                }

                override fun onFailure(response: FailResponse<Any>?) {

                }

                override fun onComplete() {
                    super.onComplete()
                    binding.refreshView.finishRefresh()
                }
            })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Captured before the update so the row ticked before can be redrawn. Clicking the ticked
        // row again redraws it twice and leaves the selection unchanged.
        val prevPosition = selectedPosition
        this.adapter.getItemOrNull(position)?.run {
            selectedPosition = position
            selectedPatter = this
            binding.btnConfirm.isEnabled = true
        }
        // On the first click there is no earlier row to redraw.
        prevPosition?.run {
            this@AccostPatterSelectActivity.adapter.notifyItemChanged(prevPosition)
        }
        this@AccostPatterSelectActivity.adapter.notifyItemChanged(position)
    }

    inner class AccostPatterAdapter :
        BaseQuickAdapter<AccostPatterEntity, BaseViewHolder>(R.layout.item_accost_patter_list) {
        override fun convert(holder: BaseViewHolder, item: AccostPatterEntity) {
            holder.getViewOrNull<AppCompatCheckBox>(R.id.ck_patter)?.apply {
                this.text = item.key
                // Compares ids rather than positions, so the tick follows the selected entity when
                // rows are bound.
                isChecked = selectedPatter?.id == item.id
            }
        }
    }

    companion object {
        /**
         * Returns the pick only for RESULT_OK with an extra of the right type. A cancel, missing
         * data or an extra of another type gives null.
         */
        fun parseResult(activityResult: ActivityResult): AccostPatterEntity? {
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val extra =
                    activityResult.data?.getSerializableExtra(SELECT_ACCOST_PATTER_ENTITY)
                if (extra is AccostPatterEntity) {
                    return extra
                }
            }
            return null
        }

        fun createIntent(activity: Activity?): Intent {
            return Intent(activity, AccostPatterSelectActivity::class.java)
        }

        private const val SELECT_ACCOST_PATTER_ENTITY = "SELECT_ACCOST_PATTER_ENTITY"
    }
}
