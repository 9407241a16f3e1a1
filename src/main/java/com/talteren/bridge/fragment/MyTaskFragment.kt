/*
 * Builds a task screen with a sign-in strip, a diamond balance, one-time or daily task lists and
 * an hourly reward box with a countdown. Enabling pull-to-refresh triggers an automatic refresh
 * whose callback loads sign-in data and task info on the io scheduler and delivers results on the
 * main thread. The last task info is kept in taskInfo and read by the radio tabs, the box click
 * handler and the countdown. Each successful task load restarts the countdown, and a finished
 * countdown reloads the tasks, so the two keep driving each other while the view lives.
 */
package com.talteren.bridge.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.util.glide.GlideUtil
import com.prirara.renrovia.R
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.ExchangeActivity
import com.talteren.bridge.databinding.FragmentMyTaskBinding
import com.talteren.bridge.dialog.HourBoxRewardDialog
import com.talteren.bridge.dialog.MyTaskQADialog
import com.talteren.bridge.dialog.SignInRewardDialog
import com.talteren.bridge.model.AssetsModel
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.RouterUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SignInListEntity
import com.renrovia.network.bean.TaskInfoEntity
import com.renrovia.network.bean.TaskItemInfo
import com.renrovia.network.repository.hibi.ShareRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
/**
 * Implements the refresh and item-click listener interfaces so it can pass itself to the refresh
 * layout and the adapter.
 */
class MyTaskFragment : Fragment(), OnRefreshListener, OnItemClickListener {
    companion object {
        fun newInstance() = MyTaskFragment()
    }

    /**
     * Lazy, so the ViewModelProvider lookup runs on first use; the model is scoped to this
     * fragment.
     */
    private val assetsModel by lazy {
        ViewModelProvider(this).get(AssetsModel::class.java)
    }

    private lateinit var binding: FragmentMyTaskBinding

    /**
     * Null until the first successful load; every reader uses safe calls, so a null value gives an
     * empty list and a zero-count once tab.
     */
    private var taskInfo: TaskInfoEntity? = null

    private val taskAdapter = TaskListAdapter()

    /**
     * Holds the single running countdown so a new one can cancel it and onDestroyView can stop it.
     */
    private var countDownDisposable: Disposable? = null

    inner class TaskListAdapter :
        BaseQuickAdapter<TaskItemInfo, BaseViewHolder>(R.layout.item_task_list, null) {
        override fun convert(holder: BaseViewHolder, item: TaskItemInfo) {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.apply {
                GlideUtil.loadUrl(this, item.logo)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_task_title)?.apply {
                // With title "Watch", current 2 and total 5 this shows "Watch(2/5)".
                text = String.format("%s(%s/%s)", item.title, item.current, item.total)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_task_desc)?.apply {
                text = item.description
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_reward)?.apply {
                // With awardName "Diamond" and awardNum 10 this shows "Diamond+10".
                text = String.format("%s+%s", item.awardName, item.awardNum)
            }
        }
    }

    /**
     * Hands the response straight to the sign-in view; network errors show a fixed message, server
     * failures show the server's message.
     */
    private fun loadSignInList() {
        ShareRepository.signInList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<SignInListEntity, Any>() {
                override fun onSuccess(response: SignInListEntity) {
                    binding.signInView.setData(response)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "获取签到信息异常，请稍后重试。")
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }
            })
    }

    /**
     * 获取任务列表
     */
    private fun loadTaskInfo() {
        ShareRepository.taskInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<TaskInfoEntity, Any>() {
                override fun onSuccess(response: TaskInfoEntity) {
                    taskInfo = response

                    // Becomes 0 when taskInfo or its once-list is null, which hides the once tab
                    // and falls back to the daily tab.
                    val onceTaskCount = taskInfo?.taskOfOnce?.size ?: 0
                    binding.rbOnce.visibility =
                        if (onceTaskCount > 0) View.VISIBLE else View.GONE

                    // Checking a radio button fires the radio group's listener only on a change,
                    // so the task list is also filled here.
                    if (binding.rbOnce.visibility == View.VISIBLE) {
                        binding.rbOnce.isChecked = true
                        showTasks(taskInfo?.taskOfOnce)
                    } else {
                        binding.rbEveryDay.isChecked = true
                        showTasks(taskInfo?.taskOfToday)
                    }

                    // Runs on every successful load, so each reload restarts the countdown from
                    // the server's duration.
                    updateHourBox()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "获取任务异常，请稍后重试。")
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }
            })
    }

    /**
     * The click handler passes hourBox.score here, and the reward dialog parses the same score as
     * its box index.
     */
    private fun claimHourBox(period: String?) {
        ShareRepository.claimHourBox(period)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(response: Any) {
                    HourBoxRewardDialog.Builder(childFragmentManager)
                        .setBoxIndex(NumberUtils.parseInt(taskInfo?.hourBox?.score))
                        .build()
                        .show()

                    // The diamond label updates through the observer registered in initAssets.
                    assetsModel.fetchAssets()
                }

                // Reloads tasks from onFinish, so the box and countdown reflect the server state
                // after the claim attempt.
                override fun onFinish() {
                    super.onFinish()
                    loadTaskInfo()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "领取异常，请稍后重试。")
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }
            })
    }

    /**
     * Shows the cached diamond count at once, then observes with viewLifecycleOwner so updates
     * stop with the view; it needs the view to exist, so it must be called after onViewCreated
     * begins.
     */
    private fun initAssets() {
        binding.tvMyDiamondsCount.text = AssetsModel.getDiamonds().toString()

        assetsModel.assetEntityResult.observe(viewLifecycleOwner, {
            binding.tvMyDiamondsCount.text = AssetsModel.getDiamonds().toString()
        })

        assetsModel.fetchAssets()

        // A successful sign-in refreshes the balance before showing the reward dialog for that
        // day.
        binding.signInView.setOnSignInSuccessListener { day, rewardList ->
            assetsModel.fetchAssets()
            SignInRewardDialog.Builder(childFragmentManager)
                .setSignInDay(day)
                .setRewardList(rewardList)
                .create()
                .show()
        }
    }

    /**
     * interval emits 0, 1, 2 and so on, the first after 1 s, and take(5 + second) caps the count.
     * For second = 3, values 0..7 give d = 3, 2, 1 shown as durations, then d = 0, -1, -2, -3, -4
     * show the claim text, then completion reloads tasks. For second = 0 all five ticks show the
     * claim text and tasks reload after about 5 s, and this repeats while the box stays claimable.
     */
    private fun startCountDownTimer(second: Long) {
        countDownDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        // Ticks once per second; runs a few extra ticks past zero before reloading the tasks
        countDownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(5 + second)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onNext = {
                val d = second - it
                if (0L >= d) {
                    LogUtil.d("startCountDownTimer", "点击领取  d = $d")
                    binding.tvTime.text = "点击领取"
                } else {
                    LogUtil.d("startCountDownTimer", "计时  it = $it  d = $d")
                    binding.tvTime.text = DateFormatter.formatDuration(d)
                }
            }, onComplete = {
                LogUtil.d("startCountDownTimer", "onComplete")
                loadTaskInfo()
            })
    }

    /**
     * Hides the box when taskInfo has none, but still starts a countdown from the parsed duration,
     * so tasks keep reloading when the countdown ends.
     */
    private fun updateHourBox() {
        binding.clHourBox.visibility = if (taskInfo?.hourBox == null) View.GONE else View.VISIBLE

        val period = taskInfo?.hourBox?.duration
        val second = NumberUtils.parseLong(period)
        startCountDownTimer(second)
    }

    // Pull-to-refresh callback
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Ends the refresh spinner immediately instead of waiting for either load to finish.
        refreshLayout.finishRefresh()
        loadSignInList()
        loadTaskInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root takes no layout params from the parent.
        binding = FragmentMyTaskBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshView.setEnableRefresh(true)
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setOnRefreshListener(this)
        // Fires onRefresh, which performs the initial load of sign-in and task data.
        binding.refreshView.autoRefresh()

        binding.ivQa.setOnClickListener {
            MyTaskQADialog.Builder(childFragmentManager).build().show()
        }

        binding.tvExchange.setOnClickListener {
            ExchangeActivity.start(activity)
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            // Uses the same EVBaseNetworkClient.getInstanceLazy() value that the toasts receive as
            // their first argument.
            layoutManager = LinearLayoutManager(EVBaseNetworkClient.getInstanceLazy())
            adapter = taskAdapter
            // Turns off nested scrolling so the list does not pass its scroll on to a parent
            // scrolling container.
            isNestedScrollingEnabled = false
            // The fragment itself handles item clicks through onItemClick.
            taskAdapter.setOnItemClickListener(this@MyTaskFragment)
        }

        initAssets()

        // Fires only on an actual checked change; the initial fill happens in loadTaskInfo.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.rbOnce.id) {
                showTasks(taskInfo?.taskOfOnce)
            } else if (checkedId == binding.rbEveryDay.id) {
                showTasks(taskInfo?.taskOfToday)
            }
        }

        // Any tap on the box claims it, whether or not the countdown has reached zero.
        binding.clHourBox.setOnClickListener {
            claimHourBox(taskInfo?.hourBox?.score)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Stops pending ticks so none touch the binding after the view is gone.
        countDownDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * A null list clears the adapter's data.
     */
    private fun showTasks(dataList: ArrayList<TaskItemInfo>?) {
        taskAdapter.setList(dataList)
    }

    // Task item click: web links open in the browser page, anything else goes through the router
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Returns silently when the position has no item or the item's jumpUrl is null or empty.
        val info = taskAdapter.getItemOrNull(position) ?: return
        val jumpUrl = info.jumpUrl ?: return
        if (jumpUrl.isEmpty()) {
            return
        }
        // The "http" prefix also matches "https" URLs; other schemes go to the router.
        if (jumpUrl.startsWith("http")) {
            BrowserActivity.launcher.launch(activity, BrowserActivity.Params(url = jumpUrl))
        } else {
            RouterUtil.open(activity, jumpUrl)
        }
    }
}
