/*
 * Shows the throne seat of a live studio and lets the viewer try to grab it. bindData stores the
 * studio params, models and activity, then observes the model's seat data; each update redraws the
 * avatar through updateSeat and refreshes assets. A tap opens FightSeatDialog, whose callback runs
 * onSeatChecked, which refuses in one's own room or seat and otherwise calls requestFight, which
 * checks the coin balance before asking the model to grab the seat. bindData must run before a
 * confirmed tap, because requestFight reads the lateinit models.
 */
package com.lorvedor.module.livestudio.view

import analytics.UMengTracker
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.model.LiveStudioModel
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioChairBinding
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.dialog.MoneyNotEnoughDialog
import com.talteren.bridge.model.AssetsModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.SingleSeatInfoEntity
import com.renrovia.common.lifecycle.ImpLifeCycleObserver
import com.renrovia.common.lifecycle.LifecycleObserverAdapter
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil2

class LiveStudioChairView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), ImpLifeCycleObserver {

    /**
     * Both lateinit models are set only in bindData; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLiveStudioModel: LiveStudioModel

    private lateinit var mAssetsModel: AssetsModel

    private val binding = ViewLiveStudioChairBinding.inflate(LayoutInflater.from(context), this, true)
    private var studioParams: LiveStudioParams? = null
    private var seatInfo: SingleSeatInfoEntity? = null
    private var inOwnRoom: Boolean = false
    private var activity: FragmentActivity? = null

    init {
        // Stays hidden until the first updateSeat call; layout previews show it so the design is
        // visible.
        visibility = View.GONE
        if (isInEditMode) {
            visibility = View.VISIBLE
        }

        setOnClickListener {
            // The tap opens nothing while no activity is bound or after onDestroy cleared it, but
            // the analytics event is still sent.
            activity?.let { showFightDialog(it, inOwnRoom, seatInfo) }
            UMengTracker.onEvent(UMengEvent.UMENG_throne)
        }
    }

    private fun hasEnoughBalance(): Boolean {
        val coinBalance = AssetsModel.getCoin()
        // With no seat data the price counts as 0, so any non-negative balance passes; a balance
        // of 50 against next_ecoin 100 shows the recharge dialog and returns false.
        if (coinBalance < (seatInfo?.next_ecoin ?: 0)) {
            activity?.let {
                MoneyNotEnoughDialog(it.supportFragmentManager,
                                     "你的账户余额不足，请先充值").show()
            }
            return false
        }
        return true
    }

    private fun requestFight() {
        var hasEnoughBalance = hasEnoughBalance()
        if (hasEnoughBalance) {
            seatInfo?.let {
                val mVid = studioParams?.vid
                AppLogger.log("requestFightSeat",
                            "mVid = $mVid  mAnchorName = ${studioParams?.anchorName}  level = ${it.level}  next_ecoin = ${it.next_ecoin}")
                mLiveStudioModel.grabSeat(studioParams?.vid.orEmpty(), studioParams?.anchorName.orEmpty(), it.level, it.next_ecoin)
            }
        }
        // Assets are refreshed whether or not a grab request was sent.
        mAssetsModel.fetchAssets()
    }

    fun updateSeat(seatInfo: SeatInfoEntity?) {

        visibility = VISIBLE
        binding.root.visibility = VISIBLE
        // Only the level1 entry is shown, and its level is set to 1 on the entity itself, so the
        // grab request later sends level 1.
        this.seatInfo = seatInfo?.level1
        this.seatInfo?.level = 1
        // An empty seat hides the avatar and makes ivSeatHg INVISIBLE, so that view keeps its
        // space in the layout.
        if (this.seatInfo == null || TextUtils.isEmpty(this.seatInfo?.name)) {
            binding.avatarView.visibility = GONE
            binding.ivSeatHg.visibility = INVISIBLE
        } else {
            binding.avatarView.visibility = VISIBLE
            binding.ivSeatHg.visibility = VISIBLE
            val isLive_stealth = seatInfo?.level1?.isLive_stealth ?: false
            // Stealth occupants get a fixed drawable instead of their logo.
            if (isLive_stealth) {
                binding.avatarView.setAvatar(R.drawable.ic_stealth_avatar)
            } else {
                binding.avatarView.setAvatar(this.seatInfo?.logourl)
            }
        }
    }

    private fun showFightDialog(context: Context, inOwnRoom: Boolean,
                                seatInfo: SingleSeatInfoEntity?) {
        seatInfo?.run {
            // The seat captured here is the one later compared with the current user; the dialog's
            // callback value is passed on as the last argument.
            FightSeatDialog(context).show(context, inOwnRoom, this) {
                onSeatChecked(inOwnRoom, context, this@run, this@LiveStudioChairView, it)
            }
        }
    }

    private fun onSeatChecked(inOwnRoom: Boolean, context: Context, seatInfo: SingleSeatInfoEntity, parent: LiveStudioChairView,
                              it: SingleSeatInfoEntity) {
        if (inOwnRoom) {
            ToastUtil2.show(context, context.getString(R.string.cant_fight_seat_in_your_room))
        } else {
            val currentUserInfo = AppLocalConfig.getCurrentUserInfo()
            // Ownership is decided only by name; with no current user the names differ unless the
            // seat name is also null.
            if (currentUserInfo?.name != seatInfo.name) {
                parent.requestFight()
            } else {
                ToastUtil2.show(context, context.getString(R.string.your_in_seat_cant_fight))
            }
        }
    }

    fun bindData(lifecycleOwner: LifecycleOwner?, studioParams: LiveStudioParams?,
                 studioModel: LiveStudioModel, assetsModel: AssetsModel, activity: FragmentActivity, inOwnRoom: Boolean) {
        this.studioParams = studioParams
        this.inOwnRoom = inOwnRoom
        this.activity = activity
        lifecycleOwner?.lifecycle?.addObserver(LifecycleObserverAdapter(lifecycleOwner, this))
        this.mLiveStudioModel = studioModel
        this.mAssetsModel = assetsModel
        // Without a lifecycle owner the seat data is never observed, so updateSeat never runs and
        // the view stays hidden.
        lifecycleOwner?.let {
            studioModel.seatInfoData.observe(it, {
                updateSeat(it)
                mAssetsModel.fetchAssets()
            })
        }
    }

    override fun onCreate(owner: LifecycleOwner?) {

    }

    override fun onResume(owner: LifecycleOwner?) {
    }

    override fun onPause(owner: LifecycleOwner?) {
    }

    override fun onStart(owner: LifecycleOwner?) {
    }

    override fun onStop(owner: LifecycleOwner?) {
    }

    override fun onDestroy(owner: LifecycleOwner?) {
        // Drops the activity so that, once this runs, taps and the recharge dialog no longer use
        // it.
        activity = null
    }

}
