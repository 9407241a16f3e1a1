/*
 * Wraps the friend and social endpoints. Each call builds a parameter map from createParams, adds
 * its own keys and returns the service observable; the verticalScrollList property does the same
 * on every read. accost also marks the user in the local database when the server reports a
 * successful accost. fetchSocialList serves both the recommended and the nearby list, chosen by
 * FriendListType.
 */
package com.renrovia.network.repository.hibi

import api.FriendService
import t5.BaseRepository
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.AccostResultEntity
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.SocialEntity
import com.renrovia.network.bean.SocialFilterEntity
import com.renrovia.network.bean.VerticalScrollEntity
import com.renrovia.network.room.repository.DBUserRepository
import s5.ServiceUrlBuilder

import io.reactivex.Observable
object FriendRepository : BaseRepository() {

    fun getFriendData(): Observable<DataEntity> {
        val params = createParams()
        return getFriendService().getFriendData(params)
    }

    fun accost(name: String?): Observable<AccostResultEntity> {
        val params = createParams()
        // A null name is sent as an empty string, but updateFlag below still receives the
        // original, possibly null, name.
        params["name"] = name ?: ""
        return getFriendService().accost(params)
                .doOnNext {
                    // The local flag is set only when accostFlag is true, and it is set before the
                    // subscriber sees the result.
                    if (it.accostFlag) {
                        DBUserRepository.updateFlag(name, true)
                    }
                }
    }

    // 获取 推荐关注|附近 列表
    fun fetchSocialList(
            friendListType: FriendListType,// 0：推荐关注，1：附近
            start: Int,// 列表起始位置
            count: Int,// 本次请求数量
            gender: String?,// 性别
            age: String?,// 年龄
            longitude: Double? = null,// 经度
            latitude: Double? = null,// 纬度
    ): Observable<PageEntity<SocialEntity>> {
        val params = createParams()
        params["type"] = friendListType.type
        params["start"] = start
        params["count"] = count
        // Null filters are left out of the request instead of being sent empty. For example, a
        // nearby request with start 0, count 20 and no location or filters adds only type 1, start
        // 0 and count 20 to what createParams supplies.
        longitude?.let {
            params["longitude"] = it
        }
        latitude?.let {
            params["latitude"] = it
        }
        gender?.let {
            params["gender"] = it
        }
        age?.let {
            params["age"] = it
        }
        return getFriendService().getSocialList(params)
    }

    // 获取垂直滚动列表
    val verticalScrollList: Observable<ArrayList<VerticalScrollEntity>>
        get() = getFriendService().getVerticalScrollList(createParams())

    // 获取筛选数据
    fun getSocialFilter(): Observable<SocialFilterEntity> {
        val params = createParams()
        return getFriendService().getSocialFilter(params)
    }

    private fun getFriendService(): FriendService = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(FriendService::class.java)

    /**
     * The int value is what fetchSocialList sends as the type parameter.
     */
    enum class FriendListType(val type: Int) {
        RECOMMEND(0),
        NEARBY(1),
    }
}
