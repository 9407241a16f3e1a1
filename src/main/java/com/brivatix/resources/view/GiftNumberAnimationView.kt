/*
 * Queues gift count animations and plays them in two item views, merging repeats of the same gcid.
 * show() looks up the GiftItem on an IO thread, then on the main thread either updates a visible
 * slot whose gcid matches or queues the gift and fills idle slots. animationQueue is shared state:
 * addOrUpdateEntity writes it and getGiftQueueFirst drains it, both under the view's lock. Each
 * item view reports back through onHidden, which pulls the next queued gift.
 */
package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.resources.databinding.ViewGiftNumberAnimationBinding
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.renrovia.common.util.LogUtil
import entity.GiftItem
import io.reactivex.rxkotlin.subscribeBy
import java.io.Serializable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class GiftNumberAnimationView : ConstraintLayout, GiftNumberAnimationItemView.GiftNumberAnimationListener {
    /**
     * Holds one queued gift's display data; addOrUpdateEntity only sets endCount, so startCount
     * stays at its default of 1.
     */
    class AnimationParamsEntity : Serializable {
        var gcid: String? = null
        var ls: Boolean = false
        var avatar: String? = null
        var name: String? = null
        var nickname: String? = null
        var startCount: Int = 1
        var endCount: Int = 1
        var dbResourcesGiftEntity: GiftItem? = null
    }


    /**
     *  禮物動畫對列（同樣的禮物合併為一個，其餘的放入對列中等待）
     *  key 為gcid與傳進來的id相同的則合併
     */
    private val animationQueue = LinkedHashMap<String, AnimationParamsEntity>()
    /**
     * Inflated into this layout, so firstItemView and secondItemView exist before the constructor
     * registers listeners.
     */
    private val binding = ViewGiftNumberAnimationBinding.inflate(LayoutInflater.from(context), this, true)
    private val giftEntityCache = HashMap<Int, GiftItem>()

    constructor(context: Context) : this(context, null)
    /**
     * Registering this class on both slots is what lets onHidden start the next queued gift.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.firstItemView.setIGiftNumberAnimationListener(this)
        binding.secondItemView.setIGiftNumberAnimationListener(this)
    }


    @Synchronized
    private fun getGiftQueueFirst(): AnimationParamsEntity? {
        // LinkedHashMap keeps insertion order, so this removes and returns the oldest entry; an
        // entry whose count was updated keeps its original place.
        val iterator = animationQueue.iterator()
        if (iterator.hasNext()) {
            val item = iterator.next()
            iterator.remove()
            return item.value
        }
        return null
    }

    @Synchronized
    private fun addOrUpdateEntity(
        gcid: String?,
        ls: Boolean,
        avatar: String?,
        name: String?,
        nickname: String?,
        count: Int,
        giftItem: GiftItem?
    ) {
        // A null or empty gcid gets the current time in milliseconds as its key, so such gifts
        // rarely merge; two arriving in the same millisecond would share a key. The stored gcid is
        // this key, not the null.
        val key = gcid.let {
            if (it.isNullOrEmpty()) {
                System.currentTimeMillis().toString()
            } else{
                it
            }
        }

        val entity = AnimationParamsEntity().apply {
            this.ls = ls
            this.gcid = key
            this.name = name
            this.avatar = avatar
            this.nickname = nickname
            this.endCount = count
            this.dbResourcesGiftEntity = giftItem
        }

        // For example, if gcid "x" is queued with count 3 and then arrives with count 5, the same
        // entry is kept and endCount becomes 5; avatar, name and other fields stay as first added.
        if (animationQueue.containsKey(key).not()) {// 如果動畫對列中沒有該gcid的禮物，則添加進佇列
            LogUtil.log("GiftNumberAnimationView2", "add ---- gcid = $gcid  --- ${giftItem?.describe()} -- $count")
            animationQueue[key] = entity
        } else {// 如果動畫對列中有該gcid，則直接更新禮物count
            LogUtil.log("GiftNumberAnimationView2", "update ---- gcid = $gcid  -- $count")
            val animationParamsEntity = animationQueue[key]
            animationParamsEntity?.apply {
                this.endCount = count
                animationQueue[key] = this
            }
        }
    }

    /**
     * Fills idle slots in order, first then second, and each fill removes one entry; with an empty
     * queue nothing changes.
     */
    private fun playNextGift() {
        // 檢查第一個GiftNumberAnimationItemView是否在顯示，若不是則從對列中取出一個來顯示
        if (binding.firstItemView.isShowing().not()) {
            getGiftQueueFirst()?.let {
                binding.firstItemView.show(it)
            }
        }

        // 檢查第二個GiftNumberAnimationItemView是否在顯示，若不是則從對列中取出一個來顯示
        if (binding.secondItemView.isShowing().not()) {
            getGiftQueueFirst()?.let {
                binding.secondItemView.show(it)
            }
        }
    }

    fun show(
        gcid: String?,
        ls: Boolean,
        avatar: String?,
        name: String?,
        nickname: String?,
        giftId: Int,
        count: Int
    ) {
        // Written on the IO thread in doOnNext and read later on the main thread in onNext.
        var giftItem: GiftItem? = null
        // Checks giftEntityCache first and falls back to DBResourcesGiftRepository.getGift, then
        // switches to the main thread to touch the views.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // 先從快取取禮物資料，沒有則查資料庫
                    giftItem = giftEntityCache[giftId]
                    if (giftItem == null) {
                        giftItem = DBResourcesGiftRepository.getGift(giftId)
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            playNextGift()
                        },
                        onNext = {
                            LogUtil.log("GiftNumberAnimationView", "show   gcid1 = ${binding.firstItemView.getGcid()}  gcid = $gcid   count = $count")
                            // 處理第一個GiftNumberAnimationItemView
                            if (gcid != null && binding.firstItemView.isShowing() && gcid == binding.firstItemView.getGcid()) {
                                LogUtil.log("GiftNumberAnimationView", "mViewBinding.giftNumberAnimationItemView1.update($gcid, $count)")
                                binding.firstItemView.updateCount(gcid, count)
                                return@subscribeBy
                            }
                            // 處理第2個GiftNumberAnimationItemView
                            if (gcid != null && binding.secondItemView.isShowing() && gcid == binding.secondItemView.getGcid()) {
                                LogUtil.log("GiftNumberAnimationView", "mViewBinding.giftNumberAnimationItemView2.update($gcid, $count)")
                                binding.secondItemView.updateCount(gcid, count)
                                return@subscribeBy
                            }

                            // 如果都不符合，則把禮物放入動畫對列中等待播放
                            giftItem?.let { g ->
                                addOrUpdateEntity(gcid, ls, avatar, name, nickname, count, g)
                            }

                            // 嘗試播放下一個gift
                            playNextGift()
                        })
    }

    override fun onShown(giftNumberAnimationItemView: GiftNumberAnimationItemView) {

    }

    /**
     * A slot that has finished hiding is free, so the next queued gift is pulled into it.
     */
    override fun onHidden(giftNumberAnimationItemView: GiftNumberAnimationItemView) {
        playNextGift()
    }
}
