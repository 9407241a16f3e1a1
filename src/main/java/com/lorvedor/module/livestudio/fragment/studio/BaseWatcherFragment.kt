/*
 * Viewer-side studio fragment that adds user-info observation and, for a studio with no stream,
 * polling of the anchor's live status. onCreate chains to the base class and then subscribes to
 * userInfo with observeForever. onDestroy stops polling and unsubscribes before the base teardown.
 * startCheckEmptyStudioStatus replaces any earlier poll and writes the live flag into the shared
 * liveStudioParamsInternal on each result. Once a stream with a vid appears, it calls
 * onLiveStarted and stops itself.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.talteren.bridge.model.AssetsModel
import com.talteren.bridge.model.UserModel
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserInfoEntity

import g2.LiveStateHost

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import api.SupplementPayApi
open class BaseWatcherFragment : BaseStudioFragment() {

    /**
     * Handle of the current status poll; it is null until the first poll starts and still refers
     * to the disposed subscription after cancellation.
     */
    private var checkStatusDisposable: Disposable? = null

    private val userInfoEntityChangedObserver: UserInfoEntityChangedObserver by lazy {
        UserInfoEntityChangedObserver()
    }

    protected val userModel: UserModel by lazy {
        ViewModelProvider(this).get(UserModel::class.java)
    }

    protected val assetsModel: AssetsModel by lazy {
        ViewModelProvider(this).get(AssetsModel::class.java)
    }

    inner class UserInfoEntityChangedObserver : Observer<UserInfoEntity> {
        override fun onChanged(t: UserInfoEntity) {
            onUserInfoChanged(t)
        }
    }

    private fun cancelCheckStatus() {
        val disposable = checkStatusDisposable
        // Only a subscription that is still active gets disposed, so the call does nothing when no
        // poll exists or the poll has already stopped; this lets it run both before a new poll and
        // at teardown.
        if (disposable != null && !disposable.isDisposed) {
            checkStatusDisposable?.dispose()
        }
    }

    /**
     * Polls the anchor's studio every 5 seconds until it reports a live stream with a vid.
     */
    protected fun startCheckEmptyStudioStatus(anchorName: String?) {
        // Stops any previous poll, so a second call does not leave two loops running.
        cancelCheckStatus()
        // The first request fires 5 seconds after subscribing and then repeats every 5 seconds;
        // take(Long.MAX_VALUE) sets no practical limit, so polling continues until it is cancelled
        // or an error ends the stream.
        val checkStatusObservable = Observable.interval(5L, 5L, TimeUnit.SECONDS).take(Long.MAX_VALUE)
            .flatMap { SupplementPayApi.checkLiveStatus(anchorName) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // An error from the timer or from any status request terminates the whole stream, so
        // polling stops after one failure, leaving only the log and toast.
        checkStatusDisposable = checkStatusObservable.subscribeBy(
            onError = {
                LogUtil.log(StudioLogTag.getTag(), "检查直播状态异常")
                ToastUtil2.show(context?.applicationContext, "检查直播状态异常")
            },
            onComplete = {
                LogUtil.log(StudioLogTag.getTag(), "检查直播状态结束")
            },
            onNext = { entity: EmptyStudioEntity ->
                LogUtil.log(StudioLogTag.getTag(), "检查直播状态：$entity")
                val vid = entity.vid
                if (entity.living && !vid.isNullOrEmpty()) {
                    // The flag is set before onLiveStarted, so the hook already sees the live
                    // state through getLiveStudioParams.
                    liveStudioParamsInternal.isLiving = true
                    onLiveStarted(vid)
                    // Disposing inside onNext ends the poll after the first live result; for
                    // example, results at 5s (not living) and at 10s (living, vid set) give
                    // exactly one onLiveStarted call, at 10s.
                    cancelCheckStatus()
                } else {
                    // Also reached when living is true but vid is null or empty; such a result
                    // counts as not live.
                    liveStudioParamsInternal.isLiving = false
                }
            }
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered after the base onCreate, so initData has already run; this observer is also
        // not lifecycle-bound and must be removed in onDestroy.
        userModel.userInfo.observeForever(userInfoEntityChangedObserver)
    }

    override fun onDestroy() {
        // Polling stops first, so no status result is handled after the user observer is removed
        // and the base class releases its resources.
        cancelCheckStatus()
        userModel.userInfo.removeObserver(userInfoEntityChangedObserver)
        super.onDestroy()
    }

    override fun initData() {}

    override fun releaseResources() {}

    open fun onUserInfoChanged(userInfoEntity: UserInfoEntity) {
    }

    open fun onLiveStarted(vid: String) {
    }

    override fun onUserUpdate(userStr: String?) {}

    fun loadUserInfo(uid: String?) {
        userModel.loadUserInfo(uid)
    }

    fun setPlaying(isLive: Boolean) {
        // Only notifies when the hosting activity implements LiveStateHost; when the fragment is
        // detached or the host is another type, the call is skipped.
        val host = activity as? LiveStateHost
        host?.onLiveStateChanged(isLive)
    }

    override fun onAssetsUpdate(assetsStr: String?) {}
}
