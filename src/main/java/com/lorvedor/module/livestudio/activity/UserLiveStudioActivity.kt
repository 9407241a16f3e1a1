/*
 * Opens a live studio for another user named by an intent extra, rejecting an empty name or the
 * signed-in user's own name in onCreate. Each onResume starts an Rx poll of that user's live
 * status. The first successful response attaches a LiveStudioFragment into the frame layout and
 * disposes the poll, and the fragmentAttached flag stops later resumes from polling again.
 * Failures show a toast, one error code finishes the activity, and exceptions schedule a new poll
 * five seconds later. One disposable field is shared by polling, attachment and onDestroy, which
 * also tells the fragment that the studio closed.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import api.SupplementPayApi
import com.lorvedor.module.livestudio.databinding.ActivityUserLiveStudioBinding
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.view.GameMinimizeFloatButton
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.LiveStudioParams
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import session.UserSession
import com.lorvedor.module.livestudio.fragment.studio.StudioUpdateListener

class UserLiveStudioActivity : BaseWatcherActivity() {

    private lateinit var mViewBinding: ActivityUserLiveStudioBinding
    private lateinit var mUserName: String
    private var liveStudioFragment: LiveStudioFragment? = null
    private var disposable: Disposable? = null
    private var fragmentAttached = false
    private var vid: String? = null

    /**
     * Runs on the main thread from onSuccess. The guard and the disposal mean only the first
     * successful status response builds a fragment, and no more checks run after it.
     */
    private fun attachFragment(data: EmptyStudioEntity) {
        if (fragmentAttached) return
        disposeSubscription()
        vid = data.vid
        // A live user with a non-empty vid gets the playing studio. Any other response, such as
        // living true with an empty vid, falls back to the not-living view for mUserName.
        liveStudioFragment = if (data.living && !vid.isNullOrEmpty()) {
            LiveStudioFragment.newInstance(vid ?: "")
        } else {
            LiveStudioFragment.newNotLivingInstance(mUserName)
        }
        supportFragmentManager.beginTransaction()
            .add(mViewBinding.frameLayout.id, liveStudioFragment!!)
            .commit()
        fragmentAttached = true
        // The fragment hears that the studio opened only after its add transaction is committed.
        // onDestroy later sends the matching close with the same vid.
        if (liveStudioFragment is StudioUpdateListener) {
            (liveStudioFragment as StudioUpdateListener).onStudioOpen(vid)
        }
    }

    private fun startLiveStatusPolling() {
        // onResume calls this on every resume, so disposing first keeps at most one poll running.
        if (fragmentAttached) return
        disposeSubscription()
        // Poll the user's live status every 5 seconds until the studio fragment is attached
        Observable.interval(0, 5, TimeUnit.SECONDS).take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Each tick issues a fresh status request, and because interval starts at 0 the
                // first check is immediate.
                return@flatMap SupplementPayApi.checkLiveStatus(mUserName)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<EmptyStudioEntity, Any>() {
                override fun onFailure(error: FailResponse<Any>?) {
                    LogUtil.log(TAG, "error:${error?.message}")
                    // This code ends the activity instead of letting polling go on. Other failure
                    // codes only show the server message.
                    if (error?.code == "19300") {
                        ToastUtil2.show(applicationContext, "用户不存在")
                        finish()
                    } else {
                        ToastUtil2.show(applicationContext, error?.message)
                    }
                }

                // Keeps the handle so that disposeSubscription can stop this poll from
                // attachFragment, from a restart or from onDestroy.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onException(t: Throwable) {
                    t.printStackTrace()
                    ToastUtil2.show(applicationContext, t.message)
                    // The stream has ended; poll again after the usual interval.
                    mViewBinding.root.postDelayed({
                        // The delayed restart is skipped once the activity is finishing or
                        // destroyed, so no new request starts after leaving.
                        if (!isFinishing && !isDestroyed) startLiveStatusPolling()
                    }, 5000L)
                }

                override fun onSuccess(data: EmptyStudioEntity) {
                    attachFragment(data)
                }
            })
    }

    private fun disposeSubscription () {
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    /**
     * Disposing first stops in-flight status checks from reaching a destroyed activity.
     * onStudioClose is skipped if no fragment was attached.
     */
    override fun onDestroy() {
        disposeSubscription()
        if (liveStudioFragment is StudioUpdateListener) (liveStudioFragment as StudioUpdateListener).onStudioClose(vid)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        startLiveStatusPolling()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityUserLiveStudioBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        val userName = intent.getStringExtra("EXTRA_USER_NAME")
        // Finishing here returns before mUserName is set. Because the activity finishes inside
        // onCreate, Android does not go on to onResume, so polling never reads the unset name.
        if (userName.isNullOrEmpty()) {
            ToastUtil2.show(applicationContext, "主播易播号为null")
            finishAfterTransition()
            return
        }
        if (userName == UserSession.currentUserName()) {
            ToastUtil2.show(applicationContext, "这是你自己")
            finishAfterTransition()
            return
        }
        this.mUserName = userName
    }

    override fun initView() {

    }

    override fun releaseResources() {

    }

    /**
     * Returns null until attachFragment has run.
     */
    override fun getLiveStudioParams(): LiveStudioParams? {
        return liveStudioFragment?.getLiveStudioParams()
    }

    override fun getMinimizeButton(): GameMinimizeFloatButton {
        return mViewBinding.gameMinimizeFloatButton
    }

    companion object {


        private val TAG = UserLiveStudioActivity::class.java.simpleName

        fun start(activity: Activity, userName: String?) {
            val intent = Intent(activity, UserLiveStudioActivity::class.java)
            // A null name is stored as given and is then rejected in onCreate.
            intent.putExtra("EXTRA_USER_NAME", userName)
            activity.startActivity(intent)
        }

    }
}
