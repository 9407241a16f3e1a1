/*
 * Polls anchor task progress every 10 seconds while its lifecycle owner is resumed and posts the
 * result to stats on the main thread. onStateChanged starts polling on resume and stops it on
 * pause, and setting anchorId restarts it. useAnchorEntity picks between two TaskApi sources, and
 * both reduce to the same AnchorTaskStats. showAnchorTaskDialog opens the task dialog for the
 * current anchorId.
 */
package com.lorvedor.module.livestudio.model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.TaskApi
import com.lorvedor.module.livestudio.dialog.AnchorTaskDialog
import com.talteren.bridge.activity.BrowserActivity
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
利用 ViewModel绑定生命周期，定时更新主播任务信息

 */
class LiveStudioAnchorTaskModel : ViewModel(), LifecycleEventObserver {
    /**
     * Gates refreshAuthorTask, so a refresh asked for while paused starts nothing until the next
     * ON_RESUME.
     */
    private var resumed = false
    private var refreshSubscription: Disposable? = null
    /** Setting it restarts the refresh for that anchor. */
    var anchorId: String? = null
        set(value) {
            field = value
            refreshAuthorTask()
        }
    /**
     * Read only when a refresh starts, so changing it alone does not switch the running poll until
     * the next refresh.
     */
    var useAnchorEntity = false
    val stats: MutableLiveData<AnchorTaskStats> = MutableLiveData()

    private fun cancelRefresh() {
        // Ensures at most one poll runs, since every refresh begins by cancelling the previous
        // one.
        if (refreshSubscription?.isDisposed == false) {
            refreshSubscription?.dispose()
        }
    }

    fun refreshAuthorTask() {
        cancelRefresh()
        // Cancelling happens before these checks, so a null or empty id, or a paused state, leaves
        // no poll running.
        if (anchorId.isNullOrEmpty()) {
            return
        }

        if (!resumed) {
            return
        }
        refreshSubscription = if (useAnchorEntity) {
            // Zero initial delay gives one request at once, then one every 10 seconds.
            Observable.interval(0, 10, TimeUnit.SECONDS)
                .take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // A failed request is logged and emits nothing, so the interval keeps going
                    // and stats keeps its last value.
                    TaskApi.getAnchorTask()
                        .doOnError { it.printStackTrace() }
                        .onErrorResumeNext(Observable.empty())
                }
                .map { entity ->
                    val taskList = entity.taskList
                    // Statuses "1", "2" and "3" give current 2 and total 3, and a null taskList
                    // gives 0 of 0.
                    AnchorTaskStats(
                        taskList?.filter { "1" == it.status || "2" == it.status }?.size
                            ?: 0,
                        taskList?.size ?: 0
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onComplete = {},
                    onNext = {
                        stats.value = it
                    }
                )
        } else {
            Observable.interval(0, 10, TimeUnit.SECONDS)
                .take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    TaskApi.getAnchorTaskList(anchorId)
                        .doOnError { it.printStackTrace() }
                        .onErrorResumeNext(Observable.empty())
                }
                .map {
                    // Counts the same statuses "1" and "2" straight from the returned list.
                    AnchorTaskStats(
                        it.count { dto ->
                            "1" == dto.status || "2" == dto.status
                        },
                        it.size
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onComplete = {},
                    onNext = {
                        stats.value = it
                    }
                )
        }
    }

    fun showAnchorTaskDialog(
        fragmentActivity: FragmentActivity,
        isAnchor: Boolean = false
    ) {
        val supportFragmentManager = fragmentActivity.supportFragmentManager
        AnchorTaskDialog.Builder(supportFragmentManager)
            .setAnchor(isAnchor)
            .setAnchorId(anchorId)
            .setListener {
                // The dialog's listener value becomes the parameter for the opened
                // BrowserActivity.
                BrowserActivity.start(fragmentActivity, BrowserActivity.Params(it))
            }
            .build()
            .showDialog()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
                refreshAuthorTask()
            }

            // Stopping on pause keeps requests from running while the screen is not in the
            // foreground.
            Lifecycle.Event.ON_PAUSE -> {
                resumed = false
                cancelRefresh()
            }

            else -> {}
        }
    }
}

/**
 * 主播任务进度: tasks done or in progress (current) of all tasks (total).
 */
data class AnchorTaskStats(val current: Int, val total: Int)
