/*
 * Loads data for the surpass-rank screen: the surpass summary through an OkGo GET, and the
 * contributor ranking through PayRepository. Each result goes to SurpassRankView only when a view
 * is attached.
 */
package app.feed.presenter

import app.data.pay.PayRepository
import app.feed.view.SurpassRankView
import app.net.ApiUrls
import com.valvivio.video.base.mvp.BasePresenter
import com.valvivio.video.bean.SurpassInfoEntity
import com.valvivio.video.mvp.bean.ContributorBean
import com.brivatix.video.mvp.net.exception.ApiException
import com.valvivio.video.mvp.net.exception.SilentObserver
import com.lzy.okgo.model.Response
import json.OkGoConfig
import json.callback.RetvalCallback

class SurpassRankPresenter : BasePresenter<SurpassRankView>() {

    fun loadSurpassInfo(anchorName: String, rankName: String, surpassType: Int) {
        val params = HashMap<String, String>()
        params["anchorName"] = anchorName
        params["rankName"] = rankName
        params["type"] = surpassType.toString() + ""
        // rankName is passed back to the view beside the body, which may be null because the
        // response is nullable.
        OkGoConfig.get(ApiUrls.SURPASS_INFO)
            .params(params)
            .execute(object : RetvalCallback<SurpassInfoEntity>() {
                override fun onSuccess(response: Response<SurpassInfoEntity>?) {
                    getView()?.showSurpassInfo(response?.body(), rankName)
                }
            })
    }

    fun loadContributors(mUserName: String, type: String, displaySurpass: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["name"] = mUserName
        // Maps the type code to a period; for example, "2" becomes WEEK. Any code outside "0" to
        // "3" leaves type unset, so the request is sent without it.
        when (type) {
            "0" -> params["type"] = "ALL"
            "1" -> params["type"] = "DAY"
            "2" -> params["type"] = "WEEK"
            "3" -> params["type"] = "YEAR"
        }
        // Always asks for the first 20 entries; there is no paging here.
        params["start"] = "0"
        params["count"] = "20"
        // displaySurpass is sent as its decimal string, so 1 becomes "1".
        params["displaySurpass"] = "" + displaySurpass.toString()
        // onNext runs on the main thread through applySchedulers. Both onNext and onApiError
        // turn refreshing off.
        PayRepository.fetchContributors(params)
            .subscribe(object : SilentObserver<ContributorBean>() {
                public override fun onNext(contributorBean: ContributorBean) {
                    getView()?.setContributors(contributorBean.users.list)
                    getView()?.showRank(contributorBean)
                    getView()?.setRefreshing(false)
                }

                override fun onApiError(ex: ApiException) {
                    getView()?.setRefreshing(false)
                }
            })
    }

}
