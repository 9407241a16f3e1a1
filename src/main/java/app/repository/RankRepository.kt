/*
 * Requests a ranking list from the rank API, with the chosen ranking type carried in the request
 * body.
 */
package app.repository

import android.content.Context
import app.network.RetrofitProvider
import app.network.api.RankApi
import com.renrovia.network.bean.RankListInfo
import com.brivatix.network.body.GetRankListBody
import com.renrovia.network.repository.enums.RankType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RankRepository : RetrofitProvider() {
    /**
     * 榜单列表
     */
    fun getRankList(context: Context, rankType: RankType): Observable<RankListInfo> {
        // The body's type is copied from rankType.type when the method is called, before
        // subscription. The call runs on IO and results arrive on the main thread.
        return Observable.just(GetRankListBody().apply { type = rankType.type })
                .subscribeOn(Schedulers.io())
                .flatMap { getSignedRetrofit(context).create(RankApi::class.java).fetchRankList(getGatewayTag(context), it) }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
