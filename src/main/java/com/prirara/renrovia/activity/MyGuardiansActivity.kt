/*
 * Shows a paged list of the guardian relationships the current user holds and lets the user renew
 * one of them. The pull-to-refresh layout drives loading: onRefresh resets the cursor and replaces
 * the adapter's list, while onLoadMore appends from the cursor the previous response returned, and
 * both use the shared page field and a page size of 20. Tapping a row opens the user center for
 * that entry, and tapping its renewal button runs buyGuard. After a successful renewal, buyGuard
 * waits one second on the main-thread handler, then triggers a new refresh and an assets fetch.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.LoadingResponseObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.AvatarView
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.GuardianLevelView
import com.brivatix.ui.view.UserLevelView
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.model.AssetsModel
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.BuyGuardResultEntity
import com.renrovia.network.bean.GuardUserEntity
import com.renrovia.network.bean.GuardUserInfoArrayEntity
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.ActivityMyGuardiansBinding
import guardian.GuardianRepository
import purchase.GuardPurchaseRepository
import screen.ScreenAdapter
import session.UserSession
import com.renrovia.common.util.DateFormatter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.listener.OnItemClickListener
class MyGuardiansActivity : XBaseActivity(), OnRefreshLoadMoreListener, OnItemClickListener, OnItemChildClickListener {
    companion object Launcher {
        /**
         * Does nothing when activity is null; otherwise it opens this screen from that activity
         * with a plain intent.
         */
        fun start(activity: Activity?) {
            activity?.run {
                val intent = Intent(this, MyGuardiansActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private lateinit var binding: ActivityMyGuardiansBinding

    /**
     * Cursor sent with the next request. It is set to 0 on refresh and afterwards taken from the
     * response's next field, so it is never incremented locally.
     */
    private var page: Int = 0
    /**
     * Scoped to this activity and created lazily, so it is first built when a renewal succeeds and
     * fetchAssets runs.
     */
    private val assetsModel: AssetsModel by lazy {
        ViewModelProvider(this).get(AssetsModel::class.java)
    }
    private val adapter: MyGuardiansAdapter = MyGuardiansAdapter()
    /**
     * Bound to the main looper so the delayed reload after a renewal touches views on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend under the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // create view
        binding = ActivityMyGuardiansBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置屏幕适配
        ScreenAdapter.adapt(this)
        // config toolBar
        binding.toolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        // config refreshView
        binding.refreshView.setEnableRefresh(true)
        // Load-more stays off until a refresh returns a full page of 20 items.
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setOnRefreshLoadMoreListener(this)
        // config recyclerView
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = this@MyGuardiansActivity.adapter
        }
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener(this)
        // load data
        binding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before the request so a refresh always asks for the first page, even after several
        // load-more calls.
        page = 0
        GuardianRepository.getGuardUsers(
            UserSession.getUserId(),
            page,
            20
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            ResponseObserver<GuardUserInfoArrayEntity, Any>() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
                // The spinner is stopped on error and on fail alike; the current list and cursor
                // stay as they were.
                refreshLayout.finishRefresh()
            }

            override fun onSuccess(t: GuardUserInfoArrayEntity) {
                page = t.next
                adapter.setList(t.list)
                // Full page means more may exist: 20 items enables load-more, while 13 items
                // disables it.
                binding.refreshView.setEnableLoadMore(20 <= t.list.size)
                refreshLayout.finishRefresh()
            }

            override fun onFail(response: FailResponse<Any>) {
                refreshLayout.finishRefresh()
            }
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses the cursor stored by the last success. After a failure page is unchanged, so the
        // next load-more asks for the same page again.
        GuardianRepository.getGuardUsers(
            UserSession.getUserId(),
            page,
            20
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            ResponseObserver<GuardUserInfoArrayEntity, Any>() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
                refreshLayout.finishLoadMore(false)
            }

            override fun onSuccess(t: GuardUserInfoArrayEntity) {
                page = t.next
                adapter.addData(t.list)
                // A short page ends paging. For example, 7 items marks no more data; exactly 20
                // keeps load-more available.
                if (20 > t.list.size) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore(true)
            }

            override fun onFail(response: FailResponse<Any>) {
                refreshLayout.finishLoadMore(false)
            }
        })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItemOrNull returns null for a position outside the list, and the click is then
        // ignored.
        val entity = this.adapter.getItemOrNull(position)
        when (view.id) {
            // Only btn_renewal is registered as a child click id in the adapter's init, so this is
            // the single branch that can match.
            R.id.btn_renewal -> {
                entity?.run {
                    buyGuard(position, this)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = this.adapter.getItemOrNull(position)
        entity?.run {
            // Passes the entry's name field to the user center screen.
            UserCenterActivity.start(this@MyGuardiansActivity, name)
        }
    }

    private fun buyGuard(position: Int, guard: GuardUserEntity) {
        // Sends the entry's guardianId and its name field. The observer shows the base class's
        // loadingDialog while the request is in flight.
        GuardPurchaseRepository.buyGuard(
            guard.guardianId,
            guard.name,
            guard.name
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            LoadingResponseObserver<BuyGuardResultEntity>(loadingDialog) {
            override fun onFailure(response: BaseResponse<BuyGuardResultEntity>?) {
                val code = response?.code
                // Both insufficient-balance codes show the same balance toast; any other code
                // shows the server message, which is null when response is null.
                when {
                    code == "E_ECOIN_NOT_ENOUGH" -> {//余额不足
                        ToastUtil2.show(applicationContext, "余额不足")
                    }
                    code == "E_USER_ASSETS_ECOIN_NOT_ENOUGH" -> {//余额不足
                        ToastUtil2.show(applicationContext, "余额不足")
                    }
                    else -> {
                        ToastUtil2.show(applicationContext, response?.message)
                    }
                }
            }

            override fun onException(e: Throwable) {
                e.printStackTrace()
                ToastUtil2.show(applicationContext, "续费异常，请稍后重试。")
            }

            override fun onResult(entity: BuyGuardResultEntity) {
                //续费守护成功
                ToastUtil2.show(applicationContext, "续费守护成功")
                // Waits 1000 ms before reloading. The refresh rebuilds the list with the new
                // expiry, and fetchAssets updates the shared assets model.
                handler.postDelayed({
                    binding.refreshView.autoRefresh()
                    assetsModel.fetchAssets()
                }, 1000)

            }
        })
    }

    /**
     * Constructed with no initial data, so the empty view set in init is shown until the first
     * refresh fills the list.
     */
    inner class MyGuardiansAdapter : BaseQuickAdapter<GuardUserEntity, BaseViewHolder>
    (R.layout.item_my_guardians, null) {
        init {
            setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.getInstance(),
                    R.mipmap.ic_empty_guardian, "你还没有守护任何人哦"
                )
            )
            addChildClickViewIds(R.id.btn_renewal)
        }

        override fun convert(holder: BaseViewHolder, item: GuardUserEntity) {
            // Days left until expireTime; this number goes into the highlighted part of the time
            // line.
            val day = DateFormatter.remainingDays(item.expireTime)
            var guardianTypeText = Color.parseColor("#888888")
            val builder = AgreementTextBuilder()
            var guardianBg = R.mipmap.ic_guard_frame_1
            // Types 1, 2 and 3 each pick a frame image and a label. Any other value keeps frame 1
            // and adds no label, so the text starts directly with the expiry phrase.
            when (item.guardianType) {
                2 -> {
                    guardianBg = R.mipmap.ic_guard_frame_2
                    val textColor = ClickableText("一生守护").setColor(guardianTypeText)
                    builder.append(textColor)
                }
                3 -> {
                    guardianBg = R.mipmap.ic_guard_frame_3
                    val textColor = ClickableText("珍爱守护").setColor(guardianTypeText)
                    builder.append(textColor)
                }
                1 -> {
                    guardianBg = R.mipmap.ic_guard_frame_1
                    val textColor = ClickableText("默默守护").setColor(guardianTypeText)
                    builder.append(textColor)
                }
            }
            guardianTypeText = Color.parseColor("#888888")
            val textColor = ClickableText("到期还有").setColor(guardianTypeText)
            builder.append(textColor)
            // Only the day count gets the accent color; the surrounding words use the gray held in
            // guardianTypeText.
            val timeColor = ClickableText(day.toString()).setColor(Color.parseColor("#FF5382"))
            builder.append(timeColor)
            val dayColor = ClickableText("天").setColor(guardianTypeText)
            builder.append(dayColor)
            // getViewOrNull skips a view that the row layout lacks instead of throwing.
            holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(item.logoUrl)
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_guard_frame)?.setImageResource(guardianBg)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
            holder.getViewOrNull<UserLevelView>(R.id.user_level_view)?.setLevel(
                false,
                item.level
            )
            holder.getViewOrNull<GuardianLevelView>(R.id.guardian_level_view)?.setLevel(
                item.guardianType,
                item.guardianLevel
            )
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.run {
                // Writes the assembled label, expiry phrase, day count and unit into tv_time in
                // that order.
                builder.into(this)
            }
        }
    }
}
