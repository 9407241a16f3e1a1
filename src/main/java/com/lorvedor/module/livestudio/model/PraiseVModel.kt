/*
 * Holds the like and heat-card data for a live room in praiseInfo and sends like requests to the
 * server. fetchLivingInfo and refreshPraiseInfo both post to praiseInfo and save thumbsUpReward
 * per anchor in AppLocalConfig. praiseHost reads that saved number to decide whether to spend heat
 * cards. submitPraise and praiseWithHotCard refresh the info after success, and
 * submitPraiseQuietly does not. Each public method returns without a request when anchorId or
 * roomId is null or empty, and request failures are only logged.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.LivingInfoBean
import com.renrovia.network.bean.LivingInfoData
import com.renrovia.network.repository.hibi.LivingRepository
import com.renrovia.network.repository.hibi.PraiseRepository
import analytics.UMengTracker

/**
 * 点赞视图模型
 * 管理点赞相关的数据和操作，包括点赞信息刷新、点赞提交、热度卡点赞等
 */
class PraiseVModel : ViewModel() {

    /**
     * Updates go through postValue, so the observer callbacks may run on any thread.
     */
    val praiseInfo = MutableLiveData<LivingInfoData>()

    /**
     * 获取直播间点赞信息
     * @param anchorId 主播ID
     * @param roomId 房间ID
     */
    fun fetchLivingInfo(anchorId: String?, roomId: String?) {
        if (anchorId.isNullOrEmpty() || roomId.isNullOrEmpty()) return
        LivingRepository.fetchLivingInfo(anchorId, roomId).subscribe(object : ResponseObserver<LivingInfoData, Any>() {
            override fun onSuccess(result: LivingInfoData) {
                LogUtil.info("PraiseVModel", result.toString())
                praiseInfo.postValue(result)
                // The saved number is what praiseHost later spends. For example, if thumbsUpReward
                // is 3, the next praiseHost sends hotCardPraise with count 3.
                AppLocalConfig.savePraiseNum(anchorId, result.thumbsUp.thumbsUpReward)
            }

            override fun onFailure(response: FailResponse<Any?>?) {
                LogUtil.error("PraiseVModel", response?.message)
            }

            override fun onError(e: Throwable) {
                LogUtil.error("PraiseVModel", e.message)
            }

        })
    }

    /**
     * 提交点赞
     * @param anchorId 主播ID
     * @param roomId 房间ID
     * @param count 点赞数量
     */
    fun submitPraise(anchorId: String?, roomId: String?, count: Int) {
        if (anchorId.isNullOrEmpty() || roomId.isNullOrEmpty()) return
        PraiseRepository.praise(anchorId, roomId, count).subscribe(object : ResponseObserver<Any, Any>() {
            override fun onSuccess(result: Any) {
                LogUtil.info("PraiseVModel", result.toString())
                // Refreshing after success updates both praiseInfo and the saved reward count for
                // this anchor.
                refreshPraiseInfo(anchorId, roomId)
            }

            override fun onFailure(response: FailResponse<Any?>?) {
                LogUtil.error("PraiseVModel", response?.message)
            }

            override fun onError(e: Throwable) {
                LogUtil.error("PraiseVModel", e.message)
            }

        })
    }

    /**
     * 静默提交点赞（不触发刷新）
     * @param anchorId 主播ID
     * @param roomId 房间ID
     * @param count 点赞数量
     */
    fun submitPraiseQuietly(anchorId: String?, roomId: String?, count: Int) {
        if (anchorId.isNullOrEmpty() || roomId.isNullOrEmpty()) return
        // Success is dropped by SilentPraiseObserver, so praiseInfo and the saved count keep their
        // old values until another fetch or refresh.
        PraiseRepository.praiseQuietly(anchorId, roomId, count).subscribe(SilentPraiseObserver())
    }

    /**
     * 刷新点赞信息
     * @param anchorId 主播ID
     * @param roomId 房间ID
     */
    fun refreshPraiseInfo(anchorId: String?, roomId: String?) {
        if (anchorId.isNullOrEmpty() || roomId.isNullOrEmpty()) return
        PraiseRepository.thumbsUpInfo(anchorId, roomId).subscribe(object : ResponseObserver<LivingInfoBean, Any>() {
            override fun onSuccess(result: LivingInfoBean) {
                LogUtil.info("PraiseVModel", result.toString())
                // thumbsUpInfo returns only the thumbs-up part, so it is wrapped in a new
                // LivingInfoData. Observers get an object whose other fields are whatever the
                // no-argument constructor leaves, not the ones from fetchLivingInfo.
                val data = LivingInfoData().also { it.thumbsUp = result }
                praiseInfo.postValue(data)
                AppLocalConfig.savePraiseNum(anchorId, data.thumbsUp.thumbsUpReward)
            }

            override fun onFailure(response: FailResponse<Any?>?) {
                LogUtil.error("PraiseVModel", response?.message)
            }

            override fun onError(e: Throwable) {
                LogUtil.error("PraiseVModel", e.message)
            }

        })
    }

    /**
     * 点赞主播
     * 如果有热度卡则使用热度卡点赞，否则提示获取热度卡
     * @param anchorId 主播ID
     * @param roomId 房间ID
     */
    fun praiseHost(anchorId: String?, roomId: String?) {
        if (anchorId.isNullOrEmpty() || roomId.isNullOrEmpty()) return
        // The count comes from the value saved by the last fetch or refresh for this anchor. Zero
        // or a negative number leads to the toast instead of a request.
        val praiseNum = AppLocalConfig.getPraiseNum(anchorId)
        if (praiseNum > 0) {
            // The whole saved count is spent in one request.
            praiseWithHotCard(anchorId, roomId, praiseNum)
        } else {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "为主播点赞可获得热度卡")
        }
    }

    /**
     * 使用热度卡点赞
     * @param anchorId 主播ID
     * @param roomId 房间ID
     * @param count 点赞数量
     */
    private fun praiseWithHotCard(anchorId: String, roomId: String, count: Int) {
        PraiseRepository.hotCardPraise(anchorId, roomId, count).subscribe(object : ResponseObserver<Any, Any>() {
            override fun onSuccess(result: Any) {
                LogUtil.info("PraiseVModel", result.toString())
                // Refreshing re-reads thumbsUpReward from the server and overwrites the saved
                // count used by the next praiseHost.
                refreshPraiseInfo(anchorId, roomId)
                // The analytics event is recorded only after the server accepts the heat-card
                // like.
                UMengTracker.track(UMengEvent.hotcard)
            }

            override fun onFailure(response: FailResponse<Any?>?) {
                LogUtil.error("PraiseVModel", response?.message)
            }

            override fun onError(e: Throwable) {
                LogUtil.error("PraiseVModel", e.message)
            }
        })
    }

    /**
     * 静默点赞观察者
     * 不触发UI更新，仅处理网络请求
     */
    class SilentPraiseObserver : ResponseObserver<LivingInfoData, Any>() {

        /**
         * Success changes neither praiseInfo nor the saved count.
         */
        override fun onSuccess(result: LivingInfoData) {
        }

        override fun onFailure(response: FailResponse<Any?>?) {
            LogUtil.error("PraiseVModel", response?.message)
        }

        override fun onError(e: Throwable) {
            LogUtil.error("PraiseVModel", e.message)
        }

    }
}
