/*
 * Wraps the PK requests of PKApi for a live-streaming screen and turns their responses into
 * callbacks and LiveData updates. Most methods follow one pattern: subscribe to the request on the
 * io scheduler, handle the result on the Android main thread, and use the response's isSuccess
 * flag to choose the success or fail callback, while stream errors also go to the fail callback.
 * Several of them post a PKStatus to the shared status LiveData, so observers of getStatusLiveData
 * see the state move between NONE, the two waiting states and PK_INVITING. isSupportPK also posts
 * the permission entity to a second LiveData. The requests are independent of one another, so the
 * caller decides the order in which to send them.
 */
package com.lorvedor.evlivemodule.net.model

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.PKApi
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.pk.PKPermissionEntity
import com.renrovia.network.bean.pk.PKRulesItemEntity
import com.renrovia.network.bean.pk.PkDesignateAnchorListEntity
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
@StabilityInferred(parameters = 0)
class PKModel : ViewModel() {

    /**
     * Refers to PKApi without constructing it, so every request in this model goes through that
     * one object.
     */
    private val pkapi = PKApi

    // PK状态
    private val statusLiveData: MutableLiveData<PKStatus> = MutableLiveData<PKStatus>()

    /**
     * Only isSupportPK fills this, with the entity from a successful checkPermission response; it
     * is read through getPermissionLiveData.
     */
    private val permissionLiveData = MutableLiveData<PKPermissionEntity>()

    /**
     * The outcome arrives as a single Boolean: true only when the response isSuccess, false for a
     * failure response or a stream error. onComplete only logs and never calls the listener.
     */
    fun toggleMode(mode: String?, listener: (isFinish: Boolean) -> Unit) {
        pkapi.toggleMode(mode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Log.e("PKModel", "toggleMode onError", it)
                listener(false)
            }, onComplete = {
                Log.e("PKModel", "toggleMode onComplete")
            }, onNext = {
                if (it.isSuccess) {
                    listener(true)
                } else {
                    listener(false)
                }
            })
    }

    /**
     * Returns the mutable LiveData itself, so any holder can post to it. The methods below write
     * through this getter, and updateRandomPKStatus writes the field directly.
     */
    fun getStatusLiveData() = statusLiveData

    /**
     * States held in statusLiveData. This class posts only NONE, RANDOM_PK_WAITING,
     * DESIGNATE_PK_WAITING and PK_INVITING itself. PK_CONNECTING and PK_CONNECTED can only arrive
     * through updateRandomPKStatus or through a direct post on the getter's LiveData.
     */
    enum class PKStatus {
        // 无状态
        NONE,

        // 随机PK等待中
        RANDOM_PK_WAITING,

        // 指定PK等待中
        DESIGNATE_PK_WAITING,

        // PK邀请中
        PK_INVITING,

        // PK连接中
        PK_CONNECTING,

        // PK已连接
        PK_CONNECTED
    }

    companion object {

        private val instance by lazy { PKModel() }

    }

    /**
     * 发起指定PK
     */
    fun assignInvite(
        uid: String?,
        onSuccess: (() -> Unit)?,
        onFail: ((msg: String?) -> Unit)?
    ) {
        // On success the status becomes PK_INVITING before onSuccess runs. Because postValue hands
        // the value to the main thread later, an observer may see the new status only after
        // onSuccess has returned. Any failure leaves the status unchanged.
        pkapi.assignInvite(uid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Log.e("PKModel", "assignInvite onError", it)
                onFail?.invoke(it?.message)
            }, onComplete = {
                Log.i("PKModel", "assignInvite onComplete")
            }, onNext = {
                if (it.isSuccess) {
                    getStatusLiveData().postValue(PKStatus.PK_INVITING)
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.message)
                }
            })
    }

    /**
     * 取消指定PK邀情
     */
    fun assignQuit(
        onSuccess: (() -> Unit)?,
        onFail: ((msg: String?) -> Unit)?
    ) {
        // A successful cancel resets the status to NONE. A failure response or a stream error
        // keeps whatever status was there before.
        pkapi.assignQuit().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Log.e("PKModel", "assignQuit onError", it)
                onFail?.invoke(it?.message)
            }, onComplete = {
                Log.e("PKModel", "assignQuit onComplete")
            }, onNext = {
                if (it.isSuccess) {
                    getStatusLiveData().postValue(PKStatus.NONE)
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.message)
                }
            })
    }

    /**
     * 进入指定PK申请
     */
    fun assignJoin(
        uid: String?,
        onSuccess: (() -> Unit)?,
        onFail: ((msg: String?) -> Unit)?
    ) {
        // Unlike assignInvite, every failure path here resets the status to NONE. A stream error
        // reports a fixed local message instead of the exception text.
        pkapi.assignJoin(uid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                getStatusLiveData().postValue(PKStatus.NONE)
                onFail?.invoke("进入队列异常")
            }, onComplete = {
            }, onNext = {
                if (it.isSuccess) {
                    getStatusLiveData().postValue(PKStatus.DESIGNATE_PK_WAITING)
                    onSuccess?.invoke()
                } else {
                    // This code is treated as success: the status is set to DESIGNATE_PK_WAITING
                    // and onSuccess runs. The early return stops the NONE reset below from
                    // overwriting that status.
                    if (it.code == "E_PK_ASSIGN_APPLY_IN_QUEUE") {
                        // 已在队列中
                        getStatusLiveData().postValue(PKStatus.DESIGNATE_PK_WAITING)
                        onSuccess?.invoke()
                        return@subscribeBy
                    }
                    getStatusLiveData().postValue(PKStatus.NONE)
                    onFail?.invoke(it.message)
                }
            })

    }

    /**
     * 申请随机PK
     */
    fun applyRandomPK(
        vid: String?,
        type: String,
        onSuccess: (() -> Unit)?,
        onFail: ((msg: String?) -> Unit)?
    ) {
        // There are three outcomes. isSuccess posts RANDOM_PK_WAITING and calls onSuccess, code
        // E_DUPLICATE does the same, and any other response or stream error posts NONE and calls
        // onFail.
        pkapi.apply(vid, type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                getStatusLiveData().postValue(PKStatus.NONE)
                onFail?.invoke("申请随机PK异常")
            }, onComplete = {
            }, onNext = {
                if (it.isSuccess) {
                    // 申请随机PK成功时，等待接单中
                    getStatusLiveData().postValue(PKStatus.RANDOM_PK_WAITING)
                    onSuccess?.invoke()
                } else if (it.code == "E_DUPLICATE") {
                    // 已在队列中，接口返回E_DUPLICATE时，表明已在匹配队列中，默认也当做成功处理
                    getStatusLiveData().postValue(PKStatus.RANDOM_PK_WAITING)
                    onSuccess?.invoke()
                } else {
                    getStatusLiveData().postValue(PKStatus.NONE)
                    onFail?.invoke(it.message)
                }
            })

    }

    /**
     * 取消申请随机PK
     */
    fun cancelRandomPKApply(onSuccess: (() -> Unit)?, onFail: ((msg: String?) -> Unit)?) {
        // The status is reset to NONE in onComplete and onError, not in onNext. So even after a
        // failure response, the status becomes NONE once the stream completes, and the callback
        // from onNext runs before that reset.
        pkapi.applyCancel().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                getStatusLiveData().postValue(PKStatus.NONE)
                onFail?.invoke("取消申请随机PK异常")
            }, onComplete = {
                getStatusLiveData().postValue(PKStatus.NONE)
            }, onNext = {
                if (it.isSuccess) {
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.message)
                }

            })
    }

    /**
     * 发布PK开始事件
     */
    fun enterPkSuccess(
        pkId: String?,
        onSuccess: (() -> Unit)?,
        onFail: ((msg: String?, throwable: Throwable) -> Unit)?
    ) {
        // The fail callback always gets a Throwable. It is the stream error itself, or, for a
        // failure response, a NullPointerException built only to carry the response message. The
        // PK status is not touched.
        pkapi.enterPkSuccess(pkId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                onFail?.invoke(it?.message, it)
            }, onComplete = {
                Log.e(
                    "PKModel",
                    "enterPkSuccess onComplete"
                )
            }, onNext = {
                if (it.isSuccess) {
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.message, NullPointerException(it.message))
                }
            })
    }

    /**
     * 拒绝随机PK邀请
     */
    fun rejectRandomInvite(
        onSuccess: (() -> Unit)?,
        onFail: ((msg: String?) -> Unit)?
    ) {
        // Fail text is built in two ways. A stream error passes throwable.toString(), which
        // includes the exception class name. A failure response joins code and message with a
        // colon, so code E_X with message "busy" gives "E_X:busy".
        pkapi.reject().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { throwable ->
                throwable?.printStackTrace()
                onFail?.invoke(throwable.toString())
            }, onComplete = {
            }, onNext = {
                if (it.isSuccess) {
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.code + ":" + it.message)
                }
            })
    }

    /**
     * 离开PK
     */
    fun lost() {
        // Calls quitPK with true and only logs what happens. No callback is invoked and no status
        // is posted, so the caller learns nothing of the result.
        pkapi.quitPK(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Log.d("PKModel", "lost:onError")
                it?.printStackTrace()
            }, onComplete = {
                Log.d("PKModel", "lost:onComplete")
            }, onNext = {
                Log.d("PKModel", "lost:onNext")
            })
    }

    /**
     * PK主动退出
     */
    fun quitPK(onSuccess: (() -> Unit)?, onFail: ((msg: String?) -> Unit)?) {
        // Calls quitPK with no argument, unlike lost. A stream error passes throwable.toString()
        // to onFail.
        pkapi.quitPK().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                onFail?.invoke(it.toString())
            }, onComplete = {
            }, onNext = {
                if (it.isSuccess) {
                    onSuccess?.invoke()
                } else {
                    // For this code the server message is replaced by a fixed local text while the
                    // code prefix stays. Every other code passes "code:message" in the same colon
                    // format as rejectRandomInvite.
                    if (it.code == "E_PK_STATUS_UNEXPECTED"){
                        onFail?.invoke(it.code + ":" + "您还未进入PK")
                    }else{
                        onFail?.invoke(it.code + ":" + it.message)
                    }
                }
            })
    }

    /**
     * 针对随机PK
     * 接受PK邀请
     */
    fun acceptRandomInvite(onSuccess: (() -> Unit)?, onFail: ((msg: String?) -> Unit)?) {
        // The status LiveData is left as it was, and only the callbacks report the outcome.
        pkapi.accept().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                onFail?.invoke(it.message)
            }, onComplete = {
            }, onNext = {
                if (it.isSuccess) {
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.message)
                }
            })
    }

    /**
     * 复仇-发起复仇
     */
    fun revengeApply(pkId: String?, onSuccess: (() -> Unit)? = null, onFail: ((msg: String?, throwable: Throwable) -> Unit)? = null) {
        // Both callbacks default to null, so a caller may send the request without listening.
        // Failures use the same message-plus-Throwable form as enterPkSuccess.
        pkapi.revengeApply(pkId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                onFail?.invoke(it?.message, it)
            }, onComplete = {
                Log.e(
                    "PKModel",
                    "revengeApply onComplete"
                )
            }, onNext = {
                if (it.isSuccess) {
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.message, NullPointerException(it.message))
                }
            })
    }

    /**
     * 复仇-接受复仇
     */
    fun revengeAccept(onSuccess: (() -> Unit)? = null, onFail: ((msg: String?, throwable: Throwable) -> Unit)? = null) {
        // Same shape as revengeApply. With no pkId argument, the request depends only on what
        // PKApi itself sends.
        pkapi.revengeAccept().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                onFail?.invoke(it?.message, it)
            }, onComplete = {
                Log.e(
                    "PKModel",
                    "revengeAccept onComplete"
                )
            }, onNext = {
                if (it.isSuccess) {
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.message, NullPointerException(it.message))
                }
            })
    }

    /**
     * 复仇-拒绝复仇
     */
    fun revengeReject(onSuccess: (() -> Unit)? = null, onFail: ((msg: String?, throwable: Throwable) -> Unit)? = null) {
        // Same shape as revengeAccept. A failure response is wrapped in a NullPointerException
        // carrying its message.
        pkapi.revengeReject().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                onFail?.invoke(it?.message, it)
            }, onComplete = {
                Log.e(
                    "PKModel",
                    "revengeReject onComplete"
                )
            }, onNext = {
                if (it.isSuccess) {
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.message, NullPointerException(it.message))
                }
            })
    }

    /**
     * 拒绝PK邀请
     */
    fun assignReject(onSuccess: (() -> Unit)?, onFail: ((msg: String?) -> Unit)?) {
        // Does not change the status, whatever the outcome.
        pkapi.assignReject().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                onFail?.invoke(it.message)
            }, onComplete = {
            }, onNext = {
                if (it.isSuccess) {
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.message)
                }
            })
    }

    /**
     * 接受指定PK邀请
     */
    fun assignAccept(onSuccess: (() -> Unit)?, onFail: ((msg: String?) -> Unit)?) {
        // Does not change the status on success either. The status moves only if the caller posts
        // it.
        pkapi.assignAccept().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                onFail?.invoke(it.message)
            }, onComplete = {
                Log.e(
                    "PKModel",
                    "assignAccept onComplete"
                )
            }, onNext = {
                if (it.isSuccess) {
                    onSuccess?.invoke()
                } else {
                    onFail?.invoke(it.message)
                }
            })
    }

    /**
     * 是否支持PK功能查询,这里同步一下状态
     */
    fun isSupportPK(
        vid: String,
        onSuccess: ((isSupport: Boolean) -> Unit)?,
        onFail: ((isSupport: String?) -> Unit)?
    ) {
        // A network error calls onFail with the error message. A successful response with null data
        // calls neither callback, so a caller may never hear back.
        pkapi.checkPermission(vid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it?.printStackTrace()
                onFail?.invoke(it?.message)
            }, onComplete = {
                Log.e(
                    "PKModel",
                    "onComplete"
                )
            }, onNext = {
                if (it.isSuccess) {
                    (it.data)?.let { pkPermissionEntity ->
                        onSuccess?.invoke(pkPermissionEntity.isShow)
                        // onSuccess receives isShow before the whole entity is posted to the
                        // permission LiveData, so observers get the entity after the callback has
                        // run.
                        getPermissionLiveData().postValue(pkPermissionEntity)
                    }
                } else {
                    onFail?.invoke(it.getFianlMessageString())
                }
            })
    }

    /**
     * 查询并同步PK状态
     */
    fun updatePKStatus(vid: String) {
        // Reuses the checkPermission request, here only to read pkStatus into the status LiveData.
        // A failure response, a stream error, null data or an unlisted pkStatus leaves the status
        // untouched, and no callback reports any of these.
        pkapi.checkPermission(vid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Log.d("PKModel", "updatePKStatus:onError:")
                it?.printStackTrace()
            }, onComplete = {
                Log.d("PKModel", "updatePKStatus:onComplete")
            }, onNext = {
                if (it.isSuccess) {
                    // The strings "1" and "2" both map to DESIGNATE_PK_WAITING, and "0" maps to
                    // NONE. Nothing in this mapping yields RANDOM_PK_WAITING or PK_INVITING.
                    when (it.data?.pkStatus) {
                        "0" -> {
                            getStatusLiveData().postValue(PKStatus.NONE)
                        }
                        "2" -> {
                            getStatusLiveData().postValue(PKStatus.DESIGNATE_PK_WAITING)
                        }
                        "1" -> {
                            getStatusLiveData().postValue(PKStatus.DESIGNATE_PK_WAITING)
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    /**
     * Returns the request without subscribing, so threading, subscription and success checks are
     * left to the caller, unlike the other requests here.
     */
    fun getDesignateAnchorList(uid: String?): Observable<BaseResponse<PkDesignateAnchorListEntity>> {
        return pkapi.designateAnchorList(uid)
    }

    /**
     * postValue delivers the change on the main thread later. If several posts happen before it
     * runs, observers receive only the last value.
     */
    fun updateRandomPKStatus(pkStatus: PKStatus) {
        statusLiveData.postValue(pkStatus)
    }

    fun getPkRules(isSimple: Boolean, pkRulesListener: (ArrayList<PKRulesItemEntity>) -> Unit, pkRulesFailListener: (String?, Throwable) -> Unit) {
        // isSimple picks between the two rule requests. Both feed the same threading and handlers,
        // so the if expression is the Observable that gets subscribed.
        if (isSimple) {
            pkapi.pkRulesSimple()
        } else {
            pkapi.pkRules()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Log.e(
                    "PKModel",
                    "getPkRules onError"
                )
                pkRulesFailListener.invoke(it?.toString(), it)
            }, onComplete = {
                Log.e(
                    "PKModel",
                    "getPkRules onComplete"
                )
            }, onNext = {
                if (it.isSuccess) {
                    (it.data)?.let {
                        // A successful response with null data calls neither listener.
                        pkRulesListener.invoke(it)
                    }
                } else {
                    // The message is computed twice, once for the text and once for the
                    // NullPointerException that carries it. This gives the same failure form as
                    // enterPkSuccess.
                    pkRulesFailListener.invoke(it.getFianlMessageString(), NullPointerException(
                        it.getFianlMessageString()))
                }
            })
    }

    /**
     * Returns the mutable LiveData, so callers can observe or post to it directly.
     */
    fun getPermissionLiveData() = permissionLiveData

}
