/*
 * Retrofit declarations under hibi/app/follower. Each posts a parameter map as the JSON body, and
 * its return type sets how the reply is parsed.
 */
package y5

import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.UserCenterListItemEntity
import com.renrovia.network.bean.UserInfoEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 粉丝、黑名单与个人中心列表 (UserFollowerRepository)
 */
interface UserFollowerService {

    @POST("hibi/app/follower/blacklist/update")
    fun updateBlacklist(@Body params: HashMap<String, Any>): Observable<DataEntity>

    /**
     * getBlacklist posts to the plain follower list path and parses the reply as a bare list.
     */
    @POST("hibi/app/follower/list")
    fun getBlacklist(@Body params: HashMap<String, Any>): Observable<ArrayList<UserInfoEntity>>

    /**
     * Followers come paged: the reply is a PageEntity of users, unlike the bare lists beside it.
     */
    @POST("hibi/app/follower/page")
    fun getFollowersPage(@Body params: HashMap<String, Any>): Observable<PageEntity<UserInfoEntity>>

    @POST("hibi/app/follower/usercenter/list")
    fun getUserCenterList(@Body params: HashMap<String, Any>): Observable<ArrayList<UserCenterListItemEntity>>
}
