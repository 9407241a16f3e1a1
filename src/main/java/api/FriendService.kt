/*
 * Declares the Retrofit POST calls for the friend features, each sending the caller's map as the
 * body. None uses the BaseResponse envelope, so each answer is the entity itself: a page entity, a
 * filter entity or a bare list.
 */
package api

import com.renrovia.network.bean.AccostResultEntity
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.SocialEntity
import com.renrovia.network.bean.SocialFilterEntity
import com.renrovia.network.bean.VerticalScrollEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 交友：推荐/附近列表、搭讪、筛选 (FriendRepository)
 */
interface FriendService {

    @POST("hibi/app/friend/data")
    fun getFriendData(@Body params: HashMap<String, Any>): Observable<DataEntity>

    @POST("hibi/app/friend/accost")
    fun accost(@Body params: HashMap<String, Any>): Observable<AccostResultEntity>

    /**
     * Returns a PageEntity of SocialEntity, paged by whatever keys the caller puts.
     */
    @POST("hibi/app/friend/social/list")
    fun getSocialList(@Body params: HashMap<String, Any>): Observable<PageEntity<SocialEntity>>

    @POST("hibi/app/friend/social/filter")
    fun getSocialFilter(@Body params: HashMap<String, Any>): Observable<SocialFilterEntity>

    /**
     * Returns a bare ArrayList, not a page entity.
     */
    @POST("hibi/app/friend/scroll/list")
    fun getVerticalScrollList(@Body params: HashMap<String, Any>): Observable<ArrayList<VerticalScrollEntity>>
}
