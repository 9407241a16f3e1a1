/*
 * Wraps the discover, comment, like, gift-rank and talk POST endpoints in one-line methods that
 * build a request map and return the Retrofit Observable unchanged. Every body starts from
 * createParams(); params() adds only non-null values, and page() then appends start and a fixed
 * count of PAGE_SIZE. Most list methods go through page(), while the comment-child and like lists
 * take count from the caller. Beyond the constant no state is kept, so calls can come in any
 * order.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.DiscoverComment2Entity
import com.renrovia.network.bean.DiscoverCommentEntity
import com.renrovia.network.bean.DiscoverCommentPraiseEntity
import com.renrovia.network.bean.DiscoverCommentResultEntity
import com.renrovia.network.bean.DiscoverGiftRankListEntity
import com.renrovia.network.bean.DiscoverItemEntity
import com.renrovia.network.bean.DiscoverLikeEntity
import com.renrovia.network.bean.DiscoverPraiseEntity
import com.renrovia.network.bean.LocationEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.TalkDetailsEntity
import com.renrovia.network.bean.TalkEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 动态（广场、关注、个人）、评论、点赞、礼物榜与话题
 */
object DiscoverRepository : BaseRepository() {

    /**
     * Fixed count sent by every page() request; callers cannot change it for those lists, unlike
     * getCommentChildList and getDiscoverLikeList.
     */
    private const val PAGE_SIZE = 20

    interface Service {
        /** params: start, count */
        @POST("hibi/app/discover/list")
        fun discoverList(@Body params: HashMap<String, Any>): Observable<PageEntity<DiscoverItemEntity>>

        /** params: start, count */
        @POST("hibi/app/discover/follow/list")
        fun followList(@Body params: HashMap<String, Any>): Observable<PageEntity<DiscoverItemEntity>>

        /** params: name, start, count */
        @POST("hibi/app/discover/user/list")
        fun userList(@Body params: HashMap<String, Any>): Observable<PageEntity<DiscoverItemEntity>>

        /** params: talkId, start, count */
        @POST("hibi/app/discover/talk/list")
        fun talkDiscoverList(@Body params: HashMap<String, Any>): Observable<PageEntity<DiscoverItemEntity>>

        /** params: tid */
        @POST("hibi/app/discover/detail")
        fun detail(@Body params: HashMap<String, Any>): Observable<DiscoverItemEntity>

        /** params: tid；点赞或取消点赞 */
        @POST("hibi/app/discover/praise")
        fun praise(@Body params: HashMap<String, Any>): Observable<DiscoverPraiseEntity>

        /** params: tid */
        @POST("hibi/app/discover/delete")
        fun delete(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: content, images, video, cover, voice, voiceDuration, location, topicIds, topicNames, commentEnabled */
        @POST("hibi/app/discover/publish")
        fun publish(@Body params: HashMap<String, Any>): Observable<DataEntity>

        @POST("hibi/app/discover/location")
        fun location(@Body params: HashMap<String, Any>): Observable<LocationEntity>

        /** params: tid, start, count */
        @POST("hibi/app/discover/comment/list")
        fun commentList(@Body params: HashMap<String, Any>): Observable<PageEntity<DiscoverCommentEntity>>

        /** params: pcid, start, count */
        @POST("hibi/app/discover/comment/child/list")
        fun commentChildList(@Body params: HashMap<String, Any>): Observable<PageEntity<DiscoverComment2Entity>>

        /** params: tid, content */
        @POST("hibi/app/discover/comment/send")
        fun sendComment(@Body params: HashMap<String, Any>): Observable<DiscoverCommentResultEntity>

        /** params: cid, content */
        @POST("hibi/app/discover/comment/reply")
        fun replyComment(@Body params: HashMap<String, Any>): Observable<DiscoverCommentResultEntity>

        /** params: cid */
        @POST("hibi/app/discover/comment/praise")
        fun praiseComment(@Body params: HashMap<String, Any>): Observable<DiscoverCommentPraiseEntity>

        /** params: cid */
        @POST("hibi/app/discover/comment/delete")
        fun deleteComment(@Body params: HashMap<String, Any>): Observable<Any>

        /** params: tid, start, count */
        @POST("hibi/app/discover/like/list")
        fun likeList(@Body params: HashMap<String, Any>): Observable<PageEntity<DiscoverLikeEntity>>

        /** params: tid */
        @POST("hibi/app/discover/gift/rank")
        fun giftRankList(@Body params: HashMap<String, Any>): Observable<DiscoverGiftRankListEntity>

        @POST("hibi/app/talk/list")
        fun talkList(@Body params: HashMap<String, Any>): Observable<ArrayList<TalkEntity>>

        /** params: start, count */
        @POST("hibi/app/talk/page")
        fun talkPage(@Body params: HashMap<String, Any>): Observable<PageEntity<TalkEntity>>

        /** params: keyword, start, count */
        @POST("hibi/app/talk/search")
        fun searchTalks(@Body params: HashMap<String, Any>): Observable<PageEntity<TalkEntity>>

        /** params: id */
        @POST("hibi/app/talk/detail")
        fun talkDetails(@Body params: HashMap<String, Any>): Observable<TalkDetailsEntity>
    }

    /**
     * Rebuilt on every access: each read asks EVBaseNetworkClient for a Retrofit for
     * ServiceUrlBuilder's URL and creates the Service from it.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Adds each pair whose value is non-null, so a null tid or content is left out rather than
     * sent as null; a repeated key keeps the last value. Example: params("tid" to 5, "content" to
     * null) gives the base map plus tid=5 only.
     */
    private fun params(vararg pairs: Pair<String, Any?>): HashMap<String, Any> = createParams().apply {
        pairs.forEach { (key, value) -> value?.let { put(key, it) } }
    }

    /**
     * start and count come after the caller's pairs, so they win over any same-named pair; e.g.
     * page(40, "keyword" to "a") adds keyword=a, start=40, count=20.
     */
    private fun page(start: Int, vararg pairs: Pair<String, Any?>) = params(*pairs, "start" to start, "count" to PAGE_SIZE)

    fun discoverList(start: Int) = service.discoverList(page(start))

    fun followList(start: Int) = service.followList(page(start))

    /**
     * A null name is dropped by params, so the request then carries only start and count.
     */
    fun getUserCenterList(name: String?, start: Int) = service.userList(page(start, "name" to name))

    /**
     * Pages through the dynamics under talkId via hibi/app/discover/talk/list; the talk's own
     * record comes from getTalkDetails.
     */
    fun talkDetails(talkId: Any?, start: Int) = service.talkDiscoverList(page(start, "talkId" to talkId))

    fun getDiscoverDetail(tid: Any?) = service.detail(params("tid" to tid))

    /**
     * Per the Service note one endpoint both likes and unlikes.
     */
    fun praiseDiscover(tid: Any?) = service.praise(params("tid" to tid))

    fun deleteTalk(tid: Any?) = service.delete(params("tid" to tid))

    /**
     * Each null argument is omitted from the body, so a text-only post sends content plus the base
     * map; commentEnabled goes as a Boolean.
     */
    fun publishDiscover(
        content: String?, images: Any?, video: Any?, cover: Any?, voice: Any?, voiceDuration: Any?,
        location: String?, topicIds: String?, topicNames: String?, commentEnabled: Boolean?
    ) = service.publish(
        params(
            "content" to content, "images" to images, "video" to video, "cover" to cover, "voice" to voice,
            "voiceDuration" to voiceDuration, "location" to location, "topicIds" to topicIds,
            "topicNames" to topicNames, "commentEnabled" to commentEnabled
        )
    )

    fun getLocation() = service.location(createParams())

    fun getCommentList(tid: Any?, start: Int) = service.commentList(page(start, "tid" to tid))

    /**
     * Here count comes from the caller, and start and count are always sent, since Ints are never
     * null.
     */
    fun getCommentChildList(pcid: Any?, start: Int, count: Int) =
        service.commentChildList(params("pcid" to pcid, "start" to start, "count" to count))

    fun sendComment(tid: Any?, content: String?) = service.sendComment(params("tid" to tid, "content" to content))

    fun replyComment(cid: Any?, content: String?) = service.replyComment(params("cid" to cid, "content" to content))

    fun praiseComment(cid: Any?) = service.praiseComment(params("cid" to cid))

    fun deleteComment(cid: Any?) = service.deleteComment(params("cid" to cid))

    /**
     * Same caller-chosen count as getCommentChildList, not PAGE_SIZE.
     */
    fun getDiscoverLikeList(tid: Any?, start: Int, count: Int) =
        service.likeList(params("tid" to tid, "start" to start, "count" to count))

    fun getGiftRankList(tid: Any?) = service.giftRankList(params("tid" to tid))

    /**
     * Sends the base map alone and gets an unpaged list; getTalkPage and searchTalks are the paged
     * forms.
     */
    fun getTalkList() = service.talkList(createParams())

    fun getTalkPage(start: Int) = service.talkPage(page(start))

    fun searchTalks(keyword: String?, start: Int) = service.searchTalks(page(start, "keyword" to keyword))

    /**
     * Sends the talk under the key id, whereas talkDetails uses talkId.
     */
    fun getTalkDetails(id: Any?) = service.talkDetails(params("id" to id))
}
