/*
 * Keeps track of whether a newly registered user is still within 24 hours of registering and has
 * awards waiting, and exposes the award list, a show flag and the remaining time through LiveData.
 * refreshStatus reads the user's registration time, works out the window and countdown, then loads
 * the awards and posts canShow. showRewardDialog builds the claim dialog from the awards last
 * posted, so it shows nothing until refreshStatus has delivered a non-empty list. startAutoShow
 * polls every 5 seconds on the main thread until a dialog has been shown. When a claim completes,
 * refreshStatus runs again, while rewardDialogShown stays true from then on.
 */
package com.lorvedor.module.livestudio.model

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.ReceiveAwardDialog
import com.talteren.network.bean.AwardListEntity
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.repository.hibi.UserInfoRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import award.AwardRepository
import session.UserSession
import java.util.concurrent.TimeUnit

/**
 * 新用户奖励模型
 * 管理新用户奖励的数据和状态
 */
class NewUserAwardModel : ViewModel() {

    private var rewardDialog: ReceiveAwardDialog? = null
    private var rewardDialogShown = false
    private var autoShowDisposable: Disposable? = null
    
    /**
     * The window is 86,400,000 ms. For example, if the user registered at T and now is T +
     * 3,600,000, end is T + 86,400,000 and countdown posts 82,800,000 (23 hours).
     */
    private val windowMillis = 24 * 60 * 60 * 1000
    /**
     * This starts as true so that canShow stays false until user info proves the window is open.
     * It is written on the io thread in doOnNext and read later in the main-thread onNext.
     */
    private var windowExpired = true
    
    val awards = MutableLiveData<ArrayList<AwardListEntity>>()
    val canShow = MutableLiveData<Boolean>()
    val countdown = MutableLiveData<Long>()

    /**
     * 刷新奖励状态
     * 获取用户注册时间和奖励列表，计算倒计时和显示状态
     */
    fun refreshStatus() {
        UserInfoRepository.getUserInfoByName(UserSession.UserInfo.getUserId())
            .subscribeOn(Schedulers.io())
            .doOnNext { userInfo ->
                val now = System.currentTimeMillis()
                val end = userInfo.registerTime + windowMillis
                if (end < now) {
                    windowExpired = true
                } else {
                    countdown.postValue(end - now)
                    windowExpired = false
                }
            }
            .flatMap {
                // The user info value is ignored here and only orders the calls, so awards are
                // fetched after the window is known. canShow then becomes true only if the window
                // is open and the award list is neither null nor empty.
                AwardRepository.getEmptyAwards()
            }
            .doOnNext { awardWrap ->
                this.awards.postValue(awardWrap)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { it.printStackTrace() }, onComplete = {}, onNext = {
                canShow.postValue(!windowExpired && !(it.isNullOrEmpty()))
            })
    }

    /**
     * 显示领奖弹窗
     * @param fragmentManager Fragment管理器
     */
    fun showRewardDialog(fragmentManager: FragmentManager) {
        val items = ArrayList<ReceiveAwardDialog.AwardItem>()
        awards.value?.forEach {
            items.add(ReceiveAwardDialog.AwardItem(it.desc, it.icon, it.number))
        }
        // If awards were never posted or came back empty, this returns before rewardDialogShown is
        // set, so auto-show keeps polling.
        if (items.isEmpty()) return
        
        // This is set before the dialog shows, so the polling tick that called this method sees it
        // and stops.
        rewardDialogShown = true
        rewardDialog = ReceiveAwardDialog.Builder(fragmentManager)
            .setAwards(items)
            .setConfirmCallback {
                // The claim request runs on the io thread and reports on the main thread through
                // ClaimRewardObserver.
                AwardRepository.claimNewUserAward()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ClaimRewardObserver(this))
            }.build()
        rewardDialog?.show()
    }

    /**
     * 开始自动显示弹窗
     * 每5秒检查一次，如果符合条件则显示弹窗
     * @param fragmentManager Fragment管理器
     */
    fun startAutoShow(fragmentManager: FragmentManager) {
        // Cancelling any earlier poll keeps repeated calls from running two timers that could each
        // open a dialog.
        if (autoShowDisposable?.isDisposed == false) autoShowDisposable?.dispose()
        if (rewardDialogShown) return
        
        // The first tick comes after 5 seconds, then one every 5 seconds.
        autoShowDisposable = Observable.interval(5, 5, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { it.printStackTrace() }, onComplete = {}, onNext = {
                if (!rewardDialogShown) {
                    showRewardDialog(fragmentManager)
                    // Polling stops only once a dialog was actually built and shown.
                    if (rewardDialogShown) autoShowDisposable?.dispose()
                }
            })
    }

    override fun onCleared() {
        autoShowDisposable?.dispose()
        super.onCleared()
    }

    /**
     * 领取奖励观察者
     * 处理领取奖励的结果回调
     */
    private class ClaimRewardObserver(private val model: NewUserAwardModel) : ResponseObserver<Any, Any>() {
        override fun onError(e: Throwable) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "领取异常")
        }

        override fun onFailure(response: FailResponse<Any?>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
        }

        override fun onSuccess(result: Any) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "领取成功")
        }

        override fun onComplete() {
            super.onComplete()
            // After a claim finishes, refreshStatus runs again so awards, canShow and countdown
            // reflect the server's state.
            model.refreshStatus()
        }
    }
}
