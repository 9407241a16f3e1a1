package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.ContributorBean
import com.renrovia.network.bean.PublicResult
import com.renrovia.network.bean.RankListInfo
import com.renrovia.network.repository.enums.RankType
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 直播间：在线观众列表, 录屏提交
 */
object HibiRepository : BaseRepository() {

    interface Service {
        /** params: name（主播）, vid（直播间） */
        @POST("hibi/app/live/watcher/list")
        fun getRoomWatchers(@Body params: HashMap<String, Any>): Observable<ContributorBean>

        /** params: video, cover (uploaded urls), vid, name（主播） */
        @POST("hibi/app/live/record/submit")
        fun submitScreenRecord(@Body params: HashMap<String, Any>): Observable<PublicResult>

        /** params: type（[RankType] 的值：周期 + all/income/consume） */
        @POST("hibi/app/rank/list")
        fun getRankList(@Body params: HashMap<String, Any>): Observable<RankListInfo>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun getRoomWatchers(anchorId: String?, roomId: String?): Observable<ContributorBean> =
        service.getRoomWatchers(createParams().apply {
            anchorId?.let { put("name", it) }
            roomId?.let { put("vid", it) }
        })

    /** A screen recording of a room, uploaded as video and cover, kept for sharing */
    fun submitScreenRecord(video: String, cover: String, vid: String, name: String): Observable<PublicResult> =
        service.submitScreenRecord(createParams().apply {
            put("video", video)
            put("cover", cover)
            put("vid", vid)
            put("name", name)
        })

    /** The income and consume rankings of the period rankType names */
    fun getRankList(rankType: RankType): Observable<RankListInfo> =
        service.getRankList(createParams().apply { put("type", rankType.type) })
}
