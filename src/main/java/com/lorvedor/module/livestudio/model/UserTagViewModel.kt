/*
 * Fetches user tag data (count, list and detail) and submits a tag through UserTagRepository,
 * writing each result into its own LiveData. Every request shows a LoadingDialog2 when subscribed
 * and dismisses it in onFinish. The dialog is created on demand by loadingDialogFor and shared by
 * all four methods. Because they share one instance, overlapping requests with the same context
 * show and dismiss the same dialog, and the first one to finish hides it while the others are
 * still running.
 */
package com.lorvedor.module.livestudio.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.ui.view.LoadingDialog2
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.UserTagDataEntity
import com.renrovia.network.repository.hibi.UserTagRepository
import io.reactivex.disposables.Disposable

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class UserTagViewModel : ViewModel() {
    val tagListData = MutableLiveData<UserTagDataEntity>()
    val tagDetailData = MutableLiveData<UserTagDataEntity>()
    val tagCountData = MutableLiveData<UserTagDataEntity>()
    val tagSubmitted = MutableLiveData<Boolean>()

    // 声明一个 LoadingDialog2 成员变量，用于显示/隐藏加载动画
    private var loadingDialog: LoadingDialog2? = null
    /**
     * This is compared by identity, so a different Context object always causes a rebuild, even if
     * it refers to the same screen; the reference is kept until another context is passed.
     */
    private var dialogContext: Context? = null

    // Builds the dialog for this context unless the kept one was built for it.
    private fun loadingDialogFor(context: Context) {
        // Example: loadTagList(a) followed by loadTagCount(a) reuses one dialog, while a later
        // submitTag(b, tag) builds a new one and replaces the stored context with b.
        if (loadingDialog == null || dialogContext !== context) {
            loadingDialog = LoadingDialog2(context)
            dialogContext = context
        }
    }

    /**
     * The dialog is built from the context passed in and kept; later calls reuse it while they
     * pass the same context, and rebuild it when the context changes.
     */
    fun loadTagCount(context: Context) {
        // 初始化 loadingDialog
        loadingDialogFor(context) // 使用传入的 generic context
        // Only a success writes tagCountData; exceptions and fail responses leave it unchanged and
        // only end with the dialog being dismissed in onFinish.
        UserTagRepository.fetchTagCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserTagDataEntity, Any>() {
                // RxJava calls onSubscribe on the thread that called subscribe, before subscribeOn
                // moves the work to IO, so show() runs on the caller's thread before the request
                // starts.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d) // 调用父类的 onSubscribe
                    // 开始网络请求，显示加载动画
                    loadingDialog?.show()
                }

                override fun onFinish() {
                    super.onFinish() // 调用父类的 onFinish
                    // 网络请求结束，隐藏加载动画
                    loadingDialog?.dismiss()
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onSuccess(entity: UserTagDataEntity) {
                    tagCountData.postValue(entity)
                }

                // A fail response is ignored here, so tagCountData keeps its previous value.
                override fun onFail(response: FailResponse<Any>?) {

                }

            })
    }

    fun loadTagList(context: Context) {
        // 初始化 loadingDialog
        loadingDialogFor(context)
        UserTagRepository.fetchTagList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserTagDataEntity, Any>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d) // 调用父类的 onSubscribe
                    // 开始网络请求，显示加载动画
                    loadingDialog?.show()
                }

                override fun onFinish() {
                    super.onFinish() // 调用父类的 onFinish
                    // 网络请求结束，隐藏加载动画
                    loadingDialog?.dismiss()
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onSuccess(entity: UserTagDataEntity) {
                    tagListData.postValue(entity)
                }

                override fun onFail(response: FailResponse<Any>?) {

                }

            })
    }

    /**
     * A null tag returns at once: no dialog is created, no request is sent, and tagSubmitted is
     * not touched.
     */
    fun submitTag(context: Context, tag: String?) {
        tag?.let {
            // 初始化 loadingDialog
            loadingDialogFor(context)
            UserTagRepository.submitTag(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<Any, Any>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d) // 调用父类的 onSubscribe
                        // 开始网络请求，显示加载动画
                        loadingDialog?.show()
                    }

                    override fun onFinish() {
                        super.onFinish() // 调用父类的 onFinish
                        // 网络请求结束，隐藏加载动画
                        loadingDialog?.dismiss()
                    }

                    override fun onException(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onSuccess(entity: Any) {
                        // setValue is used instead of postValue because observeOn puts this
                        // callback on the main thread; true is the only value ever written, so
                        // each success sets true again.
                        tagSubmitted.value = true
                    }

                    override fun onFail(response: FailResponse<Any>?) {

                    }

                })
        }
    }

    /**
     * A null tagId skips the request entirely, and tagDetailData keeps its previous value.
     */
    fun loadTagDetail(context: Context, tagId: String?) {
        tagId?.let {
            // 初始化 loadingDialog
            loadingDialogFor(context)
            UserTagRepository.fetchTagDetail(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<UserTagDataEntity, Any>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d) // 调用父类的 onSubscribe
                        // 开始网络请求，显示加载动画
                        loadingDialog?.show()
                    }

                    override fun onFinish() {
                        super.onFinish() // 调用父类的 onFinish
                        // 网络请求结束，隐藏加载动画
                        loadingDialog?.dismiss()
                    }

                    override fun onException(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onSuccess(entity: UserTagDataEntity) {
                        tagDetailData.postValue(entity)
                    }

                    override fun onFail(response: FailResponse<Any>?) {

                    }

                })
        }
    }
}
