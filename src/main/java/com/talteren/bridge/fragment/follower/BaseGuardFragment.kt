/*
 * Serves as the base for guard screens, loading the guard options and the guard list of one anchor
 * and passing both to a subclass. onCreate reads the anchor name, nickname, avatar and vid from
 * the arguments and records whether the anchor is the current session user, which subclasses read
 * through isOwnAnchor(). When the view is created, two independent requests start: options through
 * GuardianApi and the list through GuardApi. Both run on the io scheduler and deliver to the main
 * thread. Each success goes to its own abstract callback. Both subscriptions share one
 * CompositeDisposable that is cleared in onDestroyView.
 */
package com.talteren.bridge.fragment.follower

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import api.GuardApi
import api.GuardianApi
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.GuardOptionsEntity
import com.renrovia.network.bean.GuardListEntityArray
import java.util.ArrayList
import session.UserSession

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
/**
 * 守护Fragment基类，负责加载守护选项和守护列表
 */
abstract class BaseGuardFragment : Fragment() {
    private var anchorName: String? = null
    private var anchorNickname: String? = null
    private var anchorAvatar: String? = null
    private var vid: String? = null
    private var isOwnAnchor: Boolean = false
    /**
     * Holds the subscriptions of both requests; clear() empties it but leaves it usable for the
     * next view.
     */
    private val disposables = CompositeDisposable()

    /**
     * 获取 vid
     */
    protected fun getVid(): String? {
        return vid
    }

    /**
     * 主播是否为当前登录用户
     */
    protected fun isOwnAnchor(): Boolean {
        return isOwnAnchor
    }

    private fun loadOptions() {
        GuardianApi
            .getGuardOptions(anchorName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : ResponseObserver<GuardOptionsEntity, Any>() {
                override fun onSuccess(result: GuardOptionsEntity) {
                    onOptionsLoaded(result)
                }

                // Errors are ignored here and in loadGuards, so a failed request leaves its
                // callback uncalled without any notice to the subclass.
                override fun onException(exception: Throwable) {
                }

                override fun onFailure(fail: FailResponse<Any>?) {
                }
            })
    }

    private fun loadGuards() {
        // The anchor name and the fixed arguments 0 and 20 are sent on every view creation;
        // nothing here requests anything beyond this one call.
        GuardApi.getGuardList(anchorName, 0, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : ResponseObserver<GuardListEntityArray, Any>() {
                override fun onSuccess(result: GuardListEntityArray) {
                    // result.list is nullable and passed on unchanged, so onGuardsLoaded must
                    // handle a null list.
                    onGuardsLoaded(result.list)
                }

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
        // Null-aware equality; subclasses read the outcome through isOwnAnchor() after onCreate.
        isOwnAnchor = anchorName == UserSession.currentUserName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two requests are not chained, so onOptionsLoaded and onGuardsLoaded may arrive in
        // either order, and one may arrive without the other.
        loadOptions()
        loadGuards()
    }

    override fun onDestroyView() {
        // Cleared before super so neither callback reaches a subclass after its view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * 获取主播昵称
     */
    protected fun getAnchorNickname(): String? {
        return anchorNickname
    }

    /**
     * 获取主播头像
     */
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
     * 守护选项加载成功后回调
     */
    abstract fun onOptionsLoaded(options: GuardOptionsEntity)

    /**
     * 守护列表加载成功后回调
     */
    abstract fun onGuardsLoaded(guards: ArrayList<GuardListEntityArray.GuardEntity>?)

    companion object {
        const val ARG_ANCHOR_NAME = "ARG_ANCHOR_NAME"
        const val ARG_ANCHOR_NICKNAME = "ARG_ANCHOR_NICKNAME"
        const val ARG_ANCHOR_AVATAR = "ARG_ANCHOR_AVATAR"
        const val ARG_VID = "ARG_VID"
    }
}
