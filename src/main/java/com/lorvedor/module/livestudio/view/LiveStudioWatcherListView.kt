/*
 * A horizontal strip of watchers, kept sorted by watcherComparator after each add, re-rank and
 * init. initWatcherList replaces the adapter. addWatchers and removeWatchers change the adapter's
 * own data list by name, and updateRanks rebuilds it with new values wrapped around the existing
 * watchers. getWatcherList and getLocalUserInfo read the current adapter data, the second one on
 * an IO thread. Item taps pass the watcher's name to the registered CommentEditorListener, and
 * showSensitiveTip shows a resend dialog.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.brivatix.ui.dialog.CustomCenterDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioWatcherListBinding
import com.lorvedor.sdk.viewlibrary.interfaces.UUI
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.ContributorBean
import io.reactivex.rxkotlin.subscribeBy
import session.UserSession.UserInfo
import java.util.Collections

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.chad.library.adapter.base.listener.OnItemClickListener
class LiveStudioWatcherListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), OnItemClickListener {

    /**
     * Every Watcher getter delegates to the wrapped watcher except getValue, which returns the
     * given value. This lets updateRanks change a watcher's value without changing the original
     * object.
     */
    private class WatcherWithValue(val watcher: Watcher, private val value: Int) : Watcher {
        override fun getName(): String = watcher.name

        override fun getNickname(): String = watcher.nickname

        override fun getLogoUrl(): String = watcher.logoUrl

        override fun isFollowed(): Boolean = watcher.isFollowed

        override fun getLevel(): Int = watcher.level

        override fun getValue(): Int = value

        override fun getNobleLevel(): Int = watcher.nobleLevel

        override fun getGuardianType(): Int = watcher.guardianType

        override fun getFansGroupType(): Int = watcher.fansGroupType

        override fun getUserPendants(): ArrayList<UUI> = watcher.userPendants

        override fun isStealth(): Boolean = watcher.isStealth

        override fun getVipLevel(): Int = watcher.vipLevel

        override fun getIdentityType(): Int = watcher.identityType

        override fun getRankType(): Int = watcher.rankType
    }

    private val binding = ViewLiveStudioWatcherListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The recycler view gets an adapter only in initWatcherList. Until then, the data methods work
     * on this adapter, which is not shown.
     */
    private var adapter = LiveStudioWatcherListAdapter("")
    private val watcherComparator = ViewColorExt()
    private var userInfoClickListener: CommentEditorListener? = null

    init {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Names are collected in list order, and duplicates are kept.
     */
    private fun getUserNames(list:List<Watcher>):ArrayList<String>{
        val nameList=ArrayList<String>()
        for(a in list){
            nameList.add(a.name)
        }
        return nameList
    }

    /**
     * When names repeat, the last watcher with a given name wins.
     */
    private fun mapByName(list:List<Watcher>):HashMap<String, Watcher>{
        val map=HashMap<String, Watcher>()
        for(a in list){
            map[a.name]=a
        }
        return map
    }

    /**
     * Each displayed watcher is converted in its current sorted order. index is always 0 and
     * canSurpass is always true.
     */
    fun getWatcherList():ArrayList<ContributorBean.ContributorListBean>{
        val list=ArrayList<ContributorBean.ContributorListBean>()
        for(a in adapter.data){
            val bean= ContributorBean.ContributorListBean()
            bean.setIndex(0)
            bean.setCanSurpass(true)
            bean.setValue(a.value.toLong())
            val user= ContributorBean.ContributorUser()
            user.setName(a.name)
            user.setNickname(a.nickname)
            user.setLogoUrl(a.logoUrl)
            user.setNobleLevel(a.nobleLevel)
            user.setGuardianType(a.guardianType)
            user.setVipLevel(a.vipLevel)
            user.setLevel(a.level)
            user.setFansGroupType(a.fansGroupType)
            user.setStealth(a.isStealth)
            // The pendant level comes from the first pendant of type 1. If there is none, no
            // pendant is set.
            for(b in a.userPendants){
                if (1==b.getType()){
                    user.setUserPendant(b.getLevel())
                    break
                }
            }
            // The bean is added before setUser, but it is the same object, so the list entry still
            // ends up with its user.
            list.add(bean)
            bean.setUser(user)
        }
        return list
    }

    /**
     * The adapter data is copied on the calling thread, and the copy is scanned on an IO thread.
     * The listener then gets, on the main thread, the 1-based rank of the watcher whose name
     * equals UserInfo.name, or 0 and null if there is no match. If the name repeats, the last
     * match wins.
     */
    fun getLocalUserInfo(listener: (index: Int, watcher: Watcher?) -> Unit) {
        var rank = 0
        var liveStudioWatcher: Watcher? = null
        val snapshot = adapter.data.toList()
        // just emits a single item, so the listener is called once unless an error occurs.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .doOnNext {
                snapshot.forEachIndexed { index, watcher ->
                    if (UserInfo.name == watcher.name) {
                        rank = index + 1
                        liveStudioWatcher = watcher
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onComplete = {

            }, onNext = {
                listener(rank, liveStudioWatcher)
            })
    }

    /**
     * The caller's list is sorted in place. A new adapter that carries the room id is then
     * attached, with this view as its click listener.
     */
    fun initWatcherList(liveRoomId: String?, watcherList: ArrayList<Watcher>) {
        LogUtil.log("LiveStudioWatcherListView", "initWatcherList : ${watcherList.size}")
        Collections.sort(watcherList, watcherComparator)
        adapter = LiveStudioWatcherListAdapter(liveRoomId)
        adapter.setOnItemClickListener(this)
        binding.recyclerView.adapter = adapter
        adapter.setList(watcherList)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is looked up in this.adapter, not in the adapter parameter, and the position is
        // ignored if it is out of range.
        val thisWatch: Watcher? = this.adapter.getItemOrNull(position)
        if (thisWatch != null) {
            val userThis:String= thisWatch.name ?: return
            LogUtil.log("mLiveStudioWatcherListAdapter","mLiveStudioWatcherListAdapter  click  this = $userThis")
            userInfoClickListener?.onUserInfoClick(userThis)

        }
    }

    /**
     * 更新并刷新观众列表
     */
    fun updateRanks(ranks: HashMap<String, Int>) {
        // An empty map leaves the list and the display unchanged.
        if (ranks.isEmpty()) {
            return
        }
        // Keying by name drops duplicate names. Ranks for names that are not displayed are
        // ignored. For example, {"a": 5} replaces "a" with a wrapper whose value is 5.
        val existMap = mapByName(adapter.data)
        ranks.forEach {
            val watcher = existMap[it.key]
            if (watcher != null) {
                existMap[it.key] = WatcherWithValue(watcher, it.value)
            }
        }
        // HashMap values come out in no set order, so the list has to be sorted again before it is
        // shown.
        val databeanLists = existMap.values.toMutableList()
        Collections.sort(databeanLists, watcherComparator)
        adapter.setList(databeanLists)
        adapter.notifyDataSetChanged()
    }

    /**
     * Incoming watchers whose name is already displayed are skipped. nameList is not updated
     * inside the loop, so repeats within watcherList are all added.
     */
    fun addWatchers(watcherList: ArrayList<Watcher>) {
        val data = adapter.data
        val nameList=getUserNames(data)
        watcherList.forEach {
            if (!nameList.contains(it.name)){
                data.add(it)
            }
        }
        // The adapter's backing list is sorted in place before it is handed back to setList.
        Collections.sort(data, watcherComparator)
        LogUtil.log("kongeee", "userJoin  data = ${data.size}")
        adapter.setList(data)
        adapter.notifyDataSetChanged()
        LogUtil.log("kongeee", "userJoin  data2 = ${adapter.data.size}")
    }

    /**
     * Every displayed watcher whose name appears in watcherList is removed from the adapter data.
     * The remaining order stays the same, so no re-sort is done.
     */
    fun removeWatchers(watcherList: ArrayList<Watcher>) {
        val nameList=getUserNames((watcherList))
        val existList=adapter.data
        val iterator = existList.iterator()
        while (iterator.hasNext()) {
            val watcher = iterator.next()
            if (nameList.contains(watcher.name)){
                iterator.remove()
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setLiveStudioUserInfoClickListener(llistener: CommentEditorListener) {
        userInfoClickListener = llistener
    }

    /**
     * 评论含敏感词的提示：选择重新发送时执行 resend
     */
    fun showSensitiveTip(resend: () -> Unit) {
        // The fragment manager is taken from the context only when that context is a
        // FragmentActivity.
        CustomCenterDialog.Builder((context as? FragmentActivity)?.supportFragmentManager)
            .setMessage("评论含有敏感词")
            .setNegativeButton("取消") { it.dismiss() }
            .setPositiveButton("重新发送") {
                it.dismiss()
                // The dialog is dismissed before resend runs. The cancel button only dismisses it.
                resend()
            }
            .build()
            .show()
    }

}
