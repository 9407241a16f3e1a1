/*
 * Bottom dialog that offers play types and, when a game-select callback is given, a grid of games
 * loaded from the server. onViewCreated registers the dialog as the play-center click listener
 * and, only with that callback, reveals the game section and calls loadGames. loadGames fetches on
 * an IO thread, delivers on the main thread, stores the list in AppConfigCache and fills the
 * adapter. A game tap passes a level check, sends tracking for two named games, calls the callback
 * and dismisses; a play-type tap forwards the type and dismisses.
 */
package com.talteren.bridge.dialog

import analytics.UMengTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import api.GameApi
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseBottomDialog
import com.prirara.renrovia.R
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.databinding.DialogPlayBinding
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.view.PlayCenterListView
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.GameEntity
import com.renrovia.network.cache.AppConfigCache

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * 游戏弹框
 */
class PlayDialog constructor(private val manager: FragmentManager,
                             private val url: String?,
                             private val gameSelectListener: ((item: GameEntity) -> Unit)?,
                             private val playClickListener: (playType: PlayCenterListView.PlayType) -> Unit) : BaseBottomDialog(manager),
        PlayCenterListView.PlayCenterItemClickListener {

    /**
     * Created on first use in showGameList, so it only comes into being after a successful load.
     */
    private val mGameListAdapter by lazy { GameListAdapter() }
    /**
     * Assigned in onCreateView; views are reached only from onViewCreated onward, including the
     * asynchronous success callback.
     */
    private lateinit var mViewBinding: DialogPlayBinding

    /**
     * 显示游戏列表
     */
    private fun showGameList(list: ArrayList<GameEntity>) {
        mGameListAdapter.setOnItemClickListener { _, _, position ->
            val item = mGameListAdapter.getItem(position)
            // Example: user level 3 with levelLimit 5 shows the unlock toast and the dialog stays
            // open; level 5 passes, since the check is strictly less-than.
            val currentLevel = NumberUtils.parseInt(AppLocalConfig.getUserInfo()?.userLevel)
            val requireLevel = item.levelLimit
            if (currentLevel < requireLevel) {
                ToastUtil2.showToast(EVBaseNetworkClient.getContext(), "等级达到${requireLevel}级可以解锁")
            } else {
                // Only these two game names send an event; any other game goes straight to the
                // callback.
                when (item.name) {
                    "砸蛋" -> {
                        UMengTracker.onEvent(UMengEvent.golden_egg)
                    }
                    "疯狂马拉松" -> {
                        UMengTracker.onEvent(UMengEvent.crazy_marathon)
                    }
                }
                // The callback runs before the dialog is dismissed.
                gameSelectListener?.invoke(item)
                dismiss()
            }
        }
        mViewBinding.gameList.apply {
            setHasFixedSize(true)
            // Lays the games out five per row.
            layoutManager = GridLayoutManager(context, 5)
            adapter = mGameListAdapter
        }
        // Replaces any earlier items; the click listener above is set again on each call.
        mGameListAdapter.setList(list)
    }

    override fun onPlayTypeClick(playType: PlayCenterListView.PlayType?) {
        // A null type is ignored, but the dialog still closes.
        playType?.let { playClickListener(it) }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogPlayBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.playCenterList.setPlayCenterItemClickListener(this)

        LogUtil.log("PlayDialog", "AppConfig.dialogGameUrl = ${AppConfigCache.getDialogGameUrl()}")
//          没有游戏列表的入口
        gameSelectListener?.run {
            mViewBinding.gameTitleText.visibility = View.VISIBLE
            mViewBinding.gameList.visibility = View.VISIBLE
            loadGames(url)
        }
    }


    /**
     * 游戏列表接口
     */
    private fun loadGames(url: String?) {
        GameApi.getGameList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<ArrayList<GameEntity>, Any>() {
                    // Fail and error are both ignored, so the game section stays visible with an
                    // empty grid.
                    override fun onFail(response: FailResponse<Any>?) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSuccess(t: ArrayList<GameEntity>) {
                        AppConfigCache.setGameList(t)
                        showGameList(t)
                    }
                })
    }

    /**
     * Binds each GameEntity's iconUrl through Glide and its name into item_play_list; views absent
     * from the layout are skipped by getViewOrNull.
     */
    class GameListAdapter() : BaseQuickAdapter<GameEntity, BaseViewHolder>(R.layout.item_play_list, null) {
        override fun convert(holder: BaseViewHolder, item: GameEntity) {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.let { iv_icon ->
                Glide.with(iv_icon).load(item.iconUrl).into(iv_icon)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.let { tv_title ->
                tv_title.text = item.name
            }
        }
    }
}
