/*
 * Wraps the follower-related endpoints: adding to and removing from the blacklist, reading the
 * blacklist, a paged follower list and the user-center list. Each public method starts from
 * createParams, adds its own keys and forwards them to a UserFollowerService built fresh on each
 * call from the current base URL. Threading and subscription are left to the caller.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.UserCenterListItemEntity
import com.renrovia.network.bean.UserInfoEntity
import s5.ServiceUrlBuilder
import t5.BaseRepository
import y5.UserFollowerService

import io.reactivex.Observable
object UserFollowerRepository : BaseRepository() {

    /**
     * Lets Java callers reach the object through UserFollowerRepository.getInstance(), which
     * returns the same singleton.
     */
    @JvmStatic
    val instance: UserFollowerRepository
        get() = this

    private fun createService(): UserFollowerService {
        val baseUrl = ServiceUrlBuilder.instance
            .build(EVBaseNetworkClient.applicationContext)
        return EVBaseNetworkClient.instance
            .getRetrofitWithCheck(baseUrl).create(UserFollowerService::class.java)
    }

    /**
     * The type value is sent as the "flag" parameter: 1 adds the user to the blacklist and 0
     * removes them.
     */
    enum class BlacklistType(val type: Int) {
        ADD_BLACKLIST(1),
        REMOVE_BLACKLIST(0);
    }

    fun updateBlacklist(
        name: String?,
        blacklistType: BlacklistType,
    ): Observable<DataEntity> {
        val params = createParams()
        // A null name is sent as an empty string, so the key is always present.
        params["name"] = name ?: ""
        params["flag"] = blacklistType.type

        return createService().updateBlacklist(params)
    }

    /**
     * 获取黑名单
     */
    fun getBlacklist(): Observable<ArrayList<UserInfoEntity>> {
        val params = createParams()
        return createService().getBlacklist(params)
    }

    /**
     * 获取分页粉丝列表
     * @param start 开始索引
     * @param count 数量
     */
    fun getFollowersPage(start: Int, count: Int): Observable<PageEntity<UserInfoEntity>> {
        val params = createParams()
        // start and count are passed through unchecked. For example, start 20 and count 10 ask for
        // the page that begins at index 20.
        params["start"] = start
        params["count"] = count
        return createService().getFollowersPage(params)
    }

    /**
     * 获取用户中心页展示列表
     */
    fun getUserCenterList(): Observable<ArrayList<UserCenterListItemEntity>> {
        val params = createParams()
        return createService().getUserCenterList(params)
    }

}
