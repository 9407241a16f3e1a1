/*
 * Serves as the base for fans-group screens, loading the fans options of one anchor and passing
 * them to a subclass. onCreate reads the anchor name, nickname, avatar and vid from the arguments
 * and compares the anchor name with the current session user. Once the view exists, the anchor
 * name is sent to FansApi on the io scheduler, and the result is observed on the main thread. Only
 * a successful response reaches the abstract onOptionsLoaded. Every subscription goes into one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.talteren.bridge.fragment.follower

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import api.FansApi
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.FansOptionsEntity
import session.UserSession

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
/**
 * 粉丝牌Fragment基类，负责加载粉丝牌选项
 */
abstract class BaseFansGroupFragment : Fragment() {
    private var anchorName: String? = null
    private var anchorNickname: String? = null
    private var anchorAvatar: String? = null
    private var vid: String? = null
    private var isOwnAnchor: Boolean = false
    /**
     * clear() rather than dispose() is used on this, so it keeps accepting new subscriptions when
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    protected fun getVid(): String? {
        return vid
    }

    private fun loadOptions() {
        FansApi.getFansOptions(anchorName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : ResponseObserver<FansOptionsEntity, Any>() {
                override fun onSuccess(result: FansOptionsEntity) {
                    onOptionsLoaded(result)
                }

                // Exceptions and failure responses are swallowed, so onOptionsLoaded is called
                // only on success and nothing else signals an error.
                override fun onException(exception: Throwable) {
                }

                override fun onFailure(fail: FailResponse<Any>?) {
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        anchorName = arguments?.getString(ARG_ANCHOR_NAME)
        anchorNickname = arguments?.getString(ARG_ANCHOR_NICKNAME)
        anchorAvatar = arguments?.getString(ARG_ANCHOR_AVATAR)
        vid = arguments?.getString(ARG_VID)

        // Uses Kotlin's null-aware ==, so a missing argument is compared like any other value.
        isOwnAnchor = anchorName == UserSession.currentUserName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a view rebuilt from the back stack requests the options
        // again.
        loadOptions()
    }

    override fun onDestroyView() {
        // Clearing before super ensures no result is delivered to a subclass whose view is being
        // torn down.
        disposables.clear()
        super.onDestroyView()
    }

    protected fun getAnchorAvatar(): String? {
        return anchorAvatar
    }

    /**
     * 获取主播名称
     */
    protected fun getAnchorName(): String? {
        return anchorName
    }

    /**
     * 获取主播昵称
     */
    protected fun getAnchorNickname(): String? {
        return anchorNickname
    }

    /**
     * 粉丝牌选项加载成功后回调
     */
    abstract fun onOptionsLoaded(options: FansOptionsEntity)

    companion object {
        const val ARG_ANCHOR_NAME = "ARG_ANCHOR_NAME"
        const val ARG_ANCHOR_NICKNAME = "ARG_ANCHOR_NICKNAME"
        const val ARG_ANCHOR_AVATAR = "ARG_ANCHOR_AVATAR"
        const val ARG_VID = "ARG_VID"
    }
}
